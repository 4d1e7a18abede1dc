/*
 * Binds each Book to a row that shows only its cover image, loaded by Glide into iv_borrow_iv with
 * a placeholder and cross-fade. The adapter framework calls convert for every row it binds, and
 * convert hands the work to bindBook.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.beldeza.book.R;
import cn.beldeza.book.module.bean.Book;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

// 借阅订单图书adapter
public class BorrowOrderBookAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {
    /**
     * Holds the list given to the constructor, or a new empty list when that list is null.
     */
    List<Book> books;


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Book book) {
        bindBook(baseViewHolder, book);
    }

    public BorrowOrderBookAdapter(@LayoutRes int layoutResId, @Nullable List<Book> data) {
        super(layoutResId, data);
        if (data == null) {
            this.books = new ArrayList<>();
        } else {
            this.books = data;
        }
    }


    protected void bindBook(BaseViewHolder holder, Book book) {
        Glide
                .with(mContext)
                .load(book.getImagesUrl())
                .placeholder(R.drawable.book_no_pic)
                .crossFade()
                .into((ImageView) holder.getView(R.id.iv_borrow_iv));
    }
}
