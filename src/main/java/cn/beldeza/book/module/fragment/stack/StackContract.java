/*
 * Pairs a presenter base, bound to StackView through BasePresenter, with a view that receives the
 * list of share points to show.
 */
package cn.beldeza.book.module.fragment.stack;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.gsonbean.SendAddrInfoskBean;

import java.util.List;

public interface StackContract {
    abstract class StackBasePresenter extends BasePresenter<StackView> {
    }

    interface StackView extends StateView {

        void showStacks(List<SendAddrInfoskBean.DataBean.ItemListBean> stacks);
    }
}
