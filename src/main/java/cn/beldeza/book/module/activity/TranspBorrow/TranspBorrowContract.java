/*
 * Pairs the borrow screen's view type with a presenter type that must supply tab titles.
 */
package cn.beldeza.book.module.activity.TranspBorrow;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;

import java.util.List;

public interface TranspBorrowContract {
    interface View2 extends StateView {
    }

    abstract class Presenter extends BasePresenter<View2> {
        /**
         * Package-private, so only same-package callers, such as the activity's cast, can reach
         * it.
         */
        abstract List<String> getTitles();
    }
}
