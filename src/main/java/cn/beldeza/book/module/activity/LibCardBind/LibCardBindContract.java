/*
 * Pairs the bind screen with its presenter: the view supplies the selected library, card number
 * and password and is told when binding succeeds, while the presenter starts the bind from an ID
 * number and a name.
 */
package cn.beldeza.book.module.activity.LibCardBind;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.gsonbean.LibCardBean;

public interface LibCardBindContract {

    interface LibCardBindView extends StateView {
        /**
         * 绑定成功，结束页面
         */
        void onBindSuccess(LibCardBean.DataBean.ItemBean itemInfo);

        /**
         * 获取卡号
         */
        String getCardNum();

        /**
         * 获取密码
         */
        String getCardPwd();

        /**
         * 获取选中的图书馆
         */
        LibCardBean.DataBean.ItemListBean getSelectedLib();



    }

    /**
     * Subclasses receive their view through the constructor, as LibCardBindPresenterImpl does,
     * rather than through anything declared here.
     */
    abstract class LibCardBindPresenter extends BasePresenter<LibCardBindView> {

        /**
         * Bind a library card
         */
        abstract void bindLibCard(String idNum,String name);



    }
}
