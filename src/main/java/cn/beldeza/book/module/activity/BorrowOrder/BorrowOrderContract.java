/*
 * Declares the borrow order screen's view, which adds nothing to StateView, and a presenter base
 * that must supply the tab titles.
 */
package cn.beldeza.book.module.activity.BorrowOrder;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;

import java.util.List;

public interface BorrowOrderContract {
    interface View2 extends StateView {
    }

    abstract class Presenter extends BasePresenter<View2> {
        abstract List<String> getTabTitles();
    }
}
