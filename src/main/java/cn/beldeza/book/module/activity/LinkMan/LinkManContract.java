/*
 * Pairs the contact list screen with its presenter: loadReceivers fetches contacts into the list
 * getReceivers returns, then reports through showReceivers or showError. loadReceivers is
 * package-private, so only code in this package can call it.
 */
package cn.beldeza.book.module.activity.LinkMan;

import cn.beldeza.book.base.StateView;
import cn.beldeza.book.module.bean.Receiver;

import java.util.List;

public interface LinkManContract {
    interface View2 extends StateView {
        /**
         * 呈现联系人数据
         *
         * @param receivers 联系人集合
         */
        void showReceivers(List<Receiver> receivers);

        List<Receiver> getReceivers();

        void showError(int code, String message);
    }

    abstract class BasePresenter extends cn.beldeza.book.base.BasePresenter<LinkManContract.View2> {
        /**
         * 加载联系人数据
         */
        abstract void loadReceivers();
    }
}
