/*
 * Declares what the borrow-order screen and its presenter exchange. The view receives paged
 * orders, suggested books, order-edit failures and tracking records. It also hands out its own
 * order list, so the presenter can merge pages into it. The presenter type adds nothing to the
 * base presenter.
 */
package cn.beldeza.book.module.fragment.BorrowOrder;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.LogisticInfo;
import cn.beldeza.book.module.bean.Order;

import java.util.List;

public interface BorrowOrderContract {
    interface View2 extends StateView {
        void showOrders(List<Order> orders, boolean last);

        void showLoadOrdersError(int code, String msg);

        /**
         * Must return the list the view actually displays, because the presenter clears it and
         * appends to it in place.
         */
        List<Order> getOrders();

        void showProbableBooks(List<Book> books);

        void showProbableBooksError(int code, String msg);

        void showEditOrderError(int code, String msg);

        void showEditOrderFailure(int code, String msg);

        void showLogisticInfo(List<LogisticInfo> logisticInfos, String postId, String postName);

        void showLogisticError(int code, String msg);

    }

    abstract class Presenter extends BasePresenter<View2> {
    }
}
