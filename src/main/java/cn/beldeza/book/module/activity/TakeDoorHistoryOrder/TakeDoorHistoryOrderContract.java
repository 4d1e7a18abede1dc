/*
 * Pairs the door history screen's view type with its presenter type; neither adds any members to
 * StateView or BasePresenter.
 */
package cn.beldeza.book.module.activity.TakeDoorHistoryOrder;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;

public interface TakeDoorHistoryOrderContract {
    interface View2 extends StateView {
    }

    abstract class Presenter extends BasePresenter<View2> {

    }
}
