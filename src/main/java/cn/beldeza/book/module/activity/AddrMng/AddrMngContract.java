/*
 * Pairs the address screen's presenter and view. The presenter loads and updates addresses; View2
 * receives the loaded list, per-address change callbacks and empty/non-empty switches on top of
 * StateView.
 */
package cn.beldeza.book.module.activity.AddrMng;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.gsonbean.SendAddrInfoskBean;

import java.util.List;

public interface AddrMngContract {

  abstract class Presenter extends BasePresenter<View2> {
    abstract void loadAddrs();

    /**
     * The activity passes 1, 1 to set a default and 2, 2 to delete.
     */
    abstract void updateAddr(SendAddrInfoskBean.DataBean.ItemListBean addr, int flag, int opType);
  }

  interface View2 extends StateView {
    /**
     * 显示地址
     */
    void showAddrs(List<SendAddrInfoskBean.DataBean.ItemListBean> items);

    /**
     * 地址修改，删除
     *
     * @param opType 1 修改，2 删除
     */
    void onAddrChanged(String addrID, int opType);

    void showEmpty();

    void hideEmpty();
  }
}
