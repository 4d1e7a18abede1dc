/*
 * Binds wallet detail records. Each row shows the creation time, a label for what the record paid
 * for, and a signed, colored amount, and it registers the whole row as a child-click target.
 * order_type picks one of five string resources, and type picks the sign and the color. Both
 * switches leave the views untouched for values they don't list. Records come in through setData,
 * which holds the caller's list and turns null into an empty list.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.WalletDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包的整合明细适配器
 */

public class IntegralAdapter extends BaseQuickAdapter<WalletDetailBean.DataBean.ItemListBean, BaseViewHolder> {

    public IntegralAdapter(@LayoutRes int layoutResId, @Nullable List<WalletDetailBean.DataBean.ItemListBean> data) {
        super(layoutResId, data);
    }

    public void setData(List<WalletDetailBean.DataBean.ItemListBean> data) {
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = data;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletDetailBean.DataBean.ItemListBean item) {
        bindIntegralItem(helper, item);
    }

    protected void bindIntegralItem(BaseViewHolder helper, WalletDetailBean.DataBean.ItemListBean item) {

        // Fetched up front because the amount switch sets its color directly.
        TextView tvMoney = helper.getView(R.id.tvMoney);

        //设置时间
        helper.setText(R.id.tvDate, item.getCreate_at());

        //设置支出项
        switch (item.getOrder_type()) {
            case 0: //借阅图书
                helper.setText(R.id.tvPayFor, App.getContext().getResources().getString(R.string.txt_wallet_order_type_borrow_book));
                break;
            case 1: //上门取件
                helper.setText(R.id.tvPayFor, App.getContext().getResources().getString(R.string.txt_wallet_order_type_take_door));
                break;
            case 2: //图书馆会员卡
                helper.setText(R.id.tvPayFor, App.getContext().getResources().getString(R.string.txt_wallet_order_type_lib_card));
                break;
            case 3: // VIP会员
                helper.setText(R.id.tvPayFor, App.getContext().getResources().getString(R.string.txt_wallet_order_type_vip));
                break;
            case 4: // 充值
                helper.setText(R.id.tvPayFor, App.getContext().getResources().getString(R.string.txt_wallet_order_type_recharge));
                break;
        }

        //设置金额
        switch (item.getType()) {
            // Type 1 is money out and type 2 is money in. For example, an amount of 20 with type 1
            // shows "-20" in the default text color, and with type 2 it shows "+20" in green.
            // Other types leave both the text and the color as they were.
            case 1: // 减少
                helper.setText(R.id.tvMoney, "-" + item.getAmount());
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.txt_def));
                break;
            case 2: // 增加
                helper.setText(R.id.tvMoney, "+" + item.getAmount());
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.txt_green_2));
                break;
        }

        helper.addOnClickListener(R.id.llItem);
    }
}
