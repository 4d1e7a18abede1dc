/*
 * Binds receiver entries, each showing the name, the phone and a default marker. The header area
 * and the row body are registered as separate child-click targets, so the host can tell the two
 * taps apart. setData holds the caller's list, turns null into an empty list, and redraws all
 * rows.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.beldeza.book.R;
import cn.beldeza.book.module.bean.Receiver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 收件人适配器
 */

public class LinkManAdapter extends BaseQuickAdapter<Receiver, BaseViewHolder> {


    public LinkManAdapter(@LayoutRes int layoutResId, @Nullable List<Receiver> data) {
        super(layoutResId, data);
    }

    public void setData(@Nullable List<Receiver> data) {
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = data;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Receiver item) {
        bindLinkManItem(helper, item);
    }

    protected void bindLinkManItem(BaseViewHolder helper, Receiver item) {
        helper.setText(R.id.tv_link_man_name, item.getName());
        helper.setText(R.id.tv_link_man_phone, item.getPhone());
        TextView tvDefule = helper.getView(R.id.tv_link_man_default);
        // GONE rather than INVISIBLE frees the marker's space for non-default receivers.
        // Visibility is set both ways because rows are recycled.
        if (item.isDef()) {
            tvDefule.setVisibility(View.VISIBLE);
        } else {
            tvDefule.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.ll_link_man_header);
        helper.addOnClickListener(R.id.rl_link_man);
    }
}
