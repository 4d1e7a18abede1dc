/*
 * Shows each book of an order with its cover, title, author and a status label chosen from its
 * numeric status code. convert forwards each item to bindBookStatus. updateData swaps the backing
 * list, using an empty list for null, and redraws. The remark area is registered as a child click
 * target, so the hosting screen can react to taps on it.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.DoorHistoryOrder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SendOrderDetailAdapter extends BaseQuickAdapter<DoorHistoryOrder.DataBean.ItemBean.BooksBean, BaseViewHolder> {
    public SendOrderDetailAdapter(@LayoutRes int layoutResId, @Nullable List<DoorHistoryOrder.DataBean.ItemBean.BooksBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoorHistoryOrder.DataBean.ItemBean.BooksBean item) {
        bindBookStatus(helper, item);
    }

    /**
     * Null becomes an empty list; a non-null list is used without copying, so later changes made
     * by the caller show up at the next redraw.
     */
    public void updateData(@Nullable List<DoorHistoryOrder.DataBean.ItemBean.BooksBean> data) {
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = data;
        }
        notifyDataSetChanged();
    }

    protected void bindBookStatus(BaseViewHolder helper, DoorHistoryOrder.DataBean.ItemBean.BooksBean item) {
        Glide.with(mContext).load(item.img).placeholder(R.drawable.book_no_pic).crossFade().into((ImageView) helper.getView(R.id.img_borrow_book));
        helper.setText(R.id.tv_borrow_book_name, item.book_name);
        helper.setText(R.id.tv_borrow_book_author, item.author);

        //根据状态码设置部分视图
        LinearLayout llBookRemark = helper.getView(R.id.llBookRemark);
        TextView tvBookStatus = helper.getView(R.id.tvBookStatus);
        // Every branch sets the text, so a recycled row never keeps the label of the item it
        // showed before. Codes 9 and 11 to 19 are not listed and fall through to the default.
        switch (item.status) {
            case 0: // 待付款
                tvBookStatus.setText("待付款");
                break;
            case 1: // 待受理
                tvBookStatus.setText("待受理");
                break;
            case 2: // 找书中
                tvBookStatus.setText("找书中");
                break;
            case 3: // 打包中
                tvBookStatus.setText("打包中");
                break;
            case 4: // 配送中
                tvBookStatus.setText("配送中");
                break;
            case 5: // 已送达（可续借）
                tvBookStatus.setText("已送达（可续借）");
                break;
            case 6: // 已续借
                tvBookStatus.setText("已续借");
                break;
            case 7: // 还书受理成功
                tvBookStatus.setText("还书受理成功");
                break;
            case 8: // 还书成功
                tvBookStatus.setText("还书成功");
                break;
            case 10: // 借阅取消
                tvBookStatus.setText("借阅取消");
                break;
            case 20: // 还书失败
                tvBookStatus.setText("还书失败");
                break;
            // Any code outside the listed ones, such as 9 or a negative value, shows the unknown
            // label.
            default: // 未知
                tvBookStatus.setText("未知");
                break;
        }

        // Taps on the remark area reach the hosting screen through the adapter's child click
        // callback, together with this row's position.
        helper.addOnClickListener(R.id.llBookRemark);
    }
}
