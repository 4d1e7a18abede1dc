/*
 * Shows the books of a borrow order, one row per Book, with name, author, cover and a status label
 * chosen from the book's status code. convert passes each bound row to bindBook. The renew button
 * and remark area are registered as child click targets, so taps on them reach the item-child
 * click listener that the owner sets on this adapter, together with the row position.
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
import cn.beldeza.book.module.bean.Book;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BorrowOrderDetailAdapter extends BaseQuickAdapter<Book,BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Book book) {
        bindBook(baseViewHolder, book);
    }

    public BorrowOrderDetailAdapter(@LayoutRes int layoutResId, @Nullable List<Book> data) {
        super(layoutResId, data);
    }

    /**
     * Stores the given list itself as the adapter data, not a copy, so later changes to it appear
     * after the next redraw. A null list becomes a new empty list, so the adapter shows zero rows.
     */
    public void replaceData(List<Book> mData) {
        if (mData == null) {
            this.mData = new ArrayList<>();
        } else {
            this.mData = mData;
        }
        notifyDataSetChanged();
    }
    protected void bindBook(BaseViewHolder holder,  Book book) {
        final TextView tvBookStatus = holder.getView(R.id.tvBookStatus);
        final LinearLayout llBookDateRenew = holder.getView(R.id.ll_book_date_renew);
        final LinearLayout llRemark = holder.getView(R.id.llBookRemark);
        final TextView tv_book_date = holder.getView(R.id.tv_book_date);
        final Button btn_book_renew = holder.getView(R.id.btn_book_renew);
        holder.setText(R.id.tv_borrow_book_name,book.getBookName());
        holder.setText(R.id.tv_borrow_book_author,book.getAuthor());
        Glide.with(mContext).load(book.getImagesUrl()).placeholder(R.drawable.book_no_pic)
                .into((ImageView) holder.getView(R.id.img_borrow_book));
        // Rows are recycled, so every bind makes the remark line visible and hides the
        // date-and-renew block. Only the arrived case below reverses this; without the reset, a
        // recycled row would keep the layout of the book it showed before.
        llRemark.setVisibility(View.VISIBLE);
        llBookDateRenew.setVisibility(View.GONE);
        switch (book.getBookStatus()) {
            case Book.StaPendPay:
                tvBookStatus.setText("待付款");
                break;
            case Book.StaPendAccept:
                tvBookStatus.setText("待受理");
                break;
            case Book.StaFinding:
                tvBookStatus.setText("找书中");
                break;
            case Book.StaPacking:
                tvBookStatus.setText("打包中");
                break;
            case Book.StaDispatching:
                tvBookStatus.setText("配送中");
                break;
            case Book.StaArrived:
                tvBookStatus.setText("已送达（可续借）");
                llRemark.setVisibility(View.GONE);
                llBookDateRenew.setVisibility(View.VISIBLE);
                // The text is the book's end date with a fixed suffix. It is written only in the
                // arrived state, the only state that shows this block.
                tv_book_date.setText(book.getEndDate() + "到期");
                break;
            case Book.StaRenewed:
                tvBookStatus.setText("已续借");
                break;
            case Book.StaReturnAccepted:
                tvBookStatus.setText("还书受理成功");
                break;
            case Book.StaReturnSuc:
                tvBookStatus.setText("还书成功");
                break;
            case Book.StaReturnFail:
                tvBookStatus.setText("还书失败");
                break;
            case Book.StaCanceled:
                tvBookStatus.setText("借阅取消");
                break;
            // Any status code not matched above gets the fallback label.
            default:
                tvBookStatus.setText("未知");
                break;
        }
        holder.addOnClickListener(R.id.btn_book_renew);
        holder.addOnClickListener(R.id.llBookRemark);
    }
}
