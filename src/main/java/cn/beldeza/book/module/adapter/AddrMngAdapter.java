/*
 * Adapts address items to list rows and marks the default address. Taps on set-default, edit and
 * delete are exposed through BaseQuickAdapter's child click listeners.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.SendAddrInfoskBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AddrMngAdapter extends BaseQuickAdapter<SendAddrInfoskBean.DataBean.ItemListBean, BaseViewHolder> {
    public AddrMngAdapter(@LayoutRes int layoutResId, @Nullable List<SendAddrInfoskBean.DataBean.ItemListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Swaps in a new list and redraws all rows. A null list becomes an empty one. Otherwise the
     * caller's own list is held, so later changes to it appear on the next refresh.
     */
    public void replaceAddrs(List<SendAddrInfoskBean.DataBean.ItemListBean> datas){
        if (datas==null){
            mData = new ArrayList<>();
        }else{
            mData = datas;
        }
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, SendAddrInfoskBean.DataBean.ItemListBean itemListBean) {
        bindAddress(baseViewHolder,itemListBean);
    }

    protected void bindAddress(BaseViewHolder helper,SendAddrInfoskBean.DataBean.ItemListBean addrInfo){
         CheckBox ckbDefAddr;
         TextView tvSetDef,tvAddr;


        ckbDefAddr = helper.getView(R.id.ckbDefAddr);
        tvSetDef = helper.getView(R.id.tvSetDef);
        String addrInfoText = "";
        // A flag of 1 marks the default address: the row gets a red prefix, a checked box and the
        // default text color. Any other value unchecks the box and grays the row.
        if (addrInfo.flag==1){
            addrInfoText = "<font color='#FF0000'>【默认地址】</font>"+addrInfo.province;
            ckbDefAddr.setChecked(true);
            tvSetDef.setTextColor(App.getContext().getResources().getColor(R.color.txt_def));
        }else{
            addrInfoText = addrInfo.province;

            ckbDefAddr.setChecked(false);
            tvSetDef.setTextColor(App.getContext().getResources().getColor(R.color.txt_gray_2));
        }

        // The parts are joined with no separator and rendered as HTML so the font tag colors the
        // prefix. For example, province P, city C, region R and detail D give 【默认地址】PCRD on a
        // default row.
        helper.setText(R.id.tvAddr, Html.fromHtml(addrInfoText+  addrInfo.city+ addrInfo.region + addrInfo.detail));
        helper.addOnClickListener(R.id.llSetDef);
        helper.addOnClickListener(R.id.tvEdit);
        helper.addOnClickListener(R.id.tvDel);
    }

}
