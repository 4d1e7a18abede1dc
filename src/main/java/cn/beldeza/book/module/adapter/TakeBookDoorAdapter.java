/*
 * Feeds an ExpandableListView with books grouped by BookAgency. Each group header shows a
 * checkbox, the agency name and its book count, and the books are children followed by one split
 * row. Book rows show cover, name, author and due date, plus either a renew action or a renewed
 * label depending on status. Confirming renewal in a dialog posts a message with the group and
 * child positions to TakeBookDoorActivity's static uiHandler, which does the rest. The checkable
 * flag chosen at construction hides or shows the checkboxes on every row.
 */
package cn.beldeza.book.module.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beldeza.book.R;
import cn.beldeza.book.module.activity.TakeBookDoor.TakeBookDoorActivity;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.BookAgency;
import cn.beldeza.book.widget.view.LocationDialog;
import cn.beldeza.book.widget.view.RenewOrderDialog;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class TakeBookDoorAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<BookAgency> agencies;
    private LayoutInflater inflater;
    private boolean checkable = true;

    public TakeBookDoorAdapter(Context context, List<BookAgency> agencies, boolean _checkable) {
        this.context = context;

        inflater = LayoutInflater.from(context);

        if (agencies != null)
            this.agencies = agencies;
        else
            this.agencies = new ArrayList<>();
        checkable = _checkable;
    }

    @Override
    public int getGroupCount() {
        return agencies.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Two books give 3 children, the last being the split row; a null or empty book list gives
        // no children.
        int count = 0;
        // 多出一项作为末尾的分隔行
        if (agencies.get(groupPosition).getBooks() != null
                && agencies.get(groupPosition).getBooks().size() > 0)
            count = agencies.get(groupPosition).getBooks().size() + 1;

        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return agencies.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for an agency without books, a blank Book for the trailing split position,
        // and otherwise the real book.
        Object object = null;
        if (agencies.get(groupPosition).getBooks() != null
                && agencies.get(groupPosition).getBooks().size() > 0) {
            if (childPosition < agencies.get(groupPosition).getBooks().size())
                object = agencies.get(groupPosition).getBooks().get(childPosition);
            else
                object = new Book();
        }
        return object;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // The position equal to the book count is the split row (type 1), and every other position
        // is a book row (type 0). Two types are declared below, so recycled views come back only
        // for the matching layout.
        int type = 0;
        if (childPosition == agencies.get(groupPosition).getBooks().size())
            type = 1;

        return type;
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is just the position inside its group, so children of different groups share ids;
        // hasStableIds returns false, so the list does not depend on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View rowView,
                             ViewGroup parent) {
        TakeBookAgencyHolder agencyHolder = null;

        // Views are looked up once when the header is first inflated and cached in a holder on the
        // view's tag for recycled rows.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.item_take_book_door_agency, null, false);

            agencyHolder = new TakeBookAgencyHolder();
            agencyHolder.checkBox = (CheckBox) rowView.findViewById(R.id.ckbAgency);
            agencyHolder.agencyName = (TextView) rowView.findViewById(R.id.tvBookAgency);
            agencyHolder.amountText = (TextView) rowView.findViewById(R.id.tvBookAmount);

            rowView.setTag(agencyHolder);
        } else {
            agencyHolder = (TakeBookAgencyHolder) rowView.getTag();
        }

        // Without checkboxes, the name is indented by a fixed pixel margin in place of the hidden
        // box; with them, the margin is set back to 0.
        if (!checkable) {
            agencyHolder.checkBox.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) agencyHolder.agencyName
                    .getLayoutParams();
            params.leftMargin = 55;
            agencyHolder.agencyName.setLayoutParams(params);
        } else {
            agencyHolder.checkBox.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) agencyHolder.agencyName
                    .getLayoutParams();
            params.leftMargin = 0;
            agencyHolder.agencyName.setLayoutParams(params);
        }

        agencyHolder.checkBox.setChecked(agencies.get(groupPosition).isChecked());
        agencyHolder.agencyName.setText(agencies.get(groupPosition).getName());
        // Shows the agency's book count in parentheses, for example "(3)" for three books.
        agencyHolder.amountText.setText("(" + agencies.get(groupPosition).getBooks().size() + ")");

        return rowView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View rowView, ViewGroup parent) {
        TakeBookBookHolder bookHolder = null;
        Book book = null;
        int type = 0;
        // Within the counted range, the only position past the last book is the split row; it gets
        // a blank Book so the variable is never null.
        if (childPosition < agencies.get(groupPosition).getBooks().size())
            book = agencies.get(groupPosition).getBooks().get(childPosition);
        else
            book = new Book();

        type = getChildType(groupPosition, childPosition);
        switch (type) {
            case 0:
                if (rowView == null) {
                    rowView = inflater.inflate(R.layout.item_take_book_door_book, null, false);

                    bookHolder = new TakeBookBookHolder();
                    bookHolder.checkBox = (CheckBox) rowView.findViewById(R.id.ckbBook);
                    bookHolder.picImage = (ImageView) rowView.findViewById(R.id.imgBookPic);
                    bookHolder.nameText = (TextView) rowView.findViewById(R.id.tvBookName);
                    bookHolder.authorText = (TextView) rowView.findViewById(R.id.tvBookAuthor);
                    bookHolder.dateText = (TextView) rowView.findViewById(R.id.tv_book_date);
                    bookHolder.renewText = (TextView) rowView.findViewById(R.id.tv_book_renew);
                    bookHolder.renewedText = (TextView) rowView.findViewById(R.id.tv_book_renewed);
                    rowView.setTag(bookHolder);
                } else {
                    bookHolder = (TakeBookBookHolder) rowView.getTag();
                }

                // In the non-checkable mode the checkbox is hidden and the cover is indented by a
                // pixel margin; otherwise the box is shown and the margin is reset to 0.
                if (!checkable) {
                    bookHolder.checkBox.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bookHolder.picImage
                            .getLayoutParams();
                    params.leftMargin = 85;
                    bookHolder.picImage.setLayoutParams(params);
                } else {
                    bookHolder.checkBox.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bookHolder.picImage
                            .getLayoutParams();
                    params.leftMargin = 0;
                    bookHolder.picImage.setLayoutParams(params);
                }

                bookHolder.nameText.setText(book.getBookName());
                bookHolder.authorText.setText(book.getAuthor());
                // The end date is read as a dash-separated date with a four-digit year first.
                // Dashes become slashes and substring(5) drops the first five characters, so
                // "YYYY-MM-DD" turns into "MM/DD", followed by the due suffix.
                bookHolder.dateText.setText(book.getEndDate().replace("-", "/").substring(5)
                        + " 到期");

                // The cover is requested on every bind, with the placeholder shown until it
                // arrives and a cross-fade when it does.
                Glide.with(context).load(book.getImagesUrl())
                        .placeholder(R.drawable.book_no_pic)
                        .crossFade().into(bookHolder.picImage);

                bookHolder.checkBox.setChecked(book.isChecked());
                // Only books in the StaArrived status offer the renew action; every other status
                // shows the renewed label instead.
                if (book.getBookStatus() == Book.StaArrived) {
                    bookHolder.renewText.setVisibility(View.VISIBLE);
                    bookHolder.renewedText.setVisibility(View.GONE);
                } else {
                    bookHolder.renewText.setVisibility(View.GONE);
                    bookHolder.renewedText.setVisibility(View.VISIBLE);
                }

                // A new listener is attached on each bind, so the captured groupPosition and
                // childPosition always match the data now shown, even in a recycled row.
                bookHolder.renewText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new RenewOrderDialog(context, R.style.dialog, false,
                                new LocationDialog.ConfirmListener() {
                                    @Override
                                    public void onResult(Dialog dialog, boolean confirmResult) {
                                        // Nothing happens on cancel. On confirm, the dialog is
                                        // closed first and then, only if the activity's handler
                                        // exists, a message with what set to 1000, arg1 the group
                                        // position and arg2 the child position is queued to it.
                                        // sendMessage only enqueues the message, so the handler
                                        // processes it later on its own looper.
                                        if (confirmResult) {// 如果用户确定要续借图书
                                            dialog.dismiss();

                                            if (TakeBookDoorActivity.uiHandler != null) {
                                                Message msg = TakeBookDoorActivity.uiHandler
                                                        .obtainMessage();
                                                msg.what = 1000;
                                                msg.arg1 = groupPosition;
                                                msg.arg2 = childPosition;
                                                TakeBookDoorActivity.uiHandler.sendMessage(msg);
                                            }
                                        }
                                    }
                                }).show();
                    }
                });
                break;
            case 1:
                // The split row has no data; it is inflated only when no recycled type 1 view is
                // passed in.
                if (rowView == null) {
                    rowView = inflater.inflate(R.layout.item_book_bag_book_split, null, false);
                    TakeBookSplitHolder splitHolder = new TakeBookSplitHolder();
                    splitHolder.splitView = rowView.findViewById(R.id.vSplit);
                } else {
                    TakeBookSplitHolder splitHolder = (TakeBookSplitHolder) rowView.getTag();
                }
                break;
        }

        return rowView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child, book or split row, reports itself as selectable.
        return true;
    }

    /**
     * Holder types cache each row layout's views, so findViewById runs only when a row is first
     * inflated.
     */
    class TakeBookAgencyHolder {
        public CheckBox checkBox;
        public TextView agencyName;
        public TextView amountText;
    }

    class TakeBookBookHolder {
        public CheckBox checkBox;
        public ImageView picImage;
        public TextView nameText;
        public TextView authorText;
        public TextView dateText;
        public TextView renewText;
        public TextView renewedText;
    }

    class TakeBookSplitHolder {
        public View splitView;
    }
}
