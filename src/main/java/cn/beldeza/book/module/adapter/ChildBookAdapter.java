/*
 * Binds each Book to a row with its name, author and a cover that Glide loads with a placeholder
 * and cross-fade. convert is called by the adapter framework for every bound row and delegates to
 * bindBook.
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

import java.util.List;

public class ChildBookAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Book book) {
        bindBook(baseViewHolder, book);
    }

    public ChildBookAdapter(@LayoutRes int layoutResId, @Nullable List<Book> data) {
        super(layoutResId, data);
    }

    protected void bindBook(BaseViewHolder holder, Book book) {
        holder.setText(R.id.tvBookName, book.getBookName());
        holder.setText(R.id.tvAuthor, book.getAuthor());

        Glide
                .with(mContext)
                .load(book.getImagesUrl())
                .placeholder(R.drawable.book_no_pic)
                .crossFade()
                .into((ImageView) holder.getView(R.id.imgBookPic));
        // Registering btnBorrow routes its taps to the item-child click listener, which receives
        // the row position and uses it to find the Book.
        holder.addOnClickListener(R.id.btnBorrow);
        holder.addOnClickListener(R.id.btnBorrow);
    }
}
