/*
 * Binds library card types in a popup list, showing each type's card_name in a single text view.
 * setData swaps the list, turning null into an empty list, and redraws all rows.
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

public class LibCardTypePopuAdapter extends BaseQuickAdapter<LibCardBean.DataBean.CardTypeBean, BaseViewHolder> {


    public LibCardTypePopuAdapter(@LayoutRes int layoutResId, @Nullable List<LibCardBean.DataBean.CardTypeBean> data) {
        super(layoutResId, data);
    }

    /**
     * The caller's list is held, not copied, so later changes to it by the caller appear on the
     * next refresh.
     */
    public void setData(@Nullable List<LibCardBean.DataBean.CardTypeBean> data) {
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = data;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, LibCardBean.DataBean.CardTypeBean item) {
        bindCardTypeItem(helper, item);
    }

    protected void bindCardTypeItem(BaseViewHolder helper, LibCardBean.DataBean.CardTypeBean item) {
        helper.setText(R.id.tvShow, item.card_name);
    }
}
