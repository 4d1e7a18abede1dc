/*
 * Lists books with their title and available count. convert forwards each item to bindPopBook, and
 * no click targets are registered.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.NetBookAndLibInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PopBookAdapter extends BaseQuickAdapter<NetBookAndLibInfoBean.DataBean.ItemListBean, BaseViewHolder> {
    public PopBookAdapter(@LayoutRes int layoutResId, @Nullable List<NetBookAndLibInfoBean.DataBean.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NetBookAndLibInfoBean.DataBean.ItemListBean item) {
        bindPopBook(helper, item);
    }

    protected void bindPopBook(BaseViewHolder helper, NetBookAndLibInfoBean.DataBean.ItemListBean item) {
        helper.setText(R.id.tvBookName, item.title);
        // Concatenating with an empty string makes the count a String, so setText shows the value
        // instead of treating an int as a string resource id.
        helper.setText(R.id.tvBookNum, item.aval_nums + "");
    }
}
