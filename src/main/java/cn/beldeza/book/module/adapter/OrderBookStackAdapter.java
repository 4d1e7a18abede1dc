/*
 * Lists pickup points with a name, detail, distance and two markers: one for the default entry and
 * one for the nearest. convert forwards each item to bindAddress. updateData swaps the list,
 * substituting an empty list for null, and redraws.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.SendAddrInfoskBean;
import cn.beldeza.book.utils.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderBookStackAdapter extends BaseQuickAdapter<SendAddrInfoskBean.DataBean.ItemListBean, BaseViewHolder> {
    public OrderBookStackAdapter(@LayoutRes int layoutResId, @Nullable List<SendAddrInfoskBean.DataBean.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SendAddrInfoskBean.DataBean.ItemListBean item) {
        bindAddress(helper, item);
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
    protected void bindAddress(BaseViewHolder helper, SendAddrInfoskBean.DataBean.ItemListBean item) {
        helper.setText(R.id.tvAddrSimple, item.point_name);
        helper.setText(R.id.tvAddrDetail, item.detail);
        // The distance string is parsed as a double, formatted to one decimal place, and then "km"
        // is appended; a null or non-numeric distance makes parseDouble throw.
        helper.setText(R.id.tvDistance, CommonUtils.formatDecimal(Double.parseDouble(item.distance), 1) + "km");
        //展示默认地址的标记
        if (item.flag == 1) {
            // Both branches set visibility explicitly, so a recycled row never keeps the marker of
            // the item it showed before; only flag 1 shows the default marker.
            helper.getView(R.id.tvDefAddr).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tvDefAddr).setVisibility(View.GONE);
        }
        //展示距离最近的地址
        if (item.isNearest) {
            // isNearest is read from the item, so whatever code sets it decides which rows carry
            // this marker; the false branch hides it for reused rows.
            helper.getView(R.id.tvClosest).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tvClosest).setVisibility(View.GONE);
        }

    }
}
