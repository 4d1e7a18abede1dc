/*
 * A presenter that stores the view it is constructed with and issues no requests of its own.
 */
package cn.beldeza.book.module.activity.LogisticInfo;

public class LogisticInfoPresenter extends LogisticInfoContract.LogisticInfoBasePresenter {
    LogisticInfoContract.LogisticInfoView view;

    public LogisticInfoPresenter(LogisticInfoContract.LogisticInfoView view) {
        this.view = view;
    }

}
