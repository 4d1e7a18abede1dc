/*
 * Declares the classify search screen's view, which receives the fetched library list through
 * setLibList, and its presenter, which supplies the fixed grid items and starts the library fetch.
 * The presenter methods are package-private, so only code in this package can call them.
 */
package cn.beldeza.book.module.activity.ClassifySearch;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.gsonbean.LibCardBean;
import cn.beldeza.book.module.bean.SearchPicAndName;

import java.util.List;

public interface ClassifySearchContract {
    interface ClassifySearchView extends StateView {
        void setLibList(List<LibCardBean.DataBean.ItemListBean> libList);
    }

    abstract class ClassifySearchPresenter extends BasePresenter<ClassifySearchView> {
        abstract List<SearchPicAndName> getSearchItems();

        abstract void fetchLibList();
    }
}
