/*
 * Lists nearby book stacks with a full address, a name, a distance and a marker on the nearest
 * one. The list is set through the constructor or replaceStacks, and the base adapter calls
 * convert and then bindStackItem for each row. The rl_item row is registered as a child click so
 * the owning screen can react to a chosen stack.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.SendAddrInfoskBean;
import cn.beldeza.book.utils.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 到位推荐-附件书仓
 */

public class StackFragmentAdapter extends BaseQuickAdapter<SendAddrInfoskBean.DataBean.ItemListBean, BaseViewHolder> {

    public StackFragmentAdapter(@LayoutRes int layoutResId, @Nullable List<SendAddrInfoskBean.DataBean.ItemListBean> data) {
        super(layoutResId, data);
    }

    public void replaceStacks(List<SendAddrInfoskBean.DataBean.ItemListBean> stacks) {
        if (stacks == null) {
            mData = new ArrayList<>();
        } else {
            mData = stacks;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SendAddrInfoskBean.DataBean.ItemListBean item) {
        bindStackItem(helper, item);
    }

    protected void bindStackItem(BaseViewHolder holder, SendAddrInfoskBean.DataBean.ItemListBean stack) {
        TextView tvBookStackMinDistance = holder.getView(R.id.tvBookStackMinDistance);
        // The address is built by joining province, city, region and detail with no separators in
        // between.
        holder.setText(R.id.tvBookStackDetail, stack.province + stack.city + stack.region + stack.detail);
        // Html.fromHtml parses point_name as HTML, so any markup in the name is shown as styled
        // text rather than as raw tags.
        holder.setText(R.id.tvBookStack, Html.fromHtml(stack.point_name));
        // The distance field is a string that is parsed with Double.parseDouble, so a null or
        // non-numeric value throws while the row is being bound. The parsed number goes to
        // CommonUtils.formatDecimal with 1, and "km" is added after it.
        holder.setText(R.id.tvBookStackDistance, CommonUtils.formatDecimal(Double.parseDouble(stack.distance), 1) + "km");
        // Both branches set the marker's visibility so that a recycled row does not keep the
        // nearest marker from an earlier stack.
        if (stack.isNearest) {
            tvBookStackMinDistance.setVisibility(View.VISIBLE);
        } else {
            tvBookStackMinDistance.setVisibility(View.GONE);
        }
        holder.addOnClickListener(R.id.rl_item);
    }
}
