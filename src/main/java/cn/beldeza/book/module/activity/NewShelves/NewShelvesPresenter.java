/*
 * Fetches pages of the newest books for the current city and forwards each result to the view.
 * page starts at 1 and is incremented only after a successful response, so it also tells a
 * first-load failure apart from a load-more failure. pageSize is public because the activity
 * compares each page's length against it to decide whether more pages remain.
 */
package cn.beldeza.book.module.activity.NewShelves;

import android.content.Context;

import cn.beldeza.book.App;
import cn.beldeza.book.gsonbean.NetBookInfos;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;
import cn.beldeza.book.utils.ToastUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NewShelvesPresenter extends NewShelvesContract.NewShelvesPresenterBase {
    private NewShelvesContract.NewShelvesView view;
    private Context context;
    public int page = 1;
    public int pageSize = 20;
    private NetBookInfos bookInfo;
    private List<NetBookInfos.DataBean.ItemListBean> bookList;

    public NewShelvesPresenter(NewShelvesContract.NewShelvesView view) {
        this.view = view;
        context = App.getContext();
    }

    @Override
    void loadData() {
        // The city code falls back to a fixed default when no city has been chosen; the other
        // fixed argument is passed unchanged on every call.
        BookApi.getNewestBooks("123332", AppPrefs.getCurCheckedCity() == null ? "3701" : AppPrefs.getCurCheckedCity().getCode(),
         pageSize, page, new ResponseCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        view.showError();
                        // Incremented before parsing, so the next request asks for the following
                        // page.
                        page++;
                        bookInfo = JsonUtils.fromJson(data, NetBookInfos.class);
                        // Both branches hand the parsed item list to showBooks; only the non-empty
                        // branch also keeps it in bookList.
                        if ( bookInfo.data.item_list.size() == 0) {
                            view.showBooks(bookInfo.data.item_list);
                        } else {
                            bookList = bookInfo.data.item_list;
                            view.showBooks(bookList);
                        }
                    }

                    @Override
                    public void onFailure(String data, Call call, Response response) {
                        bookInfo = JsonUtils.fromJson(data, NetBookInfos.class);
                        ToastUtils.show(bookInfo.data.msg + " : " + bookInfo.data.code);
                        // page is still 1 only if no request has succeeded yet, so the whole
                        // screen switches to the error layout. After two successful pages, for
                        // example, page is 3 and only the load-more footer reports the failure.
                        if (page == 1) {
                            view.showNetError();
                        } else {
                            view.showLoadMoreFail();
                        }
                    }

                    @Override
                    public void onRequestError(Call call, Response response, Exception e) {
                        // Transport errors show the full error layout whatever page has been
                        // reached.
                        ToastUtils.show(e.toString());
                        view.showNetError();
                    }
                }
        );
    }

}
