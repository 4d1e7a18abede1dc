/*
 * Declares the wallet detail contract: a presenter whose single operation is loadData, and a view
 * that supplies the shared item list and receives each load outcome, with isEnd marking the last
 * page.
 */
package cn.beldeza.book.module.activity.WalletDetail;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.gsonbean.WalletDetailBean;

import java.util.List;

public interface WalletDetailContract {
    /**
     * WalletDetailPresenter
     */
    abstract class WalletDetailPresenter extends BasePresenter<WalletDetailView> {
        abstract void loadData();
    }

    /**
     * WalletDetailView
     */
    interface WalletDetailView extends StateView{

        /**
         * 获取展示项
         */
        List<WalletDetailBean.DataBean.ItemListBean> getItems();

        void showItems(List<WalletDetailBean.DataBean.ItemListBean> items, boolean isEnd);

        void showEmpty();

        void showNetError();

        void showLoadMoreFailed();
    }
}
