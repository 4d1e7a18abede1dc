/*
 * Shows account transactions as rows with a date, what the payment was for, its state, its method
 * and a signed amount. The list is set through the constructor or replaceWallets, and the base
 * adapter calls convert and then bindWalletItem for each row. Each coded field is turned into a
 * string resource by its own switch, so the four lookups do not depend on one another. The llItem
 * row is registered as a child click for the owning screen.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.WalletDetailBean;
import cn.beldeza.book.utils.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户明细，明细列表
 */

public class WalletDetailAdapter extends BaseQuickAdapter<WalletDetailBean.DataBean.ItemListBean, BaseViewHolder> {

    public WalletDetailAdapter(@LayoutRes int layoutResId, @Nullable List<WalletDetailBean.DataBean.ItemListBean> data) {
        super(layoutResId, data);
    }

    public void replaceWallets(List<WalletDetailBean.DataBean.ItemListBean> wallets) {
        if (wallets == null) {
            mData = new ArrayList<>();
        } else {
            mData = wallets;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletDetailBean.DataBean.ItemListBean item) {
        bindWalletItem(helper, item);
    }

    protected void bindWalletItem(BaseViewHolder holder, WalletDetailBean.DataBean.ItemListBean bean) {
        // tvMoney is fetched directly because its text color changes, which holder.setText cannot
        // do.
        TextView tvMoney = holder.getView(R.id.tvMoney);
        holder.setText(R.id.tvDate, bean.getCreate_at());
        // Order types 0 to 4 each map to one string resource. There is no default, so any other
        // value leaves tvPayFor with whatever text the recycled view already had.
        switch (bean.getOrder_type()) {
            case 0:
                holder.setText(R.id.tvPayFor, App.getContext().getResources().getString(R.string.txt_wallet_order_type_borrow_book));
                break;
            case 1:
                holder.setText(R.id.tvPayFor, App.getContext().getResources().getString(R.string.txt_wallet_order_type_take_door));
                break;
            case 2:
                holder.setText(R.id.tvPayFor, App.getContext().getResources().getString(R.string.txt_wallet_order_type_lib_card));
                break;
            case 3:
                holder.setText(R.id.tvPayFor, App.getContext().getResources().getString(R.string.txt_wallet_order_type_vip));
                break;
            case 4:
                holder.setText(R.id.tvPayFor, App.getContext().getResources().getString(R.string.txt_wallet_order_type_recharge));
                break;
        }
        // Status codes 0 to 5 each select a pay-state string. A code outside that range leaves the
        // earlier text in place.
        switch (bean.getStatus()) {
            case 0:
                holder.setText(R.id.tvPayState, App.getContext().getResources().getString(R.string.txt_wallet_pay_state_unpay));
                break;
            case 1:
                holder.setText(R.id.tvPayState, App.getContext().getResources().getString(R.string.txt_wallet_pay_state_payed));
                break;
            case 2:
                holder.setText(R.id.tvPayState, App.getContext().getResources().getString(R.string.txt_wallet_pay_state_pay_close));
                break;
            case 3:
                holder.setText(R.id.tvPayState, App.getContext().getResources().getString(R.string.txt_wallet_pay_state_pay_back));
                break;
            case 4:
                holder.setText(R.id.tvPayState, App.getContext().getResources().getString(R.string.txt_wallet_pay_state_pay_return_money));
                break;
            case 5:
                holder.setText(R.id.tvPayState, App.getContext().getResources().getString(R.string.txt_wallet_pay_state_pay_other));
                break;
        }
        // Only the payment codes 10, 11 and 21 are mapped. The codes are not consecutive, and any
        // other code leaves tvPayWay unchanged.
        switch (bean.getPayment_type()) {
            case 10:
                holder.setText(R.id.tvPayWay, App.getContext().getResources().getString(R.string.txt_wallet_pay_way_wechat));
                break;
            case 11:
                holder.setText(R.id.tvPayWay, App.getContext().getResources().getString(R.string.txt_wallet_pay_way_wechat_app));
                break;
            case 21:
                holder.setText(R.id.tvPayWay, App.getContext().getResources().getString(R.string.txt_wallet_pay_way_alipay_app));
                break;
        }
        // The amount is stored in hundredths. Type 1 shows it with a minus sign in the txt_def
        // color, and type 2 shows it with a plus sign in txt_green_2. For example, type 2 with an
        // amount of 2550 passes 25.5 to formatDecimal with 2 and puts "+" in front. Other types
        // set neither the text nor the color.
        switch (bean.getType()) {
            case 1:
                holder.setText(R.id.tvMoney, "-" + CommonUtils.formatDecimal(bean.getAmount() / 100.0, 2));
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.txt_def));
                break;
            case 2:
                holder.setText(R.id.tvMoney, "+" + CommonUtils.formatDecimal(bean.getAmount() / 100.0, 2));
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.txt_green_2));
                break;
        }

        // The whole llItem row is the click target, so the owning screen gets a child click for
        // any part of a transaction row.
        holder.addOnClickListener(R.id.llItem);
    }
}
