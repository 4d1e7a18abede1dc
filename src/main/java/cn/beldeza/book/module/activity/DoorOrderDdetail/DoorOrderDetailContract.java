/*
 * Declares the pairing between the order detail screen and its loader: the view side receives
 * order, book, related-book and logistics results or errors, and the presenter side starts those
 * loads by order id or book list.
 */
package cn.beldeza.book.module.activity.DoorOrderDdetail;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.gsonbean.DoorHistoryOrder;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.LogisticInfo;

import java.util.List;

public interface DoorOrderDetailContract {
	interface DoorOrderDetailView extends StateView {
		void showOrderBooks(List<DoorHistoryOrder.DataBean.ItemBean.BooksBean> books);

		void showOrder(DoorHistoryOrder.DataBean.ItemBean order);

		void showNetError();

		void showProbableBooks(List<Book> books);

		void showLogisticInfo(List<LogisticInfo> logisticInfos, String logisticNo, String logisticCompany);

		void onLogisticsError(int errorCode, String errorMessage);
	}

	/**
	 * Its methods are package-private, so only classes in this package can call them.
	 */
	abstract class Presenter extends BasePresenter<DoorOrderDetailView> {
		abstract void loadOrder(String orderId);

		abstract void loadProbableBooks(List<Book> isbns);

		abstract void loadLogistics(String orderId);
	}
}
