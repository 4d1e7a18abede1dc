/*
 * Pairs the order-detail view's display callbacks with the presenter's three loads. Each load
 * (order detail, logistics, recommended books) has a success callback and an error callback that
 * takes a code and a message.
 */
package cn.beldeza.book.module.activity.BorrowOrderDetail;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.LogisticInfo;
import cn.beldeza.book.module.bean.Order;

import java.util.List;

public interface BorrowOrderDetailContract {

    interface BorrowOrderDetailView extends StateView {

        /**
         * In the presenter shown, a code of -1 means a request or parse failure on the client
         * side. Any other code is taken from the server response.
         */
        void showOrderDetailError(int code,String msg);

        void showOrderDetail(Order order);

        void showProbablyBooks(List<Book> books);

        void showLogisticInfo(List<LogisticInfo> items,String postId,String postName);

        void showLogisticError(int code,String msg);

        void showProbablyBooksError(int code,String msg);

    }

    abstract  class BorrowOrderDetailPresenter extends BasePresenter<BorrowOrderDetailView>{
        abstract void loadOrderDetail(String userId,String orderId);

        abstract void loadLogisticInfo(String orderId);

        abstract void loadProbablyBooks(List<Book> books);
    }
}
