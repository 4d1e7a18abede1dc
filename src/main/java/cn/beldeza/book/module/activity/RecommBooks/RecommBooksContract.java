/*
 * Pairs the callbacks the book list screen must handle with the presenter method that loads a
 * page.
 */
package cn.beldeza.book.module.activity.RecommBooks;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.gsonbean.NetBookInfos;

import java.util.List;

public interface RecommBooksContract {
    interface RecommBooksView extends StateView {

        void showBooks(List<NetBookInfos.DataBean.ItemListBean> list);

        void showLoadMoreFailed();

        void showNetError();
    }

    abstract class RecommBooksPresenter extends BasePresenter<RecommBooksView> {
        /**
         * Package-private, so RecommBooksActivity in this package calls it after casting its
         * presenter.
         */
        abstract void loadBooks();
    }
}
