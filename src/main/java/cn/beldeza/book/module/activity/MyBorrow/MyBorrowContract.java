/*
 * Pairs the borrow screen's view interface, which adds nothing to StateView, with its presenter
 * base.
 */
package cn.beldeza.book.module.activity.MyBorrow;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;

public interface MyBorrowContract {

    interface MyBorrowView extends StateView{

    }
    abstract class MyBorrowBasePresenter extends BasePresenter<MyBorrowView> {
    }
}
