/*
 * Binds library card entries in a popup list, showing each item's name field in a single text
 * view. setData swaps the list, turning null into an empty list, and redraws all rows.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.LibCardBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LibCardInfosPopiAdapter extends BaseQuickAdapter<LibCardBean.DataBean.ItemListBean, BaseViewHolder> {


    public LibCardInfosPopiAdapter(@LayoutRes int layoutResId, @Nullable List<LibCardBean.DataBean.ItemListBean> data) {
        super(layoutResId, data);
    }

    /**
     * The caller's list is held, not copied, so later changes to it by the caller appear on the
     * next refresh.
     */
    public void setData(@Nullable List<LibCardBean.DataBean.ItemListBean> data) {
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = data;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, LibCardBean.DataBean.ItemListBean item) {
        bindCardInfoItem(helper, item);
    }

    protected void bindCardInfoItem(BaseViewHolder helper, LibCardBean.DataBean.ItemListBean item) {

        helper.setText(R.id.tvShow, item.name);
    }
}
