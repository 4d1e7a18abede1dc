/*
 * Pairs the child book list screen's view, which adds nothing to StateView, with an abstract
 * presenter whose only member supplies the tab titles.
 */
package cn.beldeza.book.module.activity.ChildBookList;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;

import java.util.List;

public interface ChildBookListContract {
    interface ChildBookListView extends StateView {

    }

    abstract class ChildBookListPresenter extends BasePresenter<ChildBookListView> {
        abstract List<String> getTitles();
    }
}
