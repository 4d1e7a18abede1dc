/*
 * Shows the settings under one VIP choice as rows with a name, a price and a checkbox that mirrors
 * the item's isCk flag. Data arrives through the constructor or replaceVipSecondItems, and the
 * base adapter calls convert and then bindVipSecondItem for each row. Tapping a row is sent to the
 * owning screen as a child click on llVIPSecond.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.ShareStackVIPMenuBean;
import cn.beldeza.book.utils.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 读书仓VIP页面-VIP选择按钮-子按钮
 */

public class ShareStackVIPMenuSecondAdapter extends BaseQuickAdapter<ShareStackVIPMenuBean.DataBean.ItemListBean.SettingsBean, BaseViewHolder> {

    public ShareStackVIPMenuSecondAdapter(@LayoutRes int layoutResId, @Nullable List<ShareStackVIPMenuBean.DataBean.ItemListBean.SettingsBean> data) {
        super(layoutResId, data);
    }

    /**
     * A null argument becomes an empty list, and any other list is used as is. All rows are then
     * redrawn.
     */
    public void replaceVipSecondItems(List<ShareStackVIPMenuBean.DataBean.ItemListBean.SettingsBean> vipMenu) {
        if (vipMenu == null) {
            mData = new ArrayList<>();
        } else {
            mData = vipMenu;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareStackVIPMenuBean.DataBean.ItemListBean.SettingsBean item) {
        bindVipSecondItem(helper, item);
    }

    protected void bindVipSecondItem(BaseViewHolder holder, ShareStackVIPMenuBean.DataBean.ItemListBean.SettingsBean bean) {
        TextView tvVIPSecondTitle = holder.getView(R.id.tvVIPSecondTitle);
        tvVIPSecondTitle.setText(bean.getName());
        TextView tvPrice = holder.getView(R.id.tvPrice);
        // The amount is divided by 100.0 to get the displayed price. For example, 1999 becomes
        // 19.99, which CommonUtils.formatDecimal formats with 2 as its precision argument before
        // the "¥" sign is added in front.
        double price = bean.getAmount() / 100.0;
        tvPrice.setText("¥" + CommonUtils.formatDecimal(price, 2));
        LinearLayout llVipSecond = holder.getView(R.id.llVIPSecond);
        // The row container, not the checkbox, is the click target. The checkbox state only
        // changes when isCk changes and the list is redrawn.
        holder.addOnClickListener(R.id.llVIPSecond);
        CheckBox cbVipSecond = holder.getView(R.id.cbVIPSecond);
        if (bean.isCk()) {
            cbVipSecond.setChecked(true);
        } else {
            cbVipSecond.setChecked(false);
        }
    }
}
