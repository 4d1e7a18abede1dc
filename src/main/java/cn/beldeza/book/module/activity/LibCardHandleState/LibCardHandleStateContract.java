/*
 * Pairs the library-card state screen with its presenter: the presenter loads cards and hands them
 * to showLibCards. loadLibCards is package-private, so only code in this package can call it.
 */
package cn.beldeza.book.module.activity.LibCardHandleState;

import cn.beldeza.book.base.StateView;
import cn.beldeza.book.module.bean.LibCard;

import java.util.ArrayList;

public interface LibCardHandleStateContract {
    interface View2 extends StateView{
        /**
         * 呈现图书馆借阅证数据
         * @param cards
         */
        void showLibCards(ArrayList<LibCard> cards);
    }

    abstract class BasePresenter extends cn.beldeza.book.base.BasePresenter<LibCardHandleStateContract.View2> {
        /**
         * 加载图书馆借阅证数据
         * @param cards
         */
        abstract void loadLibCards(ArrayList<LibCard> cards);
    }
}
