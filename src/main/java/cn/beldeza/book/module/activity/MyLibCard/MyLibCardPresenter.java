/*
 * Fetches the user's library cards and reports the result to the view. loadLibCards gathers the
 * user id and the library number and sends one query through BookApi. The callback parses the JSON
 * into LibCardBean and calls showEmpty or showLibCards. It calls showNetError on both failure and
 * request error.
 */
package cn.beldeza.book.module.activity.MyLibCard;

import android.content.Context;

import cn.beldeza.book.App;
import cn.beldeza.book.gsonbean.LibCardBean;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyLibCardPresenter extends MyLibCardContract.MyLibCardPresenterBase {
    /**
     * Neither paging field ever changes, so every request asks for page 1 with 20 items.
     */
    private int pageNum=1;
    private int pageSize=20;
    private MyLibCardContract.MyLibCardView view;
    private Context context;
    /**
     * Holds the last parsed response.
     */
    private LibCardBean libCardBean;
    public MyLibCardPresenter(MyLibCardContract.MyLibCardView view) {
        this.view=view;
        this.context= App.getContext();
    }

    /**
     * 加载用户的图书卡列表
     */
    @Override
    void loadLibCards() {


        // The id stays empty when no user is logged in, and the query is still sent.
        String id="";
        if (AppPrefs.isLogined()){
            id= AppPrefs.getUser().getId();
        }
        String no=view.getLibNo();
        if (no==null) no="";
        String token="";
        BookApi.queryLibCards(token,id, no,pageNum, pageSize, new ResponseCallback() {
            @Override
            public void onSuccess(String string, Call call, Response response) {
                // Runs on every success before parsing, ahead of the empty or list callback.
                view.showError();
                libCardBean = JsonUtils.fromJson(string, LibCardBean.class);
                if (libCardBean.data.item_list.size()==0){
                    view.showEmpty();
                }else {
                    List<LibCardBean.DataBean.ItemListBean> data=libCardBean.data.item_list;
                    view.showLibCards(data);
                }
            }

            @Override
            public void onFailure(String string, Call call, Response response) {
                view.showNetError();
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                view.showNetError();
            }
        });

    }
}
