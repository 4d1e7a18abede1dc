/*
 * Defines the two sides of the confirm-order screen: a presenter that loads order defaults,
 * submits an order and fetches delivery areas, and a view that receives each result or error.
 * ConfirmOrderPresenter implements the presenter side and reports to an OrderView.
 */
package cn.beldeza.book.module.activity.ConfirmOrder;

import android.content.Context;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.gsonbean.SendAddrInfoskBean;
import cn.beldeza.book.module.bean.BookAgency;
import cn.beldeza.book.module.bean.LibCard;
import cn.beldeza.book.module.bean.Receiver;

public interface ConfirmOrderContract {
    abstract class OrderPresenter extends BasePresenter<OrderView>{
        abstract void loadOrderDefaults(String shopId, String bookId);   //加载订单默认信息
        /**
         * The address argument is dereferenced field by field by the implementation, so it must be
         * non-null.
         */
        abstract void submitOrder(long expressFee, long pledgeFee, long otherFee, SendAddrInfoskBean.DataBean.ItemListBean addr_info, Receiver receiver, LibCard libCard, BookAgency agency, int totalCount);
        abstract void loadDeliveryAreas(Context context, String shopId);
    }
    /**
     * Each load or submit ends in exactly one of its show or error calls. Error codes are -1
     * unless the server supplied one.
     */
    interface OrderView extends StateView{
        void showOrderDefaults(SendAddrInfoskBean.DataBean.ItemListBean addressMessage, Receiver receiver, LibCard libCard,
                               long expressFee, long pledgeFee, long otherFee);    //展示订单默认信息
        void showDefaultError(int code, String errorMgs);
        void showOrderSuccess(String orderId);
        void showSubmitError(int code, String errorMgs);
        /**
         * Takes no arguments because the implementation stores the areas in AppConfig.areaList
         * before calling this.
         */
        void showDeliveryAreas();
        void showDeliveryError(int code, String errorMgs);
    }
}
