/*
 * Pairs the wallet screen's view, which must display a balance reply, with a presenter that must
 * load it.
 */
package cn.beldeza.book.module.activity.Wallet;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.gsonbean.WalletBalanceBean;

public interface WalletContract {
    interface View2 extends StateView {
        /**
         * Receives the parsed reply after the presenter loads the balance.
         */
        void showBalance(WalletBalanceBean bean);
    }

    abstract class Presenter extends BasePresenter<View2> {
        /**
         * Called by the activity at startup and again after each recharge event.
         */
        abstract void loadBalance();
    }
}
