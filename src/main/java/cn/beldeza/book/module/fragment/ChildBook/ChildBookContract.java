/*
 * Declares what a paged book-list view and its presenter exchange: the view shows pages and errors
 * and exposes its list, while the presenter loads books for a route.
 */
package cn.beldeza.book.module.fragment.ChildBook;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.module.bean.Book;

import java.util.List;

public interface ChildBookContract {
    interface View2 extends StateView {
        void showLoadError(int code, String msg);

        void showBooks(List<Book> books, boolean lastPage);

        List<Book> getBooks();

        void showNetError();
    }

    abstract class Presenter extends BasePresenter<View2> {
        abstract void loadChildrenBooks(String route);
    }
}
