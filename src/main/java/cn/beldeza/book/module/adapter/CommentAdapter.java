/*
 * Binds each Comment to a row with a round avatar, user name, time, praise count, score with
 * stars, an essence badge and the comment text. Because rows are recycled, each view that depends
 * on the comment is set in both branches. The more link is decided only after layout, once the
 * line count is known. Taps on the more link, avatar, praise area and whole row go to the
 * adapter's item-child click listener.
 */
package cn.beldeza.book.module.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beldeza.book.R;
import cn.beldeza.book.module.bean.Comment;
import cn.beldeza.book.utils.CommonUtils;
import cn.beldeza.book.widget.view.StarRating;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Comment comment) {
        bindComment(baseViewHolder, comment);
    }

    public CommentAdapter(@LayoutRes int layoutResId, @Nullable List<Comment> data) {
        super(layoutResId, data);
    }

    /**
     * Keeps the given list itself, not a copy, and uses a new empty list for null. It then redraws
     * every row.
     */
    public void replaceData(@Nullable List<Comment> data) {
        if (data == null) {
            this.mData = new ArrayList<>();
        } else {
            this.mData = data;
        }
        notifyDataSetChanged();
    }

    protected void bindComment(BaseViewHolder holder, Comment comment) {
        final LinearLayout llMore = holder.getView(R.id.llMore);

        final TextView tvComment = holder.getView(R.id.tvComment);

        ImageView imgHeader = holder.getView(R.id.imgHeader);
        // CropCircleTransformation crops the loaded avatar to a circle. header_default shows while
        // the avatar loads.
        Glide
                .with(mContext)
                .load(comment.getHeaderUrl())
                .placeholder(R.drawable.header_default)
                .bitmapTransform(new jp.wasabeef.glide.transformations.CropCircleTransformation(mContext))
                .crossFade()
                .into(imgHeader);


        tvComment.setText(comment.getContent());

        holder.setText(R.id.tvUserName, comment.getUserName());
        // The time value is turned into a string and parsed as a Long, so a value that is not a
        // whole number throws NumberFormatException.
        holder.setText(R.id.tvTime, CommonUtils.formatDate(Long.valueOf(comment.getTime() + "")));
        holder.setText(R.id.tvPraiseNum, comment.getPraiseNum() + "");
        holder.setText(R.id.tvScore, comment.getScore() + "分");

        LinearLayout llScore = holder.getView(R.id.llScore);

        StarRating.setRating(mContext, llScore, 2, comment.getScore(), false, null);

        if (comment.isEssences()) {
            ImageView imageView = holder.getView(R.id.imgEssences);
            imageView.setVisibility(View.VISIBLE);
        } else {
            ImageView imageView = holder.getView(R.id.imgEssences);
            imageView.setVisibility(View.GONE);
        }

        // getLineCount is only valid after the TextView is laid out, so the check is posted to run
        // after layout. A comment that wraps to 3 lines hides llMore; one that wraps to 4 or more
        // shows it.
        tvComment.post(new Runnable() {
            @Override
            public void run() {
                if (tvComment.getLineCount() >= 4) {
                    llMore.setVisibility(View.VISIBLE);
                } else {
                    llMore.setVisibility(View.GONE);
                }
            }
        });
        //初始化点赞
       ImageView imgPraise =  holder.getView(R.id.imgPraise);
        // Praised comments show the filled icon and others the plain one. Both branches set the
        // drawable, so a recycled row never keeps the previous comment's state.
        if (comment.isPraise()) {
            Drawable up= mContext.getResources().getDrawable(R.drawable.praised);
            imgPraise.setImageDrawable(up);
        } else {
            Drawable up= mContext.getResources().getDrawable(R.drawable.praise);
            imgPraise.setImageDrawable(up);
        }

        holder.addOnClickListener(R.id.llMore);
        holder.addOnClickListener(R.id.imgHeader);
        holder.addOnClickListener(R.id.llCommentPraise);
        holder.addOnClickListener(R.id.rlComment);
    }
}
