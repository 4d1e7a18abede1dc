/*
 * Pairs the logistic info view with its presenter base. The view adds nothing beyond StateView,
 * and the presenter base declares no methods.
 */
package cn.beldeza.book.module.activity.LogisticInfo;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;

public interface LogisticInfoContract {
    interface LogisticInfoView extends StateView {
    }
    abstract  class LogisticInfoBasePresenter extends BasePresenter<LogisticInfoView> {

    }
}
