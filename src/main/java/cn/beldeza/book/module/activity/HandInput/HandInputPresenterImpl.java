package cn.beldeza.book.module.activity.HandInput;

import cn.beldeza.book.gsonbean.NetDataBean;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppConfig;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;
import cn.beldeza.book.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Presenter for manual entry. The donation count lives in the static AppConfig.currentPage, so it
 * is shared across instances rather than held here.
 */
public class HandInputPresenterImpl extends HandInputContract.HandInputPresenter {
    HandInputContract.HandInputView view;

    public HandInputPresenterImpl(HandInputContract.HandInputView view) {
        this.view = view;
    }

    @Override
    void increaseAmount() {
        // No upper bound is applied to the count.
        AppConfig.currentPage++;
    }

    @Override
    void decreaseAmount() {
        // This path never takes the count below 1. At 1 a toast is shown and the value stays 1.
        if (AppConfig.currentPage <= 1) {
            ToastUtils.show("不能小于一");
        } else {
            AppConfig.currentPage--;
        }
    }

    @Override
    void confirm() {
        ToastUtils.show("信息确认完成");
        String name = view.getBookName();
        String author = view.getBookAuthor();
        String isbn = view.getBookIsbn();
        amount = view.getAmount();

        // A logged-out user is sent as user id "-1". The first id and the image are sent as empty
        // strings.
        submitBook("", AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1", name, author, isbn, "", amount);
    }

    /**
     * Holds the amount read at the most recent confirm.
     */
    private String amount;

    private void submitBook(String Id, String id, String bookName, String author, String isbn, String bookImage, String amount) {
        BookApi.addBookInfo(Id, id, bookName, author, isbn, bookImage, amount, new ResponseCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                NetDataBean dataBean = JsonUtils.fromJson(body, NetDataBean.class);
                // Only code 0 moves on to the donation detail screen. Any other code, and the
                // failure handlers below, which only show a toast, leave this screen as it is.
                if (dataBean.data.code == 0) {
                    view.jumpToDonationDetail(dataBean.data.item.donatecode, dataBean.data.item.nums);
                }
            }

            @Override
            public void onFailure(String body, Call call, Response response) {
                ToastUtils.show("提交失败");
            }

            @Override
            public void onRequestError(Call call, Response response, Exception error) {
                ToastUtils.show("提交失败");
            }
        });
    }
}
