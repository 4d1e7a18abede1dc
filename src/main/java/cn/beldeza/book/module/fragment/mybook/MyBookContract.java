/*
 * Pairs a StateView that can display a User with an abstract presenter, bound to that view, whose
 * one job is loadData.
 */
package cn.beldeza.book.module.fragment.mybook;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.module.bean.User;

public interface MyBookContract {
    interface MyBookView extends StateView {
        void showUserInfo(User userInfo);
    }

    abstract class Presenter extends BasePresenter<MyBookView> {
        abstract void loadData();
    }
}
