/*
 * Supplies library-card rows to the state screen by filling the list it is given, or a new list
 * when given null, with ten sample cards and then telling the view to show that list.
 */
package cn.beldeza.book.module.activity.LibCardHandleState;

import android.content.Context;

import cn.beldeza.book.App;
import cn.beldeza.book.module.bean.LibCard;

import java.util.ArrayList;

public class LibCardHandlePresenter extends LibCardHandleStateContract.BasePresenter {

    private LibCardHandleStateContract.View2 view;
    private Context context;

    public LibCardHandlePresenter(LibCardHandleStateContract.View2 view) {
        this.view = view;
        this.context = App.getContext();
    }

    @Override
    void loadLibCards(ArrayList<LibCard> cards) {
        ArrayList<LibCard> list = null;
        // Cards are appended to the caller's own list rather than a copy, so an adapter holding
        // that list sees them; each call adds ten more, and two calls give twenty rows.
        if (cards != null) {
            list = cards;
        } else {
            list = new ArrayList<>();
        }
        /*模拟数据*/
        for (int i = 0; i < 10; i++) {
            LibCard card = new LibCard();
            card.setLibName("山东省图书馆"+i);
            card.setUserName("用户"+i);

            list.add(card);
        }

        view.showLibCards(list);
    }
}
