/*
 * Fetches the current user's account over the network and hands the parsed reply to the view for
 * display. On a failure or a request error, it shows a toast with the message instead.
 */
package cn.beldeza.book.module.activity.Wallet;

import cn.beldeza.book.gsonbean.WalletBalanceBean;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;
import cn.beldeza.book.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

public class WalletPresenter extends WalletContract.Presenter {
    WalletContract.View2 view;

    public WalletPresenter(WalletContract.View2 view) {
        this.view = view;
    }

    @Override
    void loadBalance() {
        // Sends the id "-1" when nobody is logged in, so the request still goes out without a user
        // id.
        String id = "-1";
        if (AppPrefs.isLogined()) {
            id = AppPrefs.getUser().getId();
        }
        BookApi.getUserAccount(id, new ResponseCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                // Parses the raw JSON into a WalletBalanceBean; showBalance then reads the nested
                // data and item without any null checks.
                WalletBalanceBean bean = JsonUtils.fromJson(json,WalletBalanceBean.class);
                view.showBalance(bean);
            }

            @Override
            public void onFailure(String msg, Call call, Response response) {
                // A server-reported failure shows its message and leaves the displayed balance
                // unchanged.
                ToastUtils.show(msg);
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                // A transport or parsing error shows the exception text, and the view is not
                // updated.
                ToastUtils.show(e.toString());
            }
        });
    }
}
