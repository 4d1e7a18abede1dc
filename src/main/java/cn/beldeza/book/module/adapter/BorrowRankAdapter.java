/*
 * Binds each Book of a ranking list to a row with its name, author and cover. It registers the
 * borrow button so taps on it reach the adapter's item-child click listener with that row's
 * position.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.module.bean.Book;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BorrowRankAdapter extends BaseQuickAdapter<Book,BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Book book) {
        bindBook(baseViewHolder, book);
    }

    public BorrowRankAdapter(@LayoutRes int layoutResId, @Nullable List<Book> data) {
        super(layoutResId, data);
    }

    protected void bindBook(BaseViewHolder holder, Book book) {
        holder.setText(R.id.tvBookName, book.getBookName());
        holder.setText(R.id.tvAuthor, book.getAuthor());

        // The load uses the application context, so Glide ties it to the app's lifetime rather
        // than to the screen showing the list.
        Glide
                .with(App.getContext())
                .load(book.getImagesUrl())
                .placeholder(R.drawable.book_no_pic)
                .crossFade()
                .into((ImageView) holder.getView(R.id.imgBookPic));
        holder.addOnClickListener(R.id.btnBorrow);
    }

}
