/*
 * Supplies the tab titles for the child book list screen from string resources.
 */
package cn.beldeza.book.module.activity.ChildBookList;

import cn.beldeza.book.App;
import cn.beldeza.book.R;

import java.util.ArrayList;
import java.util.List;

public class ChildBookListPresenterImpl extends ChildBookListContract.ChildBookListPresenter {

    ChildBookListContract.ChildBookListView view;

    public ChildBookListPresenterImpl(ChildBookListContract.ChildBookListView view) {
        this.view = view;
    }

    @Override
    List<String> getTitles() {
        List<String> titles = new ArrayList<String>();
        titles.add(App.getContext().getResources().getString(R.string.txt_child_book_all));
        titles.add(App.getContext().getResources().getString(R.string.txt_child_book_0));
        titles.add(App.getContext().getResources().getString(R.string.txt_child_book_6));
        titles.add(App.getContext().getResources().getString(R.string.txt_child_book_12));

        return titles;
    }

}
