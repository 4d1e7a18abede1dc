/*
 * Declares the contract for the follow screen. The presenter only loads pages, while the view
 * shows pages and the empty and error states, and exposes its list so the presenter can append to
 * it.
 */
package cn.beldeza.book.module.activity.MyFollow;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.gsonbean.MyFollowBean;

import java.util.List;

public interface MyFollowContract {
    abstract class MyFollowPresenterBase extends BasePresenter<MyFollowView> {
        /**
         * This method is package-private and abstract, so only a presenter in this package can
         * implement it.
         */
        abstract void loadFollows();
    }

    interface MyFollowView extends StateView {
        void showFollows(List<MyFollowBean.DataBean.ItemListBean> follows, boolean haveNoMore);

        List<MyFollowBean.DataBean.ItemListBean> getFollows();

        void showLoadMoreError();

        void showNetError();

        void showEmpty();
    }
}
