/*
 * Pairs the library-card screen with its presenter: View2 adds showLibs to StateView, and the
 * presenter, bound to View2, declares a package-private showLibs with the same parameters.
 */
package cn.beldeza.book.module.activity.LibCardHandle;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.module.bean.BookLib;

import java.util.List;

public interface LibCardHandleContract {
    interface View2 extends StateView {
        void showLibs(List<BookLib> bookLibs, List<String> libNames);
    }

    abstract class Presenter extends BasePresenter<LibCardHandleContract.View2> {
        abstract void showLibs(List<BookLib> bookLibs, List<String> libNames);
    }
}
