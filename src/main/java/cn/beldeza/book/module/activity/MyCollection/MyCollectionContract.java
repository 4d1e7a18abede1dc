/*
 * Declares the collection screen's callbacks and a presenter base whose one abstract method loads
 * a page. getBooks hands the view's list to the presenter to fill in place.
 */
package cn.beldeza.book.module.activity.MyCollection;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.module.bean.Book;

import java.util.List;

public interface MyCollectionContract {

    interface MyCollectionView extends StateView{
        void showBooks(List<Book> books, boolean isLastPage);
        List<Book> getBooks();
        void showLoadMoreFailed();
        void showNetError();
        void showEmpty();
    }
    abstract class MyCollectionBasePresenter extends BasePresenter<MyCollectionView> {
        /**
         * Package-private, so callers must sit in this package.
         */
        abstract void loadBooks(String isbnKeyword, String authorKeyword, String bookNameKeyword);
    }
}
