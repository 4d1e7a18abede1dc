/*
 * Shows the book-stack's books as a list of rows, each with a title, a cover image and a label
 * that appears only for one status value. The owner either passes a list to the constructor or
 * swaps it later through replaceBooks, and the base adapter then calls convert for each row it
 * binds, which hands off to bindBookItem. Cover clicks are not handled here; they are registered
 * as child clicks for the owning screen to handle.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.ShareStackBooksBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 读书仓页面，读书仓图书列表
 */

public class ShareStackBooksAdapter extends BaseQuickAdapter<ShareStackBooksBean.DataBean.ItemListBean, BaseViewHolder> {

    public ShareStackBooksAdapter(@LayoutRes int layoutResId, @Nullable List<ShareStackBooksBean.DataBean.ItemListBean> data) {
        super(layoutResId, data);
    }

    /**
     * A null argument becomes an empty list, so later binding never sees a null mData. A non-null
     * list is kept by reference rather than copied, and notifyDataSetChanged redraws every visible
     * row.
     */
    public void replaceBooks(List<ShareStackBooksBean.DataBean.ItemListBean> books) {
        if (books == null) {
            mData = new ArrayList<>();
        } else {
            mData = books;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareStackBooksBean.DataBean.ItemListBean item) {
        bindBookItem(helper, item);
    }

    protected void bindBookItem(BaseViewHolder holder, ShareStackBooksBean.DataBean.ItemListBean book) {
        TextView tvYuYue = holder.getView(R.id.tvReserved);
        TextView tvBookName = holder.getView(R.id.tv_book_name);
        tvBookName.setText(book.getTitle());
        ImageView imgBook = holder.getView(R.id.iv_book_pic);
        // Glide loads the cover into the recycled ImageView, and the book_no_pic drawable is shown
        // both while loading and when the load fails.
        Glide.with(mContext).load(book.getImg()).crossFade().placeholder(R.drawable.book_no_pic).error(R.drawable.book_no_pic).into(imgBook);

        // Both branches set visibility because rows are reused: a row last bound to a status-5
        // book would otherwise keep the tvReserved label.
        if (book.getStatus() == 5) {
            tvYuYue.setVisibility(View.VISIBLE);
        } else {
            tvYuYue.setVisibility(View.GONE);
        }

        holder.addOnClickListener(R.id.iv_book_pic);
    }
}
