/*
 * Declares both sides of the fans screen. The presenter must load pages and send unfollow
 * requests. The view must show pages, the empty and error states and the unfollow results, and
 * must expose its list so the presenter can append to it.
 */
package cn.beldeza.book.module.activity.MyFans;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.gsonbean.MyFansBean;

import java.util.List;

public interface MyFansContract {
    abstract class MyFansPresenterBase extends BasePresenter<MyFansView> {
        /**
         * These abstract methods are package-private, so a presenter that implements them has to
         * sit in this package.
         */
        abstract void loadFans();
        abstract void unfollow(int study_id, String user_id);
    }

    interface MyFansView extends StateView {
        void showFans(List<MyFansBean.DataBean.ItemListBean> fans, boolean haveNoMore);
        List<MyFansBean.DataBean.ItemListBean> getFans();
        void showLoadMoreError();
        void showNetError();
        void showEmpty();
        void onUnfollowSuccess();
        void onUnfollowError();
    }
}
