/*
 * Feeds an ExpandableListView with book-bag contents: each BookAgency is a group row, and its
 * books are child rows followed by one extra split row per non-empty group. getChildrenCount,
 * getChild, getChildType and getChildView share one rule: a child position below the book count is
 * a book, and the position equal to the count is the split row. The checkable flag, fixed at
 * construction, decides whether rows show their checkboxes and countdown text or hide them and
 * indent the content instead. setAgencies swaps the whole list and triggers a redraw.
 */
package cn.beldeza.book.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beldeza.book.R;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.BookAgency;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class BookBagAgencyAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<BookAgency> agencies;
    private LayoutInflater inflater;
    /**
     * When false, rows hide the checkboxes (and the book countdowns) and shift the name or cover
     * right by a fixed pixel margin.
     */
    private boolean checkable = true;

    /**
     * Holder of the book row most recently bound in getChildView; it is overwritten on every
     * book-row bind, so it does not stay tied to any one row.
     */
    BookBagBookHolder bookHolder = null;

    public BookBagAgencyAdapter(Context context, List<BookAgency> agencies, boolean _checkable) {
        this.context = context;

        inflater = LayoutInflater.from(context);

        // A null list is replaced by an empty one so getGroupCount returns 0 instead of failing.
        if (agencies != null)
            this.agencies = agencies;
        else
            this.agencies = new ArrayList<>();
        checkable = _checkable;
    }

    /**
     * Replaces the agency list as given, turning null into an empty list, and notifies the list
     * view so every visible row is rebuilt from the new data.
     */
    public void setAgencies(List<BookAgency> _agencies) {
        if (_agencies != null)
            agencies = _agencies;
        else
            agencies = new ArrayList<>();

        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return agencies.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An agency with 3 books reports 4 children: positions 0 to 2 are books and position 3 is
        // the split row. A null or empty book list gives 0 children, so that group gets no split
        // row either.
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
        // and otherwise the real book at that position.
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
        // Type 0 is a book row and type 1 the split row; with 3 books only childPosition 3 yields
        // type 1. The list view pairs this with getChildTypeCount so it hands back only a recycled
        // view that was built for the same layout.
        int type = 0;
        if (childPosition == agencies.get(groupPosition).getBooks().size())
            type = 1;

        return type;
    }

    @Override
    public int getChildTypeCount() {
        return 2;       // 返回有几种child表示形式
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // getCombinedChildId packs the group and child ids into one long, so children in different
        // groups get different ids.
        return this.getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions and change whenever the list changes, so false tells the list
        // view not to rely on them.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View rowView,
                             ViewGroup parent) {
        BookBagAgencyHolder holder = null;

        // The first time a group row is built, its views are looked up once and cached in a holder
        // on the view's tag; recycled rows reuse that holder.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.item_book_bag_books_agency, null, false);
            holder = new BookBagAgencyHolder();
            holder.checkBox = (CheckBox) rowView.findViewById(R.id.ckbAgency);
            holder.agencyName = (TextView) rowView.findViewById(R.id.tvBookAgency);
            rowView.setTag(holder);
        } else {
            holder = (BookBagAgencyHolder) rowView.getTag();
        }

        // Applies the checkable mode to the group row: either hide the checkbox and indent the
        // name by a pixel margin in its place, or show it and reset the margin to 0.
        if (!checkable) {
            holder.checkBox.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.agencyName
                    .getLayoutParams();
            params.leftMargin = 55;
            holder.agencyName.setLayoutParams(params);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.agencyName
                    .getLayoutParams();
            params.leftMargin = 0;
            holder.agencyName.setLayoutParams(params);
        }

        holder.checkBox.setChecked(agencies.get(groupPosition).isChecked());
        holder.agencyName.setText(agencies.get(groupPosition).getName());

        return rowView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View rowView, ViewGroup parent) {
        // Within the counted range, the only position past the last book is the split row; it gets
        // a blank Book so the variable is never null, but only the type 0 branch reads it.
        Book book = null;
        int type = 0;
        if (childPosition < agencies.get(groupPosition).getBooks().size())
            book = agencies.get(groupPosition).getBooks().get(childPosition);
        else
            book = new Book();

        type = getChildType(groupPosition, childPosition);
        switch (type) {
            case 0:
                if (rowView == null) {
                    rowView = inflater.inflate(R.layout.item_book_bag_book, null, false);
                    bookHolder = new BookBagBookHolder();
                    bookHolder.checkBox = (CheckBox) rowView.findViewById(R.id.ckbBook);
                    bookHolder.picImage = (ImageView) rowView.findViewById(R.id.imgBookPic);
                    bookHolder.nameText = (TextView) rowView.findViewById(R.id.tvBookName);
                    bookHolder.authorText = (TextView) rowView.findViewById(R.id.tvBookAuthor);
                    bookHolder.countdownText = (TextView) rowView.findViewById(R.id.tvCountdown);
                    rowView.setTag(bookHolder);
                } else {
                    bookHolder = (BookBagBookHolder) rowView.getTag();
                }
                // Applies the checkable mode to the book row: hide the checkbox and countdown and
                // indent the cover by a pixel margin, or show both and reset the margin to 0.
                if (!checkable) {
                    bookHolder.checkBox.setVisibility(View.GONE);
                    bookHolder.countdownText.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bookHolder.picImage
                            .getLayoutParams();
                    params.leftMargin = 85;
                    bookHolder.picImage.setLayoutParams(params);
                } else {
                    bookHolder.checkBox.setVisibility(View.VISIBLE);
                    bookHolder.countdownText.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bookHolder.picImage
                            .getLayoutParams();
                    params.leftMargin = 0;
                    bookHolder.picImage.setLayoutParams(params);
                }

                bookHolder.nameText.setText(book.getBookName());
                bookHolder.authorText.setText(book.getAuthor());

                // The URL last loaded into this ImageView is kept in a tag keyed by the image's
                // id. Glide is asked to load only when the book's URL differs, so rebinding a
                // recycled row that already shows the same cover does not reload it; the new URL
                // is recorded right after the request.
                if (!(book.getImagesUrl().equals(bookHolder.picImage.getTag(R.id.imgBookPic)))) {
                    Glide.with(context).load(book.getImagesUrl())
                            .placeholder(R.drawable.book_no_pic)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                            .into(bookHolder.picImage);
                    bookHolder.picImage.setTag(R.id.imgBookPic, book.getImagesUrl());
                }

                bookHolder.checkBox.setChecked(book.isChecked());
                // Looks the book up again by position, which is the same object as book for a book
                // row; the empty-string prefix turns the countdown value into text whatever its
                // type.
                bookHolder.countdownText.setText(""
                        + agencies.get(groupPosition).getBooks().get(childPosition).getRemainTimeShow());
                break;
            case 1:
                // The split row has no data to bind; it is inflated only when no recycled view of
                // type 1 is passed in.
                if (rowView == null) {
                    rowView = inflater.inflate(R.layout.item_book_bag_book_split, null, false);
                    BookBagSplitHolder splitHolder = new BookBagSplitHolder();
                    splitHolder.splitView = rowView.findViewById(R.id.vSplit);
                } else {
                    BookBagSplitHolder splitHolder = (BookBagSplitHolder) rowView.getTag();
                }
                break;
        }

        return rowView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holder types cache the views found in each row layout, so findViewById runs only when a row
     * is first inflated.
     */
    class BookBagAgencyHolder {
        public CheckBox checkBox;
        public TextView agencyName;
    }

    public class BookBagBookHolder {
        public CheckBox checkBox;
        public ImageView picImage;
        public TextView nameText;
        public TextView authorText;
        public TextView countdownText;
    }

    class BookBagSplitHolder {
        public View splitView;
    }
}
