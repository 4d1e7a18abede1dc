/*
 * Pairs the borrow-list screen with its presenter. The view owns the list that the presenter fills
 * through getBorrowList, and it receives callbacks for loaded, empty and failed pages and for
 * renew and return results. The presenter loads one tab in pages and sends renew or return
 * requests for single items.
 */
package cn.beldeza.book.module.fragment.MyBorrow;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.gsonbean.MyBorrowBean;

import java.util.List;

public interface BorrowSuccessContract {
    interface BorrowView extends StateView {
        List<MyBorrowBean.DataBean.ItemListBean> getBorrowList();

        void showBorrowList(List<MyBorrowBean.DataBean.ItemListBean> borrowList, boolean noMoreData);

        void showEmpty();

        void showNetError();

        void showRenewFailed();

        void onReturnSuccess(String name, String bookId);

        void showReturnFailed();

        void onRenewSuccess(MyBorrowBean.DataBean.ItemListBean itemListBean);
    }

   abstract class BorrowPresenter extends BasePresenter<BorrowView> {

        abstract void loadBorrowList(int page);
        abstract void returnBook(MyBorrowBean.DataBean.ItemListBean item);
        abstract void renewBook(MyBorrowBean.DataBean.ItemListBean selectedBorrow);

    }
}
