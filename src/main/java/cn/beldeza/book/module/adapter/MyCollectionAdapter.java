/*
 * Shows a saved book's cover, title and author in a row. convert delegates each item to
 * bindCollectionItem, which registers both the whole row and the borrow button as child click
 * targets for the hosting screen.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.beldeza.book.R;
import cn.beldeza.book.module.bean.Book;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyCollectionAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {
    public MyCollectionAdapter(@LayoutRes int layoutResId, @Nullable List<Book> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Book item) {
        bindCollectionItem(helper, item);
    }

    protected void bindCollectionItem(BaseViewHolder helper, Book item) {
        // The placeholder is shown while the cover loads, and crossFade animates the change to the
        // loaded image.
        Glide.with(mContext).load(item.getImagesUrl()).placeholder(R.drawable.book_no_pic).crossFade().into((ImageView) helper.getView(R.id.img_book_pic));
        helper.setText(R.id.tv_book_name, item.getBookName());
        helper.setText(R.id.tv_author, item.getAuthor());

        helper.addOnClickListener(R.id.rl_my_collection_item);
        helper.addOnClickListener(R.id.btn_borrow);
    }
}
