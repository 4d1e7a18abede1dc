/*
 * Lists pickup points held in address beans. Each row shows the full address, the point name with
 * a default marker, the distance and a nearest tag, and taps on the set-default area are reported
 * to the host.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.SendAddrInfoskBean;
import cn.beldeza.book.utils.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BookStackMngAdapter extends BaseQuickAdapter<SendAddrInfoskBean.DataBean.ItemListBean, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder baseViewHolder, SendAddrInfoskBean.DataBean.ItemListBean stackInfo) {
        bindStack(baseViewHolder,stackInfo);
    }

    public BookStackMngAdapter(@LayoutRes int layoutResId, @Nullable List<SendAddrInfoskBean.DataBean.ItemListBean> data) {
        super(layoutResId, data);
    }


    /**
     * A null list becomes an empty one. A non-null list is held as given, and all rows are
     * redrawn.
     */
    public void replaceStacks(List<SendAddrInfoskBean.DataBean.ItemListBean> datas){
        if (datas==null){
            mData = new ArrayList<>();
        }else{
            mData = datas;
        }
        notifyDataSetChanged();
    }

    protected void bindStack(BaseViewHolder helper, final SendAddrInfoskBean.DataBean.ItemListBean mapStackInfo){
        CheckBox ckbDefAddr;
        TextView tvSetDef,tvMinDistance;


        ckbDefAddr = helper.getView(R.id.ckbDefAddr);
        tvSetDef = helper.getView(R.id.tvSetDef);
        tvMinDistance = helper.getView(R.id.tvBookStackMinDistance);
        // The address line joins province, city, region and detail with no separator. The point's
        // own name goes in tvBookStack below.
        helper.setText(R.id.tvBookStackDetail, mapStackInfo.province + mapStackInfo.city + mapStackInfo.region + mapStackInfo.detail);
        String addrInfoText = "";
        // A flag of 1 is the default point: a red marker before point_name, a checked box and the
        // default text color. Any other value gives an unchecked box and gray text.
        if (mapStackInfo.flag==1){
            addrInfoText = "<font color='#FF0000'>【默认地址】</font>"+mapStackInfo.point_name;
            ckbDefAddr.setChecked(true);
            tvSetDef.setTextColor(App.getContext().getResources().getColor(R.color.txt_def));
        }else{
            addrInfoText = mapStackInfo.point_name;

            ckbDefAddr.setChecked(false);
            tvSetDef.setTextColor(App.getContext().getResources().getColor(R.color.txt_gray_2));
        }
        helper.setText(R.id.tvBookStack, Html.fromHtml(addrInfoText));
        // distance must be a numeric string, because parseDouble throws on null or non-numeric
        // text. For example, "2.345" goes to formatDecimal with 1 and gets km appended.
        helper.setText(R.id.tvBookStackDistance, CommonUtils.formatDecimal(Double.parseDouble(mapStackInfo.distance),1)+"km");
        // Only rows flagged isNearest show the minimum-distance label. Other rows hide it so a
        // recycled row does not keep it.
        if(mapStackInfo.isNearest){

            tvMinDistance.setVisibility(View.VISIBLE);
        }else{
            tvMinDistance.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.llSetDef);

    }
}
