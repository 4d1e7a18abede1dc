/*
 * Loads the fans list one page at a time and sends unfollow requests, reporting each result to
 * MyFansContract.MyFansView. currentPage starts at 1 and moves forward only after a page has been
 * shown. The view's own list is cleared on page one and appended to on later pages. The activity
 * reads and resets currentPage directly after an unfollow, which is why that field is
 * package-private.
 */
package cn.beldeza.book.module.activity.MyFans;

import android.content.Context;
import android.widget.Toast;

import cn.beldeza.book.App;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.gsonbean.MyFansBean;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFansPresenter extends MyFansContract.MyFansPresenterBase {
    private MyFansContract.MyFansView view;
    private Context context;
    /**
     * While this is 1, the next response replaces the list rather than extending it, and a failure
     * shows the full-screen error instead of a footer error.
     */
    int currentPage=1;
    int pageSize=10;

    public MyFansPresenter(MyFansContract.MyFansView view) {
        this.view=view;
        this.context= App.getContext();
    }


    @Override
    void loadFans() {

        // The id is read on every call, so a change of login takes effect on the next page; "-1"
        // is sent when nobody is logged in.
        String id=AppPrefs.isLogined()? AppPrefs.getUser().getId():"-1";
        BookApi.getFollowedList(id, currentPage, pageSize, new ResponseCallback() {
            @Override
            public void onSuccess(String Json, Call call, Response response) {
                MyFansBean myFansBean=new MyFansBean();

                // The raw JSON text is still needed after parsing, because the empty-list test
                // below matches the text rather than the parsed bean.
                myFansBean=JsonUtils.fromJson(Json,myFansBean.getClass());
                List<MyFansBean.DataBean.ItemListBean> list=view.getFans();
                if(currentPage==1)list.clear();
                // an empty first page means there are no fans at all
                if(currentPage==1&&Json.contains("\"item_list\":[]"))view.showEmpty();
                else {

                    // Example: with 23 fans, page 1 and page 2 each add 10 rows and report that
                    // more are coming; page 3 adds 3 rows and reports the end, and currentPage
                    // finishes at 4.
                    for (int i = 0; i <myFansBean.getData().getItem_list().size() ; i++) {
                        list.add(myFansBean.getData().getItem_list().get(i));
                    }
                    // a short page is the last one
                    if(myFansBean.getData().getItem_list().size()>=pageSize){
                        view.showFans(list,false);
                    }else {
                        view.showFans(list,true);
                    }
                    // The counter advances only after a page has been shown; the empty branch
                    // leaves currentPage at 1.
                    currentPage++;


                }

            }

            @Override
            public void onFailure(String Json, Call call, Response response) {
                // A failed first page replaces the screen with the retry view, while a failed
                // later page only marks the footer, so the loaded rows stay.
                if(currentPage==1){
                    view.showNetError();
                }else {
                    view.showLoadMoreError();
                }

            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                // Transport errors always bring up the full-screen network error, even while a
                // later page is loading.
                view.showNetError();
            }
        });

    }

    @Override
    void unfollow(int study_id, String user_id) {
        BookApi.collectStudy(study_id, user_id, new ResponseCallback() {
            @Override
            public void onSuccess(String Json, Call call, Response response) {
                try {
                    JSONObject json= new JSONObject(Json);
                    JSONObject jsonObject=json.getJSONObject("data");
                    final int status=jsonObject.getInt("code");
                    // Only a data.code of 0 counts as success; any other code, or a body that
                    // fails to parse, leaves the view without a callback.
                    if(status==0)view.onUnfollowSuccess();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String Json, Call call, Response response) {
                // On failure the presenter shows its own toast and then calls onUnfollowError,
                // which shows a second one.
                Toast.makeText(App.getContext(), "", Toast.LENGTH_SHORT).show();
                view.onUnfollowError();
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                Toast.makeText(App.getContext(), "", Toast.LENGTH_SHORT).show();
                view.onUnfollowError();

            }
        });
    }
}
