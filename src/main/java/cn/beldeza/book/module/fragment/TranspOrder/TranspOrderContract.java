/*
 * Pairs the order-list screen with its presenter. The view exposes its order list and shows
 * loaded, empty and failed states, message dialogs and cancel or renew results. The presenter
 * loads orders by type, fetches a pickup number, cancels an order at a list position and renews
 * one by id and bk code.
 */
package cn.beldeza.book.module.fragment.TranspOrder;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.gsonbean.ShareStackMyBorrowBean;

import java.util.List;

public interface TranspOrderContract {
    interface TranspOrderView extends StateView {
        List<ShareStackMyBorrowBean.DataBean.ItemListBean> getOrderList();

        void showOrderList(List<ShareStackMyBorrowBean.DataBean.ItemListBean> orderList, boolean noMoreData);

        void showEmpty();

        void showErrorToast();

        void showMessageDialog(String s);

        void onCancelSuccess(int position);

        void onCancelFailed();

        void reloadOrders();

        void onRenewFailed();
    }

    abstract class OrderPresenter extends BasePresenter<TranspOrderView> {

        abstract void loadOrders(int orderType);
        abstract void takeNumber(String orderId);
        abstract void cancelOrder(String id, int position);
        abstract void renewOrder(String id, String bkCode);
    }
}
