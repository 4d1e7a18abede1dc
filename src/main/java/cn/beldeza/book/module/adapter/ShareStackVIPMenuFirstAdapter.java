/*
 * Shows the top-level VIP choices as rows, each with a title and a checkbox that reflects the
 * item's own isCk flag. The list comes from the constructor or replaceVipFirstItems, and the base
 * adapter calls convert and then bindVipFirstItem for each row. Tapping a row is sent out as a
 * child click and is not handled here.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.ShareStackVIPMenuBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 读书仓VIP页面-VIP选择按钮
 */

public class ShareStackVIPMenuFirstAdapter extends BaseQuickAdapter<ShareStackVIPMenuBean.DataBean.ItemListBean, BaseViewHolder> {

    public ShareStackVIPMenuFirstAdapter(@LayoutRes int layoutResId, @Nullable List<ShareStackVIPMenuBean.DataBean.ItemListBean> data) {
        super(layoutResId, data);
    }

    /**
     * A null argument is stored as an empty list, and a non-null list is kept by reference.
     * notifyDataSetChanged then rebinds every row, which is how changed isCk flags reach the
     * checkboxes.
     */
    public void replaceVipFirstItems(List<ShareStackVIPMenuBean.DataBean.ItemListBean> vipMenu) {
        if (vipMenu == null) {
            mData = new ArrayList<>();
        } else {
            mData = vipMenu;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareStackVIPMenuBean.DataBean.ItemListBean item) {
        bindVipFirstItem(helper, item);
    }

    protected void bindVipFirstItem(BaseViewHolder holder, ShareStackVIPMenuBean.DataBean.ItemListBean bean) {
        TextView textView = holder.getView(R.id.tvVIPFirstTitle);
        textView.setText(bean.getTitle());
        LinearLayout llVipSecond = holder.getView(R.id.llVIPFirst);
        // The whole llVIPFirst row is registered as the click target, not the checkbox alone.
        holder.addOnClickListener(R.id.llVIPFirst);
        CheckBox cbVipSecond = holder.getView(R.id.cbVIPFirst);
        // Setting the checked state in both branches clears a state left over from a recycled row.
        if (bean.isCk()) {
            cbVipSecond.setChecked(true);
        } else {
            cbVipSecond.setChecked(false);
        }
    }
}
