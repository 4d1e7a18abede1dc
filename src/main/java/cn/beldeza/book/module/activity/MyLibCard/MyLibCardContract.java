/*
 * Links the card list screen to its presenter. The view receives list, empty and network-error
 * callbacks and supplies the library number, and the presenter base declares loadLibCards.
 */
package cn.beldeza.book.module.activity.MyLibCard;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.gsonbean.LibCardBean;

import java.util.List;

public interface MyLibCardContract {

    interface  MyLibCardView extends StateView {
        void showLibCards(List<LibCardBean.DataBean.ItemListBean> books);
        void showEmpty();
        String getLibNo();
        void showNetError();

    }

    abstract class  MyLibCardPresenterBase extends BasePresenter<MyLibCardView>{
        abstract void loadLibCards();

    }
}
