/*
 * Shows agencies and their books read-only. Each BookAgency is a group showing only its name, and
 * its books are children showing cover, name and author, followed by one split row per non-empty
 * group. There are no checkboxes or actions, and isChildSelectable returns false. Child count,
 * type and binding follow one rule: a position below the book count is a book, and the position
 * equal to it is the split row.
 */
package cn.beldeza.book.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldeza.book.R;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.BookAgency;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class TakeBookDoorOrderAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<BookAgency> agencies;
    private LayoutInflater inflater;

    public TakeBookDoorOrderAdapter(Context context, List<BookAgency> agencies) {
        this.context = context;

        inflater = LayoutInflater.from(context);

        if (agencies != null)
            this.agencies = agencies;
        else
            this.agencies = new ArrayList<>();
    }

    @Override
    public int getGroupCount() {
        return agencies.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One book gives 2 children, a book row and the split row; a null or empty book list gives
        // 0.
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
        // Returns null for an agency without books, a blank Book for the split position, and
        // otherwise the real book.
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
        int type = 0;
        // Only the position equal to the book count is type 1 (split); the two declared types keep
        // recycled book and split views apart.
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
        // The id is the position within the group, repeated across groups; hasStableIds returns
        // false, so the list does not rely on it.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View rowView,
                             ViewGroup parent) {
        OrderAgencyHolder agencyHolder = null;

        // The title view is looked up once on first inflation and cached in a holder on the tag
        // for recycled rows.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.item_take_book_door_order, null, false);

            agencyHolder = new OrderAgencyHolder();
            agencyHolder.titleText = (TextView) rowView.findViewById(R.id.tvBookAgency);

            rowView.setTag(agencyHolder);
        } else {
            agencyHolder = (OrderAgencyHolder) rowView.getTag();
        }

        agencyHolder.titleText.setText(agencies.get(groupPosition).getName());

        return rowView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View rowView, ViewGroup parent) {
        OrderBookHolder bookHolder = null;
        Book book = null;
        int type = 0;
        // The split position gets a blank Book so the variable is never null; only book rows read
        // it.
        if (childPosition < agencies.get(groupPosition).getBooks().size())
            book = agencies.get(groupPosition).getBooks().get(childPosition);
        else
            book = new Book();

        type = getChildType(groupPosition, childPosition);
        switch (type) {
            case 0:
                if (rowView == null) {
                    rowView = inflater.inflate(R.layout.item_take_book_door_orde_child, null, false);

                    bookHolder = new OrderBookHolder();
                    bookHolder.picImage = (ImageView) rowView.findViewById(R.id.imgBookPic);
                    bookHolder.nameText = (TextView) rowView.findViewById(R.id.tvBookName);
                    bookHolder.authorText = (TextView) rowView.findViewById(R.id.tvBookAuthor);

                    rowView.setTag(bookHolder);
                } else {
                    bookHolder = (OrderBookHolder) rowView.getTag();
                }

                bookHolder.nameText.setText(book.getBookName());
                bookHolder.authorText.setText(book.getAuthor());

                // The cover is requested on every bind, with a placeholder until it loads and a
                // cross-fade when it appears.
                Glide.with(context).load(book.getImagesUrl())
                        .placeholder(R.drawable.book_no_pic)
                        .crossFade().into(bookHolder.picImage);
                break;
            case 1:
                // The split row binds no data and is inflated only when no recycled type 1 view is
                // passed in.
                if (rowView == null) {
                    rowView = inflater.inflate(R.layout.item_book_bag_book_split, null, false);
                    OrderSplitHolder splitHolder = new OrderSplitHolder();
                    splitHolder.splitView = rowView.findViewById(R.id.vSplit);
                } else {
                    OrderSplitHolder splitHolder = (OrderSplitHolder) rowView.getTag();
                }
                break;
        }

        return rowView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // No child row, book or split, can be selected.
        return false;
    }

    /**
     * Holders cache each row layout's views so they are found only once per inflated row.
     */
    class OrderAgencyHolder {
        public TextView titleText;
    }

    class OrderBookHolder {
        public ImageView picImage;
        public TextView nameText;
        public TextView authorText;
    }

    class OrderSplitHolder {
        public View splitView;
    }
}
