/*
 * Declares the two sides of the borrow ranking screen: a presenter that loads ranking pages, and a
 * view that supplies the shared book list and shows results, failures and a network error state.
 * BorrowRankPresenter and BorrowRankActivity implement them.
 */
package cn.beldeza.book.module.activity.BorrowRank;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.module.bean.Book;

import java.util.List;

public interface BorrowRankContract {

    /**
     * P接口
     */
    abstract class BorrowRankContractPresenter extends BasePresenter<BorrowRankContractView>{
        /**
         * 加载书籍排行数据
         */
        abstract void loadBooks();
    }

    /**
     * V接口
     */
    interface BorrowRankContractView extends StateView{
        /**
         * 显示异常情况
         */
        void showError(int code,String msg);

        /**
         * 显示加载的数据
         * @param books 加载的数据
         * @param isLast 是否是最后了
         */
        void showBooks(List<Book> books,boolean isLast);

        /**
         * 获得页面上处理的数据
         * @return 排行榜数据
         */
        List<Book> getBooks();

        /**
         * 显示网络异常
         */
        void showNetError();
    }

}
