/*
 * Loads the list of followed users one page at a time and reports each outcome to
 * MyFollowContract.MyFollowView. Page one clears the view's list, and each page that is shown is
 * appended to it. currentPage moves on only after a page has been displayed.
 */
package cn.beldeza.book.module.activity.MyFollow;

import android.content.Context;

import cn.beldeza.book.App;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.gsonbean.MyFollowBean;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyFollowPresenter extends MyFollowContract.MyFollowPresenterBase {
    private MyFollowContract.MyFollowView view;
    private Context context;
    int currentPage=1;
    int pageSize=10;

    public MyFollowPresenter(MyFollowContract.MyFollowView view) {
        this.view=view;
        this.context= App.getContext();
    }


    @Override
    void loadFollows() {

        // The id is read on each call, so a new login applies to the next page requested.
        String id=AppPrefs.isLogined()? AppPrefs.getUser().getId():"";
        BookApi.getCollectsStudy(id, currentPage, pageSize, new ResponseCallback() {
            @Override
            public void onSuccess(String Json, Call call, Response response) {
                MyFollowBean myFollowBean=new MyFollowBean();

                // The raw JSON is kept for the empty-list check below, because that test matches
                // the text rather than the parsed bean.
                myFollowBean=JsonUtils.fromJson(Json,myFollowBean.getClass());
                List<MyFollowBean.DataBean.ItemListBean> list=view.getFollows();
                if(currentPage==1)list.clear();
                // an empty first page means nothing is followed
                if(currentPage==1&&Json.contains("\"item_list\":[]"))view.showEmpty();
                else {

                    // Example: 10 items on page 1 report that more are coming; a later page of 4
                    // items adds them and reports the end.
                    for (int i = 0; i <myFollowBean.getData().getItem_list().size() ; i++) {
                        list.add(myFollowBean.getData().getItem_list().get(i));
                    }
                    // a short page is the last one
                    if(myFollowBean.getData().getItem_list().size()>=pageSize){
                        view.showFollows(list,false);
                    }else {
                        view.showFollows(list,true);
                    }
                    // This line is not reached for an empty first page, so currentPage stays at 1
                    // in that case.
                    currentPage++;


                }

            }

            @Override
            public void onFailure(String Json, Call call, Response response) {
                // A failure on the first page brings up the full retry view, while a failure on a
                // later page only fails the footer.
                if(currentPage==1){
                    view.showNetError();
                }else {
                    view.showLoadMoreError();
                }

            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                // Transport errors always show the full network error view, whatever page was
                // requested.
                view.showNetError();
            }
        });

    }

}
