/*
 * Binds message sessions. Each row shows an avatar with rounded corners, a title, a content
 * preview, a time, and an unread flag. The list is given only at construction, since there is no
 * setData here.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldeza.book.R;
import cn.beldeza.book.module.bean.MsgSession;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 消息适配器
 */

public class MessageAdapter extends BaseQuickAdapter<MsgSession, BaseViewHolder> {


    public MessageAdapter(@LayoutRes int layoutResId, @Nullable List<MsgSession> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgSession item) {
        bindMessageItem(helper, item);
    }

    protected void bindMessageItem(BaseViewHolder helper, MsgSession item) {

        ImageView imgPic = helper.getView(R.id.img_msg_header);
        TextView tvFlag = (TextView) helper.getView(R.id.tvFlag);

        Glide.with(mContext)
                .load(item.getImg())
                .placeholder(R.drawable.header_default)
                .bitmapTransform(new Transformation[]{new RoundedCornersTransformation(mContext, 10, 0,
                        RoundedCornersTransformation.CornerType.ALL)})
                .into(imgPic);
        helper.setText(R.id.tv_msg_name, item.getTitle());
        helper.setText(R.id.tv_msg_detail, item.getContent());
        helper.setText(R.id.msg_time, item.getTime());
        // Both branches are set so a recycled row from an unread session does not keep the flag. A
        // count of 0 or below hides the flag and frees its space.
        tvFlag.setVisibility(item.getUnreadNum() > 0 ? View.VISIBLE : View.GONE);
    }
}
