/*
 * Lists search results as rows of cover, title, author and brief. bindBook runs the title and the
 * author through CommonUtils.highlightKeyword, using the keyword and highlightColor fields.
 * Html.fromHtml then turns the returned markup into styled text, so both fields are read on every
 * bind.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.ImageView;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.utils.CommonUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassifySearchRetAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {

    /**
     * The search term that CommonUtils.highlightKeyword marks in both the title and the author. It starts
     * out empty.
     */
    private String keyword = "";
    /**
     * Color string handed to highlightKeyword for the marked parts of the title and author.
     */
    private String highlightColor = "#32A990";

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Book book) {
        bindBook(baseViewHolder, book);
    }

    public ClassifySearchRetAdapter(@LayoutRes int layoutResId, @Nullable List<Book> data) {
        super(layoutResId, data);
        if(highlightColor == null || highlightColor.length() <= 0) {
            highlightColor = "#32A990";
        }
    }

    protected void bindBook(BaseViewHolder holder, Book book) {
        ImageView view = holder.getView(R.id.imgBookPic);
        // Uses the application context, so Glide does not tie this load to the lifecycle of the
        // screen holding the list.
        Glide
                .with(App.getContext())
                .load(book.getImagesUrl())
                .placeholder(R.drawable.book_no_pic)
                .crossFade()
                .into(view);


        holder.setText(R.id.tvBookName, Html.fromHtml(CommonUtils.highlightKeyword(book.getBookName(), keyword, highlightColor)));
        holder.setText(R.id.tvAuthor, Html.fromHtml(CommonUtils.highlightKeyword(book.getAuthor(), keyword, highlightColor)));
        // Two tab characters before the brief indent its first line.
        holder.setText(R.id.tvBrief, "\t\t" + book.getBrief());
    }

}
