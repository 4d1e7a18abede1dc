/*
 * Pairs the screen's callbacks with the abstract presenter type for this feature. The view extends
 * StateView, and the presenter base fixes BasePresenter's view type to TakeBookDoorView.
 */
package cn.beldeza.book.module.activity.TakeBookDoor;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.BookAgency;

import java.util.List;

public interface TakeBookDoorContract {


    public interface TakeBookDoorView extends StateView {
        void showBooks(List<BookAgency> agencies);

        void showRenewed(Book renewedBook);

        void showError(int code, String msg);

        void showEmpty();


    }

    public abstract class TakeBookDoorBasePresenter extends BasePresenter<TakeBookDoorView> {
    }


}
