/*
 * Lists donation entries, showing each one's code, its out-time text and a picture. convert hands
 * each item to bindDonateCode, and the rows register no click targets.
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

public class MyDonateCodeAdapter extends BaseQuickAdapter<DonateBook, BaseViewHolder> {
    public MyDonateCodeAdapter(@LayoutRes int layoutResId, @Nullable List<DonateBook> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DonateBook item) {
        bindDonateCode(helper, item);
    }

    protected void bindDonateCode(BaseViewHolder helper, DonateBook item){
        helper.setText(R.id.tv_donate_coed, item.getCode());
        helper.setText(R.id.tv_outtime, item.getOutime());

        // A placeholder stands in until the picture URL loads, and crossFade blends it into the
        // loaded image.
        Glide.with(mContext).load(item.getImageUrls()).placeholder(R.drawable.book_no_pic).crossFade().into((ImageView) helper.getView(R.id.iv_donate_pic));
    }
}
