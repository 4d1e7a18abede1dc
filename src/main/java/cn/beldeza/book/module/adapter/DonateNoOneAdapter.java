/*
 * Binds each DonateBook to a row that shows its code text and a cover image. convert delegates
 * every bound row to bindDonateBook.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.beldeza.book.R;
import cn.beldeza.book.module.bean.DonateBook;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DonateNoOneAdapter extends BaseQuickAdapter<DonateBook,BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, DonateBook book) {
        bindDonateBook(baseViewHolder, book);
    }

    public DonateNoOneAdapter(@LayoutRes int layoutResId, @Nullable List<DonateBook> data) {
        super(layoutResId, data);
    }
    protected void bindDonateBook(BaseViewHolder holder, DonateBook book) {
        holder.setText(R.id.tv_donate_coed,book.getCode());
        // The value of getImageUrls is the Glide load source, and book_no_pic shows while it
        // loads.
        Glide.with(mContext)
                .load(book.getImageUrls())
                .placeholder(R.drawable.book_no_pic)
                .crossFade()
                .into((ImageView) holder.getView(R.id.iv_donate_pic));
    }
}
