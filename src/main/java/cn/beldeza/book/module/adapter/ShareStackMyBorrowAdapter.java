/*
 * Shows the user's borrow records as rows with a title, an author, a pickup point, a cover, three
 * formatted dates and a status-dependent section. Data comes in through the constructor or
 * replaceBorrows, and the base adapter calls convert and then bindBorrowItem for each row.
 * bindBorrowItem first hides every optional section and then shows only the parts that match the
 * record's status, so a reused row never keeps parts from its last item. The cancel, renew and
 * take-number buttons are registered as child clicks for the owning screen to handle.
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
import cn.beldeza.book.gsonbean.ShareStackMyBorrowBean;
import cn.beldeza.book.utils.CommonUtils;
import cn.beldeza.book.utils.TextUtils2;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 读书仓页面，我的借阅适配器
 */

public class ShareStackMyBorrowAdapter extends BaseQuickAdapter<ShareStackMyBorrowBean.DataBean.ItemListBean, BaseViewHolder> {

    /**
     * These view fields are reassigned on every bindBorrowItem call, so between calls they refer
     * to the views of whichever row was bound last. They are read only inside that same call.
     */
    private Button btnCancelBorrow;
    private Button btnRenew;
    private Button btnTakeNum;
    private TextView tvFooterDate;
    private TextView tvBookRenewed;
    private TextView tvBookDate;
    private TextView tvBookReturnDate;
    private TextView tvBookReturn;
    private LinearLayout llBookRenew;
    private LinearLayout llBookTake;
    private LinearLayout llBookReturn;
    private LinearLayout llTakeFooter;
    private TextView tvMyBorrowLib;

    public ShareStackMyBorrowAdapter(@LayoutRes int layoutResId, @Nullable List<ShareStackMyBorrowBean.DataBean.ItemListBean> data) {
        super(layoutResId, data);
        // Unlike the other list adapters, this constructor swaps a null list for an empty one
        // straight away, so mData is never null even before replaceBorrows is called.
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = data;
        }
    }

    public void replaceBorrows(List<ShareStackMyBorrowBean.DataBean.ItemListBean> borrows) {
        if (borrows == null) {
            mData = new ArrayList<>();
        } else {
            mData = borrows;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareStackMyBorrowBean.DataBean.ItemListBean item) {
        bindBorrowItem(helper, item);
    }

    protected void bindBorrowItem(BaseViewHolder holder, ShareStackMyBorrowBean.DataBean.ItemListBean book) {
        btnCancelBorrow = holder.getView(R.id.btn_cancel_borrow);
        btnRenew = holder.getView(R.id.btn_book_renew);
        btnTakeNum = holder.getView(R.id.btn_footer_take_num);
        tvFooterDate = holder.getView(R.id.tv_footer_date);
        tvBookDate = holder.getView(R.id.tv_book_date);//到期时间
        tvBookReturnDate = holder.getView(R.id.tv_book_return_date);
        tvBookReturn = holder.getView(R.id.tv_book_return);
        tvBookRenewed = holder.getView(R.id.tv_book_renewed);
        llBookRenew = holder.getView(R.id.ll_book_renew);
        llBookReturn = holder.getView(R.id.ll_book_return);
        llBookTake = holder.getView(R.id.ll_book_take);
        llTakeFooter = holder.getView(R.id.ll_take_footer);
        tvMyBorrowLib = holder.getView(R.id.tv_my_borrow_lib);

        // TextUtils2.abbreviate shortens long titles to fit the row, using the two numeric limits
        // it is given.
        holder.setText(R.id.tv_my_borrow_name, TextUtils2.abbreviate(book.getTitle(), 8, 4));
        holder.setText(R.id.tv_my_borrow_author, book.getAuthor());
        holder.setText(R.id.tv_my_borrow_lib, book.getPoint_name());
        // The cover URL is stored as a tag on the ImageView. When a reused row is bound to the
        // same URL again, the Glide load is skipped, so the same image is not requested a second
        // time. The tag is set right after the load is started, and it uses the view's own id as
        // the key.
        if (!book.getImg().equals(holder.getView(R.id.img_borrow_book).getTag(R.id.img_borrow_book))) {
            Glide.with(mContext).load(book.getImg()).crossFade().error(R.drawable.book_no_pic).placeholder(R.drawable.book_no_pic).into((ImageView) holder.getView(R.id.img_borrow_book));
            holder.getView(R.id.img_borrow_book).setTag(R.id.img_borrow_book, book.getImg());
        }
        // Appending "" and parsing with Long.valueOf accepts either a numeric or a string getter
        // value. Text that is not an integer throws NumberFormatException while the row is being
        // bound.
        long l1 = Long.valueOf(book.getCreate_at() + "");
        long l2 = Long.valueOf(book.getEnd_date() + "");
        long l3 = Long.valueOf(book.getReturn_date() + "");

        holder.setText(R.id.tv_footer_date, CommonUtils.formatDateTime(l1));
        holder.setText(R.id.tv_book_date, CommonUtils.formatDateSlash(l2) + " 到期");
        holder.setText(R.id.tv_book_return_date, CommonUtils.formatDateSlash(l3));
        holder.setText(R.id.tv_book_take_time, book.getRemainTimeShow());
        // Every optional section is reset to GONE before the switch, because rows are recycled.
        // Without this step, a row that last showed a status-4 take section would still show it
        // after being rebound to a status-8 record.
        llBookRenew.setVisibility(View.GONE);
        llBookReturn.setVisibility(View.GONE);
        llBookTake.setVisibility(View.GONE);
        llTakeFooter.setVisibility(View.GONE);
        btnRenew.setVisibility(View.GONE);
        tvBookRenewed.setVisibility(View.GONE);
        tvBookReturnDate.setVisibility(View.GONE);
        tvMyBorrowLib.setVisibility(View.GONE);

        // Each status shows a different part. Status 4 shows the take section, the footer and the
        // library name. Status 5 shows the renew section with its button. Status 6 shows the renew
        // section with the renewed label. Statuses 7 and 8 show the return section with different
        // text, and only 8 shows the return date. Any other status leaves everything hidden.
        switch (book.getStatus()) {
            case 4:
                llBookTake.setVisibility(View.VISIBLE);
                llTakeFooter.setVisibility(View.VISIBLE);
                tvMyBorrowLib.setVisibility(View.VISIBLE);
                break;
            case 5:
                llBookRenew.setVisibility(View.VISIBLE);
                btnRenew.setVisibility(View.VISIBLE);
                break;
            case 6:
                llBookRenew.setVisibility(View.VISIBLE);
                tvBookRenewed.setVisibility(View.VISIBLE);
                break;
            case 7:
                llBookReturn.setVisibility(View.VISIBLE);
                tvBookReturn.setText("还书受理");
                tvBookReturnDate.setVisibility(View.GONE);
                break;
            case 8:
                llBookReturn.setVisibility(View.VISIBLE);
                tvBookReturn.setText("还书成功");
                tvBookReturnDate.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // The child-click listeners are registered whether the buttons are visible or not. A
        // hidden button cannot be tapped, so only the visible ones send clicks.
        holder.addOnClickListener(R.id.btn_cancel_borrow);
        holder.addOnClickListener(R.id.btn_book_renew);
        holder.addOnClickListener(R.id.btn_footer_take_num);
    }
}
