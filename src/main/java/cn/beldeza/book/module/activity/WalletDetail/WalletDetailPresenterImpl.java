/*
 * Loads wallet transaction records page by page for WalletDetailView and tracks which page to
 * request next. Each loadData call requests the current page of pageSize items for the logged-in
 * user's id, or "-1" when not logged in. It then merges the result into the view's own list. The
 * page counter advances only after a non-empty first page or any successful later page, so a
 * failed request repeats the same page.
 */
package cn.beldeza.book.module.activity.WalletDetail;

import cn.beldeza.book.gsonbean.WalletDetailBean;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class WalletDetailPresenterImpl extends WalletDetailContract.WalletDetailPresenter{
    WalletDetailContract.WalletDetailView view;

    public WalletDetailPresenterImpl(WalletDetailContract.WalletDetailView view) {
        this.view = view;
    }

    /**
     * page is 1-based. pageSize also serves as the threshold for deciding whether more pages
     * exist.
     */
    int page = 1, pageSize = 10;

    @Override
    void loadData() {
        BookApi.getTransOrders(
                AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1",
                "0",
                page,
                pageSize,
                new ResponseCallback(){
                    @Override
                    public void onSuccess(String rawJson, Call call, Response response) {
                        WalletDetailBean walletDetailBean = JsonUtils.fromJson(rawJson, WalletDetailBean.class);

                        List<WalletDetailBean.DataBean.ItemListBean> items = view.getItems();
                        // Page 1 replaces the previous contents, so reloading after onRetry does
                        // not duplicate rows.
                        if (page == 1){
                            items.clear();
                        }
                        if (page == 1 && walletDetailBean.getData().getItem_list().size() == 0){
                            view.showEmpty();
                        }else{
                            for (int i =0;i<walletDetailBean.getData().getItem_list().size();i++){
                                items.add(walletDetailBean.getData().getItem_list().get(i));
                            }
                            // 不足一页说明已无更多数据
                            if (walletDetailBean.getData().getItem_list().size() >= pageSize){
                                // Example: with pageSize 10, a page of 10 items reports isEnd
                                // false and page becomes 2. A page of 4 items reports isEnd true.
                                view.showItems(items, false);
                            }else {
                                view.showItems(items, true);
                            }

                            page++;
                        }
                    }

                    @Override
                    public void onFailure(String rawJson, Call call, Response response) {
                        // A failed first page replaces the list with an error view, while a failed
                        // later page only marks load-more as failed. page is unchanged either way.
                        if (page == 1){
                            view.showNetError();
                        }else{
                            view.showLoadMoreFailed();
                        }
                    }
                    @Override
                    public void onRequestError(Call call, Response response, Exception e) {
                        // Request errors show the full error view whatever the page number.
                        view.showNetError();
                    }
                });
    }
}
