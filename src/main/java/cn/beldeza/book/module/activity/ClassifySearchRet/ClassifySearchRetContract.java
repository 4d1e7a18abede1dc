/*
 * Pairs the category search view with its presenter: the presenter loads pages by keyword, and the
 * view shows them or an error and supplies the list and library number.
 */
package cn.beldeza.book.module.activity.ClassifySearchRet;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.module.bean.Book;

import java.util.List;

public interface ClassifySearchRetContract {
    abstract class ClassifySearchRetPresenterBase extends BasePresenter<ClassifySearchRetView> {
        abstract void loadBooks(String keyWords);
    }

    interface ClassifySearchRetView extends StateView {
        void showBooks(List<Book> books, boolean isLastPage);

        void showLoadError();

        /**
         * Must return the same list every time, because the presenter appends to it.
         */
        List<Book> getBooks();

        String getLibNo();
    }
}
