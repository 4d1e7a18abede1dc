/*
 * Shows the home item grid, which mixes two row types: book cells and an "add" cell. Each type is
 * mapped to its own layout in the constructor. The base adapter picks the layout from the item's
 * type and calls convert, which hands off to bindStudyItem. bindStudyItem fills a book cell from
 * the item and from the shared AppConfig.editMode, or only wires the add cell's click. Clicks,
 * long clicks and the add and delete buttons are all registered as child clicks for the owning
 * screen.
 */
package cn.beldeza.book.module.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beldeza.book.R;
import cn.beldeza.book.module.bean.StudyMultiItem;
import cn.beldeza.book.utils.AppConfig;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页，物资列表适配器
 */

public class StudyAdapter extends BaseMultiItemQuickAdapter<StudyMultiItem, BaseViewHolder> {

    /**
     * This holds the item from the most recent bindStudyItem call, so it changes whenever a row is
     * bound.
     */
    private StudyMultiItem currentItem;

    /*选中图书索引*/
    private List<Integer> selectedIndexes;

    /**
     * Each item type must be registered with addItemType before binding, or the base adapter has
     * no layout for that type. The selected index list starts out empty.
     */
    public StudyAdapter(Context context, List<StudyMultiItem> data) {
        super(data);
        addItemType(StudyMultiItem.BOOK, R.layout.item_book_home_book);
        addItemType(StudyMultiItem.ADD, R.layout.item_book_home_book_more);
        selectedIndexes = new ArrayList<>();
    }

    /**
     * @param books 给物资列表封装数据
     */
    public void replaceStudyItems(List<StudyMultiItem> books) {
        if (books == null) {
            mData = new ArrayList<>();
        } else {
            mData = books;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyMultiItem item) {
        bindStudyItem(helper, item);
    }

    protected void bindStudyItem(BaseViewHolder holder, StudyMultiItem book) {
        currentItem = book;
        CheckBox checkBox = holder.getView(R.id.cb_book);
        TextView tvAmount = holder.getView(R.id.tv_book_amount);
        TextView tvBookName = holder.getView(R.id.tv_book_name);
        LinearLayout llAddOrDel = holder.getView(R.id.ll_num_add_del);
        ImageView imageView = holder.getView(R.id.iv_book_pic);
        Button btnDel = holder.getView(R.id.btn_del);
        Button btnAdd = holder.getView(R.id.btn_add);
        EditText etNum = holder.getView(R.id.edt_amount);
        // All the views are looked up before the switch, but only the BOOK branch uses them. In
        // the ADD layout those ids may not exist.
        switch (holder.getItemViewType()) {
            case StudyMultiItem.BOOK:
                llAddOrDel.setVisibility(AppConfig.editMode == 1 && book.getBookNum() >= 1 ? View.VISIBLE : View.GONE);
                // The checkbox is shown only when AppConfig.editMode is 1.
                checkBox.setVisibility(AppConfig.editMode == 1 ? View.VISIBLE : View.GONE);
                llAddOrDel.setVisibility(book.isAddOrDelIsVisiable() ? View.VISIBLE : View.GONE);
                // The count label shows only for more than one copy. For example, a bookNum of 3
                // shows "X3", while a bookNum of 1 hides the label even though its text is still
                // set.
                tvAmount.setVisibility(book.getBookNum() > 1 ? View.VISIBLE : View.GONE);

                tvBookName.setText(book.getBookName());

                Glide.with(mContext).load(book.getImageUrls()).placeholder(R.drawable.book_no_pic).crossFade().into((ImageView) holder.getView(R.id.iv_book_pic));
                checkBox.setChecked(book.isChecked());

                tvAmount.setText("X" + book.getBookNum());
                // The edit box shows the selected count, which is kept apart from the total
                // bookNum shown in tvAmount.
                etNum.setText(book.getSelectBookNum() + "");
                holder.addOnClickListener(R.id.iv_book_pic);

                // The cover sends both a click and a long click, so the owning screen can tell a
                // tap from a press-and-hold.
                holder.addOnLongClickListener(R.id.iv_book_pic);

                holder.addOnClickListener(R.id.btn_add);
                holder.addOnClickListener(R.id.btn_del);
                break;
            // The add cell only wires its rl_add container. None of the book views are touched
            // here.
            case StudyMultiItem.ADD:
                holder.addOnClickListener(R.id.rl_add);
                break;

            default:
                break;
        }
    }
}
