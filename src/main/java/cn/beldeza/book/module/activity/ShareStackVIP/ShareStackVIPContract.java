/*
 * Declares the view callbacks and the single presenter entry point that ShareStackVIPActivity and
 * ShareStackVIPPresenter use to exchange membership status.
 */
package cn.beldeza.book.module.activity.ShareStackVIP;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.module.bean.User;

public interface ShareStackVIPContract {

    interface View2 extends StateView {
        void showVipInfo(User user);
        void showNotVip();
    }

    abstract class Presenter extends BasePresenter<View2> {
        abstract void loadVipStatus();
    }
}
