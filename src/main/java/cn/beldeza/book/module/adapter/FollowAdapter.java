/*
 * Binds followed-user entries to list rows. The caller builds the adapter with a row layout and
 * swaps in new pages through setData, and the library calls convert for each row it shows, which
 * hands off to bindFollowItem. Each row shows a circular avatar, the nickname, the area, the book
 * count and a follow-state label. The whole row and the unfollow label are registered as separate
 * child-click targets, so the host's child-click listener can tell a row tap from an unfollow tap.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.MyFollowBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 关注列表适配器
 */

public class FollowAdapter extends BaseQuickAdapter<MyFollowBean.DataBean.ItemListBean, BaseViewHolder> {


    public FollowAdapter(@LayoutRes int layoutResId, @Nullable List<MyFollowBean.DataBean.ItemListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits by the caller show up on
     * the next refresh. Null is replaced by a new empty list so counting and binding never meet
     * null.
     */
    public void setData(List<MyFollowBean.DataBean.ItemListBean> data) {
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = data;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFollowBean.DataBean.ItemListBean item) {
        bindFollowItem(helper, item);
    }

    protected void bindFollowItem(BaseViewHolder helper, MyFollowBean.DataBean.ItemListBean item) {

        ImageView imgPic = helper.getView(R.id.img_my_follow_header);
        Glide.with(mContext)
                .load(item.getAvatar())
                .placeholder(R.drawable.header_default)
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(mContext)})
                .crossFade()
                .into(imgPic);
        helper.setText(R.id.tv_my_follow_name, item.getNickname());

        // An empty area clears the text so a recycled row shows nothing stale. Otherwise the area
        // gets a trailing "·" separator, so an area of "Haidian" is shown as "Haidian·".
        if (item.getArea().length() <= 0) {
            helper.setText(R.id.tv_my_follow_address, "");
        } else {
            helper.setText(R.id.tv_my_follow_address, item.getArea() + "·");
        }

        helper.setText(R.id.tv_my_follow_book_amount, item.getBook_nums() + "本藏书");
        TextView tvFollow = helper.getView(R.id.tv_unfollow);
        //判断关注状态
        if (item.isBoth_collected()) {
            tvFollow.setText("相互关注");
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.txt_green_2));
        } else {
            tvFollow.setText("已关注");
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.txt_green_2));
        }

        helper.addOnClickListener(R.id.rlv_my_follow_item);
        helper.addOnClickListener(R.id.tv_unfollow);
    }
}
