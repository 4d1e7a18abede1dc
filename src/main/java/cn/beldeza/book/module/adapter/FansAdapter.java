/*
 * Lists fans as rows of a round avatar, nickname, area and a follow-state control. bindFan picks
 * between the tv_unfans button and the tv_fans label from isBoth_collected. The whole row and
 * tv_unfans are registered, so taps on them reach the adapter's item-child click listener.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.MyFansBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FansAdapter extends BaseQuickAdapter<MyFansBean.DataBean.ItemListBean,BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyFansBean.DataBean.ItemListBean itemListBean) {
        bindFan(baseViewHolder, itemListBean);
    }

    public FansAdapter(@LayoutRes int layoutResId, @Nullable List<MyFansBean.DataBean.ItemListBean> data) {
        super(layoutResId, data);
    }
    /**
     * Uses the given list itself as the data, not a copy, or a new empty list for null, then
     * redraws every row.
     */
    public void replaceData(List<MyFansBean.DataBean.ItemListBean> data) {
        if (data == null) {
            this.mData = new ArrayList<>();
        } else {
            this.mData = data;
        }
        notifyDataSetChanged();
    }
    protected void bindFan(BaseViewHolder holder, MyFansBean.DataBean.ItemListBean fan) {
        ImageView iv_header = holder.getView(R.id.img_my_fans_header);
        Glide
                .with(mContext)
                .load(fan.getAvatar())
                .placeholder(R.drawable.header_default)
                .bitmapTransform(new jp.wasabeef.glide.transformations.CropCircleTransformation(mContext))
                .crossFade()
                .into(iv_header);
        holder.setText(R.id.tv_my_fans_name,fan.getNickname());
        // getArea must not return null, because length is called on it. An empty area writes an
        // empty string; any other area is shown as is.
        if (fan.getArea().length()<=0){
            holder.setText(R.id.tv_my_fans_address,"");
        }else {
            holder.setText(R.id.tv_my_fans_address,fan.getArea());
        }
        Button tv_unfans = holder.getView(R.id.tv_unfans);
        TextView tv_fans = holder.getView(R.id.tv_fans);
        // When both sides follow each other, the tv_fans label replaces the tv_unfans button;
        // otherwise the button shows. Both views are set on every bind because rows are recycled.
        if (fan.isBoth_collected()){
            tv_unfans.setVisibility(View.GONE);
            tv_fans.setVisibility(View.VISIBLE);
        }else{
            tv_unfans.setVisibility(View.VISIBLE);
            tv_fans.setVisibility(View.GONE);
        }
        holder.addOnClickListener(R.id.rlv_my_fans_item);
        holder.addOnClickListener(R.id.tv_unfans);
    }
}
