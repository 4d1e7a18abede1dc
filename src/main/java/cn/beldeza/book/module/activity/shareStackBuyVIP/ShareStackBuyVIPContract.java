/*
 * Pairs the VIP purchase screen's view callbacks with the presenter operations that feed them:
 * loading plans, redeeming a code and creating an order.
 */
package cn.beldeza.book.module.activity.shareStackBuyVIP;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.gsonbean.ShareStackVIPMenuBean;

/**
 * 购买VIP界面
 */
public interface ShareStackBuyVIPContract {


  interface ShareStackBuyVIPView extends StateView {
    //展示套餐信息
    void showMenu(ShareStackVIPMenuBean vipMenuBean);

    //兑换VIP
    void onRedeemSuccess();


    /**
     * Receives the order id parsed from a successful order-creation reply.
     */
    void onOrderCreated(String orderId);
  }

  abstract class ShareStackBuyVIPPresenter extends BasePresenter<ShareStackBuyVIPView> {
    //加载vip套餐
    abstract void loadMenu();

    //使用兑换码兑换VIP
    abstract void redeemCode(String code);

    /**
     * 创建解锁vip的订单
     */
    abstract void createOrder(String menuId, String payType);
  }

}
