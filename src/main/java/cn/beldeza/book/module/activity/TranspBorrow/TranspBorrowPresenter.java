/*
 * Supplies the borrow screen's three tab titles and holds the view passed in at construction.
 */
package cn.beldeza.book.module.activity.TranspBorrow;

import java.util.ArrayList;
import java.util.List;

public class TranspBorrowPresenter extends TranspBorrowContract.Presenter {
    TranspBorrowContract.View2 view;

    public TranspBorrowPresenter(TranspBorrowContract.View2 view) {
        this.view = view;
    }

    @Override
    List<String> getTitles() {
        List<String>titles=new ArrayList<>();
        titles.add("待取书");
        titles.add("借阅成功");
        titles.add("已还书");
        return titles;
    }
}
