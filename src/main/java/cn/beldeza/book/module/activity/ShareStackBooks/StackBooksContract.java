/*
 * Pairs the share stack presenter, whose one operation is loadBooks, with the view calls it makes
 * back: tags, a page of books with an end flag, access to the shared book list, and two error
 * states.
 */
package cn.beldeza.book.module.activity.ShareStackBooks;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.gsonbean.ShareStackBooksBean;

import java.util.List;

public interface StackBooksContract {
    abstract class StackBooksPresenter extends BasePresenter<StackBooksView> {
        abstract void loadBooks(String userId, String pointId, String currentTag);
    }

    interface StackBooksView extends StateView {
        void showTags(List<ShareStackBooksBean.DataBean.MetaBean.TagListBean> bean, int total);

        void showBooks(List<ShareStackBooksBean.DataBean.ItemListBean> bean, boolean isLast);

        List<ShareStackBooksBean.DataBean.ItemListBean> getBooks();
        void showNetError();
        void showLoadMoreError();
    }
}
