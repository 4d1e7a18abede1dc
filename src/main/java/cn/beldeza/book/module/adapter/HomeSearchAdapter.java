/*
 * Binds search results. Each row shows a cover, then the book name and author with the current
 * keyword marked up by CommonUtils.highlightKeyword and rendered through Html.fromHtml, then an
 * indented brief. The host sets the keyword through setKeyword, and every row bound afterwards
 * uses it.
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

public class HomeSearchAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {

    /**
     * Starts empty until setKeyword is called. It is passed unchanged to highlightKeyword for both
     * the name and the author.
     */
    private String keyword = "";
    private String highlightColor = "#32A990";

    public HomeSearchAdapter(@LayoutRes int layoutResId, @Nullable List<Book> data) {
        super(layoutResId, data);
        if ((highlightColor == null) || (highlightColor.length() <= 0)) {
            highlightColor = "#32A990"; //默认高亮颜色
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Book item) {
        bindSearchItem(helper, item);
    }

    protected void bindSearchItem(BaseViewHolder helper, Book item) {

        ImageView imgBook = (ImageView) helper.getView(R.id.imgBookPic);
        // Glide is tied to the application context here rather than the adapter's context, so the
        // load does not follow the hosting screen's lifecycle.
        Glide.with(App.getContext())
                .load(item.getImagesUrl())
                .placeholder(R.drawable.book_no_pic)
                .crossFade()
                .into(imgBook);

        helper.setText(R.id.tvBookName, Html.fromHtml(CommonUtils.highlightKeyword(item.getBookName(), keyword, highlightColor)));
        helper.setText(R.id.tvAuthor, Html.fromHtml(CommonUtils.highlightKeyword(item.getAuthor(), keyword, highlightColor)));
        // Two tab characters indent the start of the brief.
        helper.setText(R.id.tvBrief, "\t\t" + item.getBrief());
    }

    /**
     * Only rows bound after this call use the new keyword. Nothing here refreshes rows already on
     * screen.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
