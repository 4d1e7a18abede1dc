/*
 * Supplies the five borrow order tab titles from string resources for BorrowOrderActivity. It
 * keeps the view it is given but makes no calls on it.
 */
package cn.beldeza.book.module.activity.BorrowOrder;

import cn.beldeza.book.App;
import cn.beldeza.book.R;

import java.util.ArrayList;
import java.util.List;

public class BorrowOrderPresenter extends BorrowOrderContract.Presenter {
    private BorrowOrderContract.View2 view;

    public BorrowOrderPresenter(BorrowOrderContract.View2 view) {
        this.view = view;
    }


    @Override
    List<String> getTabTitles() {
        // A new list is built on each call, and its order is the tab order. txt_borrow_order_all
        // at index 0 pairs with BorrowOrderFragment(0), and txt_borrow_order_borrowed at index 4
        // pairs with fragment 4. Adding or removing a title means changing the activity's five
        // fixed add and get calls to match.
        List<String> tabTitles = new ArrayList<>();

        tabTitles.add(App.getContext().getResources().getString(R.string.txt_borrow_order_all));
        tabTitles.add(App.getContext().getResources().getString(R.string.txt_borrow_order_handle));
        tabTitles.add(App.getContext().getResources().getString(R.string.txt_borrow_order_send));
        tabTitles.add(App.getContext().getResources().getString(R.string.txt_borrow_order_take));
        tabTitles.add(App.getContext().getResources().getString(R.string.txt_borrow_order_borrowed));

        return tabTitles;
    }
}
