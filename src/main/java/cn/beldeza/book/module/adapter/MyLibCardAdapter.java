/*
 * Shows library cards with a round library logo, the holder, the validity dates and a status text.
 * The status text is colored red unless the status is 1. convert forwards each item to
 * bindLibCard, and updateData swaps the list and redraws. The status TextView's original colors
 * are saved once in a view tag, so a recycled row can return to them.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.content.res.ColorStateList;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.LibCardBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyLibCardAdapter extends BaseQuickAdapter<LibCardBean.DataBean.ItemListBean, BaseViewHolder> {
    public MyLibCardAdapter(@LayoutRes int layoutResId, @Nullable List<LibCardBean.DataBean.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LibCardBean.DataBean.ItemListBean item) {
        bindLibCard(helper, item);
    }

    /**
     * Null becomes an empty list; otherwise the caller's list is used as is.
     */
    public void updateData(List<LibCardBean.DataBean.ItemListBean> data) {
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = data;
        }
        notifyDataSetChanged();
    }

    protected void bindLibCard(BaseViewHolder helper, LibCardBean.DataBean.ItemListBean item) {
        //设置图书馆LOGO
        ImageView logoImg = (ImageView) helper.getView(R.id.img_lib_logo);
        // CropCircleTransformation crops the logo to a circle. Using the application context ties
        // the load to the app's lifetime rather than to the screen's.
        Glide.with(App.getContext()).load(item.img).placeholder(R.drawable.header_default).bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(mContext)}).crossFade().into(logoImg);

        helper.setText(R.id.tv_lib_name, item.name);
        helper.setText(R.id.tv_lib_card_user, item.user_name);
        helper.setText(R.id.tv_lib_card_start_date, item.begin_date + "");
        helper.setText(R.id.tv_lib_card_end_date, item.end_date + "");
        int isExpired = item.status;
        TextView textView = helper.getView(R.id.tv_lib_card_overdue);
        // The first bind stores the layout's own text colors, keyed by the view's id; later binds
        // keep that copy, even after red has been applied.
        if (textView.getTag(R.id.tv_lib_card_overdue) == null) {
            textView.setTag(R.id.tv_lib_card_overdue, textView.getTextColors());
        }
        // Any status other than 1, including 0 or negative values, gets red; status 1 restores the
        // saved colors.
        if (isExpired != 1) {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.txt_red));
        } else {
            textView.setTextColor((ColorStateList) textView.getTag(R.id.tv_lib_card_overdue));
        }
        helper.setText(R.id.tv_lib_card_overdue, item.status_desc);

        helper.addOnClickListener(R.id.ll_lib_card);
    }
}
