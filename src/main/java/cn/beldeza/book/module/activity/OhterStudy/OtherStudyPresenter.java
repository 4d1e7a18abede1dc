/*
 * Loads a study's detail and its books page by page with an optional tag filter, sends follow
 * requests, and reports each result to the view. page and pageSize drive paging: the activity
 * resets page to 1 when the tag changes, and page advances only after a page of books is shown.
 * Books accumulate in the list the view exposes through getBookItems, and bookItems is re-read
 * from the view on each success. Failed detail and book loads only show a toast; follow failures
 * also call showNetError.
 */
package cn.beldeza.book.module.activity.OhterStudy;

import android.widget.Toast;

import cn.beldeza.book.App;
import cn.beldeza.book.gsonbean.StudyBean;
import cn.beldeza.book.gsonbean.StudyBookListBean;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.JsonUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherStudyPresenter extends OtherStudyContract.OtherStudyPresenterBase {
    OtherStudyContract.OtherStudyView view;
    int page = 1;
    /**
     * Five books per request; a reply with fewer than five marks the last page.
     */
    int pageSize = 5;
    List<StudyBookListBean.DataBean.ItemListBean> bookItems;

    public OtherStudyPresenter(OtherStudyContract.OtherStudyView view) {
        this.view = view;
    }

    @Override
    void loadStudyDetail(String aimUserId, String userId){
        BookApi.getStudyInfo(aimUserId, userId, new ResponseCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                StudyBean studyBean = JsonUtils.fromJson(data, StudyBean.class);
                view.showStudy(studyBean);
            }

            @Override
            public void onFailure(String data, Call call, Response response) {
                Toast.makeText(App.getContext(), "获取数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                Toast.makeText(App.getContext(), "数据错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    void loadStudyBooks(String userId, int studyId, String tag){
        BookApi.getStudyBookList(studyId, userId, tag, page, pageSize, new ResponseCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                StudyBookListBean bookListBean = JsonUtils.fromJson(data, StudyBookListBean.class);

                // Fetched from the view each time, so clearing and appending act on the activity's
                // own list.
                bookItems = view.getBookItems();
                // Page 1 means a fresh load or a new tag, so earlier books are dropped before this
                // page is added.
                if (page == 1) {
                    bookItems.clear();
                }
                // An empty result is detected by searching the raw response text for an empty
                // item_list written with no spaces, and only on page 1. An empty later page takes
                // the else branch, adds nothing and is reported as the last page. page is not
                // advanced on the empty path.
                if (data.contains("\"item_list\":[]") && page == 1) {
                    view.showEmpty();
                } else {

                    for (int i = 0; i < bookListBean.getData().getItem_list().size(); i++) {
                         bookItems.add(bookListBean.getData().getItem_list().get(i));
                    }
                    // Example with pageSize 5: page 1 returns 5 items, showBooks gets 5 with false
                    // and page becomes 2. Page 2 returns 2, the list holds 7, showBooks gets 7
                    // with true and page becomes 3.
                    if (bookListBean.getData().getItem_list().size() >= pageSize) {
                        view.showBooks(bookItems, false);
                    } else {
                        view.showBooks(bookItems, true);
                    }
                    page++;
                }
            }

            @Override
            public void onFailure(String data, Call call, Response response) {
                // Failures leave page unchanged, so the next load-more asks for the same page
                // again.
                Toast.makeText(App.getContext(), "数据获取失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                Toast.makeText(App.getContext(), "数据错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    void follow(int studyId, String userId){
        BookApi.collectStudy(studyId, userId, new ResponseCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                try {
                    JSONObject jsonObj = new JSONObject(data);
                    JSONObject headerJsonObj = jsonObj.getJSONObject("data");
                    // Success means data.code equals 0; any other code is ignored, and a body
                    // without this JSON shape only prints the stack trace.
                    int code = headerJsonObj.getInt("code");
                    if (code == 0) {//关注成功
                        view.showFollowSuccess();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String data, Call call, Response response) {
                Toast.makeText(App.getContext(), "数据异常", Toast.LENGTH_SHORT).show();
                view.showNetError();
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                Toast.makeText(App.getContext(), "数据错误", Toast.LENGTH_SHORT).show();
                view.showNetError();
            }
        });
    }
}
