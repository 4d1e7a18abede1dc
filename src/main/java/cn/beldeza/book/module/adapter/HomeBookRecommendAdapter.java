/*
 * Binds recommended books on the home page. Each row shows the title passed through
 * TextUtils2.truncate with a limit of 4, and a cover loaded by Glide with a no-cover placeholder
 * and a cross-fade. New results arrive through setData, and the library calls convert for each row
 * it shows.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.NetBookInfos;
import cn.beldeza.book.utils.TextUtils2;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐图书适配器
 */

public class HomeBookRecommendAdapter extends BaseQuickAdapter<NetBookInfos.DataBean.ItemListBean, BaseViewHolder> {


    public HomeBookRecommendAdapter(@LayoutRes int layoutResId, @Nullable List<NetBookInfos.DataBean.ItemListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Holds the caller's list itself, not a copy, and turns null into an empty list before
     * redrawing every row.
     */
    public void setData(@Nullable List<NetBookInfos.DataBean.ItemListBean> data) {
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = data;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, NetBookInfos.DataBean.ItemListBean item) {
        bindRecommendItem(helper, item);
    }

    protected void bindRecommendItem(BaseViewHolder helper, NetBookInfos.DataBean.ItemListBean item) {
        helper.setText(R.id.book_name, TextUtils2.truncate(item.title, 4));
        ImageView imgPic = helper.getView(R.id.book_pic);
        Glide.with(mContext).
                load(item.img)
                .placeholder(R.drawable.book_no_pic)
                .crossFade()
                .into(imgPic);
    }

}
