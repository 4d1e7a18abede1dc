/*
 * Pairs the delivery-type view with its presenter: the presenter fills the spinner lists and
 * starts loads, and the view receives loaded stacks and addresses through its two show methods.
 */
package cn.beldeza.book.module.activity.DeliveryType;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.gsonbean.SendAddrInfoskBean;
import cn.beldeza.book.module.bean.Area;

import java.util.List;

public interface DeliveryTypeContract {
    interface DeliveryTypeView extends StateView {
        void showBookStacks(List<SendAddrInfoskBean.DataBean.ItemListBean> bookStacks);
        void showReceivers(List<SendAddrInfoskBean.DataBean.ItemListBean> receivers);
    }

    abstract class  DeliveryTypePresenter extends BasePresenter<DeliveryTypeContract.DeliveryTypeView> {
        /**
         * Package-private, so only classes in this package, such as the activity, can call these.
         */
        abstract List<String> loadDeliveryTypes(List<String> deliveryTypes);
        abstract List<String> loadAreaNames(List<String> areaNames,List<Area> areas);
        abstract void loadReceivers(String cityCode);
        abstract void loadBookStacks(String cityCode,String areaCode);
    }
}
