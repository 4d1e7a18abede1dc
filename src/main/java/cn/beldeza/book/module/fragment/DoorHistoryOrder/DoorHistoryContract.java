/*
 * Pairs a view interface for showing paged orders, empty and error states, row removal and
 * logistics with an abstract presenter that loads, cancels and deletes orders and looks up
 * logistics.
 */
package cn.beldeza.book.module.fragment.DoorHistoryOrder;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.gsonbean.DoorHistoryOrder;
import cn.beldeza.book.module.bean.LogisticInfo;

import java.util.List;

public interface DoorHistoryContract {
    interface DoorHistoryView extends StateView {
        List<DoorHistoryOrder.DataBean.ItemListBean> getOrders();

        void showOrders(List<DoorHistoryOrder.DataBean.ItemListBean> orders, boolean noMore);

        void showNetError();

        void showEmpty();

        /**
         * Takes no order id, so an implementation must itself remember which order the last cancel
         * or delete targeted.
         */
        void removeCurrentOrder();

        void showError(int status, String msg);

        void showLogistics(List<LogisticInfo> logisticInfos, String logNO, String logComlany);

    }

    abstract class DoorHistoryPresenter extends BasePresenter<DoorHistoryView> {
        /**
         * Presenter operations are package-private, so only classes in this package can call them.
         */
        abstract void loadOrders(int orderType);

        abstract void cancelOrder(String orderId);

        abstract void deleteOrder(String orderId);

        abstract void loadLogistics(String orderId);

    }
}
