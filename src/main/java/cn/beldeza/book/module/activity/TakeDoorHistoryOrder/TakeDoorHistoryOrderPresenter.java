/*
 * Supplies the door history screen with its tab titles and holds the view passed in at
 * construction.
 */
package cn.beldeza.book.module.activity.TakeDoorHistoryOrder;

import java.util.ArrayList;

public class TakeDoorHistoryOrderPresenter extends TakeDoorHistoryOrderContract.Presenter {
    TakeDoorHistoryOrderContract.View2 view;

    public TakeDoorHistoryOrderPresenter(TakeDoorHistoryOrderContract.View2 view) {
        this.view = view;
    }

    /**
     * Builds a new two-entry list on every call; entry order decides which label the pager shows
     * at positions 0 and 1.
     */
    public ArrayList<String> getTitles() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add("还书中");
        titles.add("已还书");
        return titles;
    }
}
