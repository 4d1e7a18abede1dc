/*
 * Binds book entries on the home page. Each row shows the title, the author and a cover that Glide
 * loads with a no-cover placeholder while loading and a cross-fade when done. New lists come in
 * through setData, and the library calls convert for each row it shows.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.NetBookInfos;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页图书item适配器
 */

public class HomeBookAdapter extends BaseQuickAdapter<NetBookInfos.DataBean.ItemListBean, BaseViewHolder> {


    public HomeBookAdapter(@LayoutRes int layoutResId, @Nullable List<NetBookInfos.DataBean.ItemListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Holds the caller's list by reference and turns null into an empty list, then redraws every
     * row, since no single-item change is known.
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
        bindBookItem(helper, item);
    }

    protected void bindBookItem(BaseViewHolder helper, NetBookInfos.DataBean.ItemListBean item) {
        helper.setText(R.id.tv_book_name, item.title);
        helper.setText(R.id.tv_author, item.author);
        ImageView imgPic = helper.getView(R.id.img_book_pic);
        Glide.with(mContext).
                load(item.img)
                .placeholder(R.drawable.book_no_pic)
                .crossFade()
                .into(imgPic);
    }

}
