/*
 * Loads a user's library borrows for one tab in pages of 20 and sends renew and return requests
 * through BookApi, reporting each result back to the BorrowView. The list itself lives in the
 * view: each loaded page is appended to the list from getBorrowList. pageIndex decides whether
 * that list is cleared first and which page is fetched next.
 */
package cn.beldeza.book.module.fragment.MyBorrow;

import android.util.Log;

import cn.beldeza.book.gsonbean.MyBorrowBean;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;
import cn.beldeza.book.utils.ToastUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BorrowSuccessPresenter extends BorrowSuccessContract.BorrowPresenter {

    private BorrowSuccessContract.BorrowView view;
    //用户id，未登录时为-1
    private final String userId;
    //当前页数
    private int pageIndex = 1;
    //每页条数
    private int pageSize = 20;

    public BorrowSuccessPresenter(BorrowSuccessContract.BorrowView view) {
        this.view = view;
        userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
    }

    /**
     * 加载借阅列表
     *
     */
    @Override
    void loadBorrowList(final int page) {
        //网络请求
        BookApi.borrowBook("", userId, page, pageIndex, pageSize, new ResponseCallback() {
            // The page argument goes to the request as the tab, while pageIndex and pageSize pick
            // the slice; only the increment below changes pageIndex, so later loads continue from
            // the last page reached.
            @Override
            public void onSuccess(String result, Call call, Response response) {
                //加载状态
                view.showError();
                MyBorrowBean myBorrowBean = JsonUtils.fromJson(result, MyBorrowBean.class);
                List<MyBorrowBean.DataBean.ItemListBean> tempList = myBorrowBean.data.item_list;
                //获取租借图书列表
                List<MyBorrowBean.DataBean.ItemListBean> borrowList = view.getBorrowList();
                //借阅列表为空
                if (pageIndex == 1 && tempList.size() == 0) {
                    // Only an empty first page counts as empty; an empty later page falls through
                    // and ends load-more instead.
                    view.showEmpty();
                } else {
                    //第一页清除
                    if (pageIndex == 1) {
                        // Page one replaces whatever the view already holds, so reloading the
                        // first page does not duplicate entries.
                        borrowList.clear();
                    }
                    //把获取到的list存进borrow list
                    for (int i = 0; i < tempList.size(); i++) {
                        borrowList.add(tempList.get(i));
                    }
                    //判断是否有下一页 -- 没有下一页
                    if (tempList.size() < pageSize) {
                        // A short page means the end: 7 results out of 20 end load-more and leave
                        // pageIndex unchanged.
                        view.showBorrowList(borrowList, true);
                    }//有下一页
                    else {
                        // A full page may have more behind it. With exactly 20 items in all,
                        // pageIndex becomes 2, the next request returns 0, and the short-page
                        // branch ends load-more.
                        pageIndex++;
                        view.showBorrowList(borrowList, false);

                    }
                }
            }

            // Failure and request error both lead to the retry screen, and a retry reloads with
            // the current pageIndex.
            @Override
            public void onFailure(String result, Call call, Response response) {
                view.showNetError();
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                view.showNetError();
            }
        });
    }

    /**
     * 续借
     */
    @Override
    void renewBook(final MyBorrowBean.DataBean.ItemListBean item) {
        String bookId = item.book_id;
        String libraryId = item.lib_no;
        String bkCode = item.bk_code;
        // The item's book_id, lib_no and bk_code identify the copy to renew.
        BookApi.renewLibBook("", userId, bookId, libraryId, bkCode, new ResponseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {

                ToastUtils.show("续借成功");
                MyBorrowBean myBorrowBean = JsonUtils.fromJson(result, MyBorrowBean.class);
                String endDate = myBorrowBean.data.item.end_date;
                Book book = new Book();
                book.setEndDate(endDate);
                book.setBookId(item.book_id);
                //找到对应item修改截止时间
                item.end_date = myBorrowBean.data.item.end_date;
                // The new end date from data.item is written into the passed item before handing
                // it back; the view then copies status and date onto its matching entry.
                view.onRenewSuccess(item);

            }

            @Override
            public void onFailure(String result, Call call, Response response) {
                view.showRenewFailed();
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                view.showRenewFailed();
            }
        });
    }

    /**
     * 还书
     */
    @Override
    void returnBook(MyBorrowBean.DataBean.ItemListBean item) {
        final String bookId = item.book_id;
        String bkCode = item.bk_code;
        final String name = item.name;
        // Sends book_id and bk_code; name is only passed back with the success callback, and each
        // outcome is logged under the same tag.
        BookApi.confirmLibReturn("", userId, bookId, bkCode, new ResponseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                view.onReturnSuccess(name, bookId);
                Log.d("beldeza_tolibreturn", "到馆还书" + result);
            }

            @Override
            public void onFailure(String result, Call call, Response response) {
                view.showReturnFailed();
                Log.d("beldeza_tolibreturn", "到馆还书" + result);
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                view.showReturnFailed();
                Log.d("beldeza_tolibreturn", "到馆还书" + e.toString());
            }
        });

    }
}
