/*
 * Declares the calls between the new-books screen and its presenter: the view extends StateView
 * with three result callbacks, and the presenter base adds a single package-private loadData
 * request.
 */
package cn.beldeza.book.module.activity.NewShelves;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.gsonbean.NetBookInfos;

import java.util.List;

public interface NewShelvesContract {
    interface NewShelvesView extends StateView {
        void showBooks(List<NetBookInfos.DataBean.ItemListBean> bookList);
        void showLoadMoreFail();
        void showNetError();
    }

    abstract class NewShelvesPresenterBase extends BasePresenter<NewShelvesView> {
        abstract void  loadData();

    }
}
