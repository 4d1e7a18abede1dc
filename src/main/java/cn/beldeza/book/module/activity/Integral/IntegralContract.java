/*
 * Pairs the points-record list view, which owns the item list and shows each loading outcome, with
 * a presenter whose loadData fetches the next page.
 */
package cn.beldeza.book.module.activity.Integral;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.gsonbean.WalletDetailBean;

import java.util.List;

public interface IntegralContract {
    /**
     * 积分明细页面视图类
     */
    public interface IntegralView extends StateView {
        /**
         * In IntegralPresenterImpl, isEnd is true when the fetched page was shorter than the page
         * size.
         */
        void showItems(List<WalletDetailBean.DataBean.ItemListBean> items, boolean isEnd);

        List<WalletDetailBean.DataBean.ItemListBean> getItems();
        void showEmptyView();
        void showNetError();

        void showLoadFailed();
    }

    /**
     * 呈现器类
     */
    public abstract class IntegralPresenter extends BasePresenter<IntegralView> {
        abstract void loadData();

    }
}
