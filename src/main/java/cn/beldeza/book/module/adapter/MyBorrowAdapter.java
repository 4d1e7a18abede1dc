/*
 * Binds each borrowed book to a row and uses the numeric book_status to decide which status label,
 * due date, badge image and action buttons appear. convert passes each row to bindBorrowItem.
 * bindBorrowItem first hides every optional view and clears the badge, then shows the subset for
 * the status. The renew, return and borrow-again buttons are registered as child click targets, so
 * the screen hosting the list reacts to them through the adapter's child click callback.
 * updateData swaps the whole list and redraws.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.MyBorrowBean;
import cn.beldeza.book.utils.DateUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * These fields point at the views of whichever row was bound last; each bind overwrites them, so
 * they hold no per-item state.
 */
public class MyBorrowAdapter extends BaseQuickAdapter<MyBorrowBean.DataBean.ItemListBean, BaseViewHolder> {
    private LinearLayout renewLayout;
    private TextView statusText;
    private Button renewButton;
    private Button backButton;
    private TextView dateText;
    private TextView overdueText;
    private Button borrowAgainButton;

    @Override
    protected void convert(BaseViewHolder helper, MyBorrowBean.DataBean.ItemListBean item) {
        bindBorrowItem(helper, item);
    }

    public MyBorrowAdapter(@LayoutRes int layoutResId, @Nullable List<MyBorrowBean.DataBean.ItemListBean> data) {
        super(layoutResId, data);
        // A null list is replaced by an empty one, so later binds and size checks do not meet
        // null.
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = data;
        }

    }

    /**
     * Replaces the backing list instead of copying it, then redraws every row; a null argument
     * yields an empty list.
     */
    public void updateData(List<MyBorrowBean.DataBean.ItemListBean> data) {
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = data;
        }
        notifyDataSetChanged();
    }

    protected void bindBorrowItem(BaseViewHolder helper, MyBorrowBean.DataBean.ItemListBean item) {
        helper.setText(R.id.tv_my_borrow_name, item.book_name);
        helper.setText(R.id.tv_my_borrow_author, item.author);
        helper.setText(R.id.tv_my_borrow_lib, item.name);
        helper.setText(R.id.tv_book_date, item.end_date);

        renewLayout = helper.getView(R.id.ll_book_renew);
        statusText = helper.getView(R.id.tv_book_status);
        renewButton = helper.getView(R.id.btn_book_renew);
        backButton = helper.getView(R.id.btn_book_back_lib);
        dateText = helper.getView(R.id.tv_book_date);
        overdueText = helper.getView(R.id.tv_over_date);
        borrowAgainButton = helper.getView(R.id.btn_borrow_again);

        // Rows are recycled, so every optional view is hidden first; otherwise a view shown for
        // one status would stay visible after the holder is reused for an item with another
        // status.
        statusText.setVisibility(View.GONE);
        renewButton.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        dateText.setVisibility(View.GONE);
        overdueText.setVisibility(View.GONE);
        borrowAgainButton.setVisibility(View.GONE);
        ImageView restImage = helper.getView(R.id.imgRest);
        // Clearing cancels any pending badge load for this recycled view, so a late-finishing
        // request from an earlier item cannot fill this row.
        Glide.clear(restImage);
        restImage.setImageDrawable(null);
        // Statuses other than those listed leave all optional views hidden, and only the shared
        // text fields and the cover image are shown.
        switch (item.book_status) {
            case 3: //打包中
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("打包中");
                break;
            case 4: //配送中
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("配送中");
                break;
            case 5: //已送达
                // Dashes become slashes and the first five characters are dropped, so an end date
                // in the form yyyy-MM-dd shows as MM/dd, followed by a tab and the due label.
                String borrowDate = item.end_date.replace("-", "/").substring(5);
                dateText.setVisibility(View.VISIBLE);
                dateText.setText(borrowDate + "\t到期");
                renewButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);
                break;
            case 6: //已续借
                // Only days-left values below zero or from zero to three get a badge; larger
                // values leave the badge empty after the clear above.
                long leftDate = DateUtils.daysUntil(item.end_date);
                if (leftDate < 0) {
                    Glide.with(mContext).load(R.drawable.rest_none).crossFade().into((ImageView) helper.getView(R.id.imgRest));
                }else if (leftDate == 0) {
                    Glide.with(mContext).load(R.drawable.rest_today).crossFade().into((ImageView) helper.getView(R.id.imgRest));
                }else if (leftDate == 1) {
                    Glide.with(mContext).load(R.drawable.rest_one).crossFade().into((ImageView) helper.getView(R.id.imgRest));
                }else if (leftDate == 2) {
                    Glide.with(mContext).load(R.drawable.rest_two).crossFade().into((ImageView) helper.getView(R.id.imgRest));
                } else if (leftDate == 3) {
                    Glide.with(mContext).load(R.drawable.rest_three).crossFade().into((ImageView) helper.getView(R.id.imgRest));
                }
                String returnDate = item.end_date.replace("-", "/").substring(5);
                dateText.setVisibility(View.VISIBLE);
                dateText.setText(returnDate + "\t到期");
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("已续借");
                backButton.setVisibility(View.VISIBLE);
                break;
            case 7: //还书受理
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("还书受理");
                borrowAgainButton.setVisibility(View.VISIBLE);
                break;
            case 8: //还书成功
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("还书成功");
                borrowAgainButton.setVisibility(View.VISIBLE);
                break;
            case 20: //还书失败
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("还书失败");
                break;
        }


        // The cover loads for every status, with a placeholder shown until the image arrives.
        Glide.with(mContext).load(item.img).crossFade().placeholder(R.drawable.book_no_pic).into((ImageView) helper.getView(R.id.img_borrow_book));

        // These three ids are the only child views that report taps; the hosting screen tells them
        // apart by view id.
        helper.addOnClickListener(R.id.btn_borrow_again);
        helper.addOnClickListener(R.id.btn_book_renew);
        helper.addOnClickListener(R.id.btn_book_back_lib);
    }
}
