/*
 * Supplies the borrow screen's two tab labels and holds the view and application context without
 * issuing requests.
 */
package cn.beldeza.book.module.activity.MyBorrow;

import android.content.Context;

import cn.beldeza.book.App;

import java.util.ArrayList;

public class MyBorrowPresenter extends MyBorrowContract.MyBorrowBasePresenter {

    MyBorrowContract.MyBorrowView view;
    private Context context;

    public MyBorrowPresenter(MyBorrowContract.MyBorrowView view) {
        this.view = view;
        this.context = App.getContext();
    }

    /**
     * Builds a new list on each call; index 0 labels the first tab.
     */
    public ArrayList<String> getTitles(){
        ArrayList<String> titles = new ArrayList<>();
        titles.add(" 借阅成功");
        titles.add("已还书");
        return titles;
    }
}
