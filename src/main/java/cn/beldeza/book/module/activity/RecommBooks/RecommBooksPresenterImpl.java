/*
 * Requests pages of recommended books for the currently chosen city and reports each outcome to
 * the view. pageIndex grows only after a successful response, so a failed page is asked for again
 * with the same index. Failures on the first page show a full-screen error, while later ones only
 * fail the load-more footer.
 */
package cn.beldeza.book.module.activity.RecommBooks;

import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.gsonbean.NetBookInfos;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;
import cn.beldeza.book.utils.ToastUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RecommBooksPresenterImpl extends RecommBooksContract.RecommBooksPresenter {

    private RecommBooksContract.RecommBooksView view;
    private NetBookInfos bookInfo;
    private List<NetBookInfos.DataBean.ItemListBean> books;
    /**
     * One-based page counter; it stays 1 until the first page arrives, which onFailure uses to
     * tell first-page failures apart.
     */
    public int pageIndex = 1;
    /**
     * Also read by the activity, which treats any page shorter than this as the last one.
     */
    public int pageSize = 20;

    public RecommBooksPresenterImpl(RecommBooksContract.RecommBooksView view) {
        this.view = view;
    }


    @Override
    void loadBooks() {

        // Sends the fixed first argument, the city code stored in AppPrefs, the page size and the
        // current page index.
        BookApi.getRecommendBooks("123332", AppPrefs.getCurCheckedCity().code, pageSize, pageIndex, new ResponseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                view.showError();

                // Advanced before parsing: after the first success pageIndex goes from 1 to 2, so
                // the next loadBooks asks for page 2.
                pageIndex++;
                bookInfo = JsonUtils.fromJson(result, NetBookInfos.class);
                // Both branches hand item_list to the view; only the non-empty branch also keeps
                // it in books.
                if (bookInfo.data.item_list.size() == 0) {
                    view.showBooks(bookInfo.data.item_list);
                } else {
                    books = bookInfo.data.item_list;
                    view.showBooks(books);

                }
            }

            @Override
            public void onFailure(String result, Call call, Response response) {
                bookInfo = JsonUtils.fromJson(result, NetBookInfos.class);
                ToastUtils.show(bookInfo.data.msg + " : " + bookInfo.data.code);

                // With pageIndex still 1 no page has loaded yet, so the whole screen shows the
                // error; otherwise only the load-more attempt fails.
                if (pageIndex == 1) {
                    view.showNetError();
                } else {
                    view.showLoadMoreFailed();
                }
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                ToastUtils.show(e.toString());
                // Request errors always show the full-screen error, whatever page was being
                // loaded.
                view.showNetError();
            }
        });
    }


}
