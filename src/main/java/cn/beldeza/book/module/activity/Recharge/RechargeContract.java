/*
 * Pairs the recharge view type, a StateView with no extra methods, with an abstract presenter base
 * bound to it.
 */
package cn.beldeza.book.module.activity.Recharge;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;

public interface RechargeContract {

    interface RechargeView extends StateView {

    }

    abstract class RechargeBasePresenter extends BasePresenter<RechargeView>
    {
    }
}
