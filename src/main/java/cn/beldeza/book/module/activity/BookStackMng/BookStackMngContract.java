/*
 * Declares the two calls the presenter makes back into the book stack screen, and the presenter
 * base type bound to that view.
 */
package cn.beldeza.book.module.activity.BookStackMng;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.gsonbean.SendAddrInfoskBean;

import java.util.List;

public interface BookStackMngContract {
    interface View2 extends StateView {
        void showBookStacks(List<SendAddrInfoskBean.DataBean.ItemListBean> stacks);
        void showDefaultStack(SendAddrInfoskBean.DataBean.ItemListBean bean);
    }

    abstract class Presenter extends BasePresenter<View2> {
    }
}
