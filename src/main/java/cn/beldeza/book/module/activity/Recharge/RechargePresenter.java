/*
 * Recharge presenter that only stores its view and adds no behaviour.
 */
package cn.beldeza.book.module.activity.Recharge;

public class RechargePresenter extends RechargeContract.RechargeBasePresenter
{
   RechargeContract.RechargeView view;
   public RechargePresenter(RechargeContract.RechargeView view) {
       this.view=view;
    }
}
