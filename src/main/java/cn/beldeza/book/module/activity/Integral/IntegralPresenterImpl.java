/*
 * Fetches the current user's points records one page at a time and appends them to the view's
 * list. page starts at 1 and advances only after a successful reply that is not an empty first
 * page, so a failed request is retried at the same page.
 */
package cn.beldeza.book.module.activity.Integral;

import cn.beldeza.book.gsonbean.WalletDetailBean;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class IntegralPresenterImpl extends IntegralContract.IntegralPresenter {
    int pageSize=10;
    int page=1;

    IntegralContract.IntegralView view;

    public IntegralPresenterImpl(IntegralContract.IntegralView view) {
        this.view = view;
    }


    @Override
    void loadData() {
        // A logged-out user is sent as id '-1'.
        BookApi.getTransOrders(AppPrefs.isLogined()?AppPrefs.getUser().getId():"-1","1", page, pageSize, new ResponseCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                WalletDetailBean walletDetailBean = JsonUtils.fromJson(body, WalletDetailBean.class);
                List<WalletDetailBean.DataBean.ItemListBean> items = view.getItems();
                // Clearing on page 1 drops rows left from an earlier attempt.
                if (page==1){
                    items.clear();
                }
                if (page == 1 && walletDetailBean.getData().getItem_list().size() == 0) {
                    view.showEmptyView();
                } else {
                    for (int i = 0; i < walletDetailBean.getData().getItem_list().size(); i++) {
                        items.add(walletDetailBean.getData().getItem_list().get(i));
                    }
                    // A full page means more may follow. For example, 10 rows on page 1 give
                    // showItems(..., false) and page 2; then 4 rows give 14 in total,
                    // showItems(..., true) and page 3.
                    if (walletDetailBean.getData().getItem_list().size() >= pageSize) {
                        view.showItems(items, false);
                    } else {
                        view.showItems(items, true);
                    }
                    page++;
                }
            }

            @Override
            public void onFailure(String body, Call call, Response response) {
                // A failure on page 1 swaps in the network-error layout; on a later page it only
                // marks load-more as failed and keeps the rows already shown.
                if (page == 1) {
                    view.showNetError();
                } else {
                    view.showLoadFailed();
                }
            }

            @Override
            public void onRequestError(Call call, Response response, Exception error) {
                view.showNetError();
            }
        });
    }
}
