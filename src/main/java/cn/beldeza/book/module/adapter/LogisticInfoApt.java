/*
 * Binds logistics tracking steps as a vertical timeline, where each row has text, a time, a step
 * icon and connector lines above and below. A row's position, found by looking the item up in the
 * adapter's list, decides whether it is drawn as the green current step or a gray past step, and
 * which connector lines to hide. The constructor turns a null list into an empty one.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldeza.book.R;
import cn.beldeza.book.module.bean.LogisticInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LogisticInfoApt extends BaseQuickAdapter<LogisticInfo, BaseViewHolder> {


    public LogisticInfoApt(@LayoutRes int layoutResId, @Nullable List<LogisticInfo> data) {
        super(layoutResId, data);
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = data;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticInfo item) {
        bindLogisticItem(helper, item);
    }

    protected void bindLogisticItem(BaseViewHolder helper, LogisticInfo item) {
        TextView tvInfo = (TextView) helper.getView(R.id.tvInfo);
        TextView tvTime = (TextView) helper.getView(R.id.tvTime);
        ImageView imgStep = (ImageView) helper.getView(R.id.imgStep);
        View vTop = helper.getView(R.id.vTop);
        View vBottom = helper.getView(R.id.vBottom);

        tvInfo.setText(item.getDesc());
        tvTime.setText(item.getTime());
        // Both connectors are reset to visible first, because rows are recycled and an earlier
        // binding may have hidden them.
        vTop.setVisibility(View.VISIBLE);
        vBottom.setVisibility(View.VISIBLE);

        // indexOf compares with equals, so equal entries all take the first one's position. With
        // three entries, row 0 is green with the current-step icon and no top line, row 1 keeps
        // both lines, and row 2 hides its bottom line. A single entry hides both lines.
        int pos = mData.indexOf(item);
        if (pos == 0) { // 第一条 : 图标大 | top消失 | bottom为1（消失）
            tvInfo.setTextColor(ContextCompat.getColor(mContext, R.color.txt_green_2));
            tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.txt_green_2));

            imgStep.setImageResource(R.drawable.step_cur);
            vTop.setVisibility(View.INVISIBLE);
            if (mData.size() == 1) {
                vBottom.setVisibility(View.INVISIBLE);
            }
        } else { // 图标小 | bottom最后一条消失 | top为不消失
            tvInfo.setTextColor(ContextCompat.getColor(mContext, R.color.txt_gray_2));
            tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.txt_gray_2));

            imgStep.setImageResource(R.drawable.step);
            if (pos == mData.size() - 1) {
                vBottom.setVisibility(View.INVISIBLE);
            }
        }
    }
}
