/*
 * Shows the cover images of one door order's books. Each row is a Glide load of BooksBean.img into
 * iv_borrow_iv with a placeholder. DoorHistoryOrderAdapter creates one of these for each order
 * card it binds.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.DoorHistoryOrder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DoorOrderBookAdapter extends BaseQuickAdapter<DoorHistoryOrder.DataBean.ItemListBean.BooksBean,BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, DoorHistoryOrder.DataBean.ItemListBean.BooksBean book) {
        bindBook(baseViewHolder, book);
    }

    public DoorOrderBookAdapter(@LayoutRes int layoutResId, @Nullable List<DoorHistoryOrder.DataBean.ItemListBean.BooksBean> books) {
        super(layoutResId, books);
        // After the super call, a null list is swapped for a new empty one, so the data is a list
        // even when none was given.
        if (books == null) {
            this.mData = new ArrayList<>();
        } else {
            this.mData = books;
        }
    }


    protected void bindBook(BaseViewHolder holder, DoorHistoryOrder.DataBean.ItemListBean.BooksBean book) {
        Glide
                .with(mContext)
                .load(book.img)
                .placeholder(R.drawable.book_no_pic)
                .crossFade()
                .into((ImageView) holder.getView(R.id.iv_borrow_iv));
    }
}
