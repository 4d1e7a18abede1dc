/*
 * Shows related books with a cover and title per row, and registers each row's ll_book container
 * as a child click target. convert forwards each item to bindStudyBook. updateData replaces the
 * backing list, using an empty list for null, and redraws.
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

import java.util.ArrayList;
import java.util.List;

public class OtherStudyBookAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {
    public OtherStudyBookAdapter(@LayoutRes int layoutResId, @Nullable List<Book> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Book item) {
        bindStudyBook(helper, item);
    }

    public void updateData(List<Book> data) {
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = data;
        }
        notifyDataSetChanged();
    }

    protected void bindStudyBook(BaseViewHolder helper, Book item) {
        ImageView imgBookPic = (ImageView) helper.getView(R.id.imgBookPic);
        // No crossFade is requested, so the cover replaces the placeholder without a fade
        // animation.
        Glide.with(mContext).load(item.getImagesUrl()).placeholder(R.drawable.book_no_pic).into(imgBookPic);
        helper.setText(R.id.tvBookName, item.getBookName());
        helper.addOnClickListener(R.id.ll_book);
    }
}
