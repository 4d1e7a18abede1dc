/*
 * Pairs the search screen's view and presenter: the presenter loads libraries, hot tags and book
 * pages, and answers through the view's show methods.
 */
package cn.beldeza.book.module.activity.SearchBook;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.gsonbean.LibCardBean;
import cn.beldeza.book.module.bean.Book;

import com.dorvator.tagview.TagBean;

import java.util.ArrayList;
import java.util.List;

public interface SearchBookContract {
    /**
     * getBooks exposes the view's current book list, and showError2 reports a failed book load.
     */
    interface SearchBookView extends StateView {
        void showHotTags(ArrayList<TagBean> hotTags);

        void showBooks(List<Book> mBooks, boolean isLast);

        void showLibraries(List<LibCardBean.DataBean.ItemListBean> itemListBeanList);

        void showDefaultLibrary(List<LibCardBean.DataBean.ItemListBean> itemListBeanList);

        void showError2();

        List<Book> getBooks();
    }

    abstract class SearchBookPresenter extends BasePresenter<SearchBookView> {
        abstract void loadLibraries();

        abstract void loadHotTags(ArrayList<TagBean> hotTags);

        abstract void searchBooks(String keyword);
    }
}
