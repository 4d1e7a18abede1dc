/*
 * Lists delivery addresses as one line of province, city, region and detail, with a red
 * default-address prefix when flag is 1. convert forwards each item to bindReceiver. updateData
 * swaps the list, using an empty list for null, and redraws.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Html;

import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.SendAddrInfoskBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderReciverAdapter extends BaseQuickAdapter<SendAddrInfoskBean.DataBean.ItemListBean, BaseViewHolder> {
    public OrderReciverAdapter(@LayoutRes int layoutResId, @Nullable List<SendAddrInfoskBean.DataBean.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SendAddrInfoskBean.DataBean.ItemListBean item) {
        bindReceiver(helper, item);
    }

    public void updateData(@Nullable List<SendAddrInfoskBean.DataBean.ItemListBean> data) {
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = data;
        }
        notifyDataSetChanged();
    }

    //绑定数据
    protected void bindReceiver(BaseViewHolder helper, SendAddrInfoskBean.DataBean.ItemListBean item) {
        String contentStr = "";
        if (item.flag == 1) {
            // The prefix is written as an HTML font tag, which Html.fromHtml turns into a colored
            // span below.
            contentStr = "<font color='#FF0000'>【默认地址】</font>";
            contentStr += item.province + item.city + item.region + item.detail;
        } else {
            contentStr = item.province + item.city + item.region + item.detail;
        }
        // The whole string, address parts included, is parsed as HTML, so any markup characters
        // inside those parts are interpreted rather than shown literally.
        CharSequence charSequence = Html.fromHtml(contentStr);
        helper.setText(R.id.tvAddr, charSequence);
    }
}
