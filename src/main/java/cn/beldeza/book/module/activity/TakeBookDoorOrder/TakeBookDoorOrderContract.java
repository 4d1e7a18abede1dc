/*
 * Declares the two sides of the order screen: a presenter that loads a default order and submits
 * one, and a view that receives the result. The abstract methods are package-private, so they can
 * be implemented and called only from this package.
 */
package cn.beldeza.book.module.activity.TakeBookDoorOrder;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.gsonbean.SendAddrInfoskBean;
import cn.beldeza.book.gsonbean.TakeDoorOrder;
import cn.beldeza.book.module.activity.TakeBookDoor.TakeBookDoorContract;
import cn.beldeza.book.module.bean.BookAgency;

import java.util.List;

public interface TakeBookDoorOrderContract {

    abstract class OrderPresenter extends BasePresenter<TakeBookDoorContract.TakeBookDoorView> {

        /**
         * number is the book count and mCityCode the city. The result comes back through
         * showOrder, or through showNetError on failure.
         */
        abstract void loadOrder(int number, String mCityCode);

        /**
         * Sends the first agency's books with the fee, address and receiver. Acceptance ends in
         * onOrderSubmitted, and a server failure ends in showError(String).
         */
        abstract void submitOrder(List<BookAgency> bookAgencies, TakeDoorOrder.DataBean.ItemBean itemBean, SendAddrInfoskBean.DataBean.ItemListBean address, TakeDoorOrder.DataBean.ItemBean.ReceiverBean receiver);

    }

    interface OrderView extends StateView {

        void showOrder(TakeDoorOrder.DataBean.ItemBean order);

        void showError(String msg);

        void showNetError();

        void onOrderSubmitted();
    }
}
