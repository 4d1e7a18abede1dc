/*
 * Loads the home screen's sections over the network and pushes each parsed result to the HomeView
 * given at construction. Each load method fires one BookApi request, usually with the city code
 * read from AppPrefs at call time. Its ResponseCallback parses the body with JsonUtils into
 * Gson-style beans, or with org.json, then calls the matching show method. Recommendations and
 * notices are built inside lists owned by the view, so getRecommendBooks and getNotices must
 * return mutable lists. Several callbacks leave failures empty, so those sections keep whatever
 * they showed before.
 */
package cn.beldeza.book.module.fragment.home;

import android.content.Context;
import android.util.Log;

import cn.beldeza.book.App;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.gsonbean.ClassifySearchBean;
import cn.beldeza.book.gsonbean.NetBookInfos;
import cn.beldeza.book.module.bean.BannerUrl;
import cn.beldeza.book.module.bean.City;
import cn.beldeza.book.module.bean.PublicNotice;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter extends HomeContract.HomePresenterBase {
    private HomeContract.HomeView view;
    private Random random;
    private final Context context;
    /**
     * Written only by the network-error path of loadNewBooks, where it keeps the last body parsed
     * there.
     */
    private NetBookInfos bookInfos;
    /**
     * Passed as the same argument to both classify searches and never changed here, so both always
     * send 6.
     */
    private int pageSize = 6;

    /**
     * Both keywords start empty and nothing in this class reassigns them. The two classify
     * searches therefore differ only in which view method receives the result.
     */
    private String firstKeyword = "";

    private String secondKeyword = "";

    /**
     * Evaluated once, when the presenter is built. A later login or logout is not reflected in the
     * searches until a new presenter is created, and a logged-out user sends an empty id.
     */
    String userId = AppPrefs.isLogined()?AppPrefs.getUser().getId():"";

    /**
     * Captured at construction, whereas each request below reads AppPrefs.getCurCheckedCity()
     * again, so a city change is picked up on the next load.
     */
    City city = AppPrefs.getCurCheckedCity();

    /**
     * The view is kept for the presenter's whole life and used from every callback. The context
     * comes from the application, not from the view.
     */
    public HomePresenter(HomeContract.HomeView view) {
        this.view = view;
        this.context = App.getContext();
    }

    @Override
    void loadHotBooks() {
        // Sends the current city code with the fixed numbers 4 and 1. The list is shown only when
        // data.code is 0; any other code leaves the hot section unchanged.
        BookApi.getNewestBooks("", AppPrefs.getCurCheckedCity().code, 4, 1, new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                NetBookInfos netBookInfos = JsonUtils.fromJson(response, NetBookInfos.class);
                // The fromJson result is dereferenced directly, so the body must contain a data
                // object.
                if (netBookInfos.data.code == 0) {
                    List<NetBookInfos.DataBean.ItemListBean> item_list = netBookInfos.data.item_list;
                    view.showHotBooks(item_list);
                }
            }

            @Override
            public void onFailure(String msg, Call call, Response response) {

            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {

            }

            @Override
            public void onNetError(String msg, Exception e) {
                super.onNetError(msg, e);
                //解决无数据时json{}空问题
                if (msg != null) {
                    // A reply with no books can encode item_list as an empty object. Rewriting it
                    // lets Gson fill the List field, so a body ending in "item_list":{}} becomes
                    // "item_list":[]}.
                    if (msg.contains("item_list\":{}")) {
                        msg = msg.replace("item_list\":{}", "item_list\":[]");
                    }
                    // After the rewrite the message is treated as a full response body and shown
                    // as on success when data.code is 0.
                    NetBookInfos netBookInfos = JsonUtils.fromJson(msg, NetBookInfos.class);
                    if (netBookInfos.data.code == 0) {
                        List<NetBookInfos.DataBean.ItemListBean> item_list = netBookInfos.data.item_list;
                        view.showHotBooks(item_list);
                    }
                }
            }
        });
    }

    @Override
    void loadRecommendBooks() {
        // Read on every call, so switching cities changes the next batch.
        String addr_id = AppPrefs.getCurCheckedCity().getCode();//获取已选择城市id

        random = new Random();//随机页码 1-100
        // nextInt(100) yields 0 to 99, so a draw of 41 requests page 42; consecutive calls usually
        // land on different pages.
        int pageNum = random.nextInt(100) + 1;
        BookApi.getRecommendBooks("", addr_id, 10, pageNum, new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                NetBookInfos bookInfos = JsonUtils.fromJson(response, NetBookInfos.class);
                // New items are appended to the view's existing list rather than replacing it, so
                // repeated loads accumulate. For example, 10 items already shown plus a page of 10
                // sends 20 to showRecommendBooks.
                List<NetBookInfos.DataBean.ItemListBean> itemList = view.getRecommendBooks();
                if (bookInfos.data.code == 0) {
                    for (int i = 0; i < bookInfos.data.item_list.size(); i++) {
                        itemList.add(bookInfos.data.item_list.get(i));
                    }
                    view.showRecommendBooks(itemList);
                } else {
                    // A non-zero code, onFailure and onRequestError all end in onRecommendFailed,
                    // so the view is told about each of these outcomes.
                    view.onRecommendFailed();
                }
            }

            @Override
            public void onFailure(String msg, Call call, Response response) {
                view.onRecommendFailed();
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {

                Log.d("goodBookRecommend", "onError");
                view.onRecommendFailed();
            }

        });
    }

    @Override
    void loadNewBooks() {
        // Uses the recommendation endpoint with 4 and page 1 instead of a random page, and
        // delivers the result to showNewBooks.
        BookApi.getRecommendBooks("",AppPrefs.getCurCheckedCity().getCode(), 4, 1, new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                NetBookInfos netBookInfos = JsonUtils.fromJson(response, NetBookInfos.class);
                if (netBookInfos.data.code == 0) {
                    List<NetBookInfos.DataBean.ItemListBean> hotDatas = netBookInfos.data.item_list;
                    view.showNewBooks(hotDatas);
                }
            }

            @Override
            public void onFailure(String msg, Call call, Response response) {

            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {

            }

            @Override
            public void onNetError(String msg, Exception e) {
                super.onNetError(msg, e);
                //解决无数据时json{}空问题
                if (msg != null) {
                    if (msg.contains("item_list\":{}")) {
                        msg = msg.replace("item_list\":{}", "item_list\":[]");
                    }
                    // This branch shows item_list whatever data.code is, and keeps the parsed body
                    // in the bookInfos field.
                    bookInfos = JsonUtils.fromJson(msg, NetBookInfos.class);
                    List<NetBookInfos.DataBean.ItemListBean> newDatas = bookInfos.data.item_list;
                    view.showNewBooks(newDatas);
                }

            }
        });
    }

    @Override
    void loadFirstClassify() {
        // Sends the user id captured at construction, the current city code, the fixed numbers 1
        // and 6, pageSize and firstKeyword. The whole item_list goes to showFirstClassify without
        // checking any response code.
        BookApi.searchBooks(userId, AppPrefs.getCurCheckedCity().code, 1, 6, pageSize, firstKeyword, "", new ResponseCallback() {

            @Override
            public void onSuccess(String response, Call call, Response response1) {
                ClassifySearchBean classifySearchBean = JsonUtils.fromJson(response, ClassifySearchBean.class);
                List<ClassifySearchBean.DataBean.ItemListBean> item_list = classifySearchBean.getData().getItem_list();
                view.showFirstClassify(item_list);
            }

            @Override
            public void onFailure(String msg, Call call, Response response) {

            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {

            }
        });
    }

    @Override
    void loadSecondClassify() {
        // Same request as loadFirstClassify except for secondKeyword; the list goes to
        // showSecondClassify.
        BookApi.searchBooks(userId,AppPrefs.getCurCheckedCity().code , 1, 6, pageSize, secondKeyword, "", new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                ClassifySearchBean classifySearchBean = JsonUtils.fromJson(response, ClassifySearchBean.class);
                List<ClassifySearchBean.DataBean.ItemListBean> item_list = classifySearchBean.getData().getItem_list();
                view.showSecondClassify(item_list);
            }

            @Override
            public void onFailure(String msg, Call call, Response response) {

            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {

            }
        });
    }

    @Override
    void loadBanners(String type) {
        BookApi.getBannerList(type, new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                try {
                    // Each item must carry url, img and title strings; otherwise getString throws
                    // and no banners are shown for this response.
                    JSONObject object = new JSONObject(response);
                    JSONArray jsonArray = object.getJSONObject("data").getJSONArray("item_list");
                    // A fresh list is built for each response, so showBanners receives a complete
                    // replacement set.
                    List<BannerUrl> notices = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        BannerUrl bannerUrl = new BannerUrl();
                        bannerUrl.setUrl(json.getString("url"));
                        bannerUrl.setImg(json.getString("img"));
                        bannerUrl.setTitle(json.getString("title"));
                        notices.add(bannerUrl);
                    }
                    view.showBanners(notices);
                } catch (JSONException e) {
                    // A malformed body only prints the stack trace. The view is not called, so the
                    // banner keeps whatever it showed before.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg, Call call, Response response) {
                // Failures pass an empty list instead of skipping the call, so the view still
                // receives showBanners.
                view.showBanners(new ArrayList<BannerUrl>());
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                view.showBanners(new ArrayList<BannerUrl>());
            }
        });
    }

    @Override
    void loadPublicNotices() {
        BookApi.getPublicNotices(AppPrefs.getCurCheckedCity().code, new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                Log.d("libapp-publicNotices", "==queryPublicNotices==\n" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray jsonArray = object.getJSONObject("data").getJSONArray("item_list");
                    List<PublicNotice> notices = view.getNotices();
                    // Clearing first drops stale notices. If parsing fails midway, the list holds
                    // only the notices read so far, and showError is called with code -1.
                    notices.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        PublicNotice publicNotice = new PublicNotice();
                        publicNotice.setDescribe(json.getString("describe"));
                        publicNotice.setStartTime(json.getString("start_time"));
                        publicNotice.setEndTime(json.getString("end_time"));
                        publicNotice.setDescribe(json.getString("describe"));
                        publicNotice.setId(json.getString("notice_id"));
                        // level is read as an int, so a non-numeric value throws JSONException, as
                        // a missing key does.
                        publicNotice.setLevel(json.getInt("level"));
                        notices.add(publicNotice);
                    }
                    view.showNotices(notices);
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showError(-1,"获取公告异常");
                }
            }

            @Override
            public void onFailure(String msg, Call call, Response response) {
                Log.d("libapp-publicNotices", "==queryPublicNotices==\n" + msg);
                try {
                    // The failure message is expected to be a JSON body whose data.code and
                    // data.msg are forwarded. Anything else falls back to code -1 with the fixed
                    // message.
                    JSONObject object = new JSONObject(msg);
                    int code = object.getJSONObject("data").getInt("code");
                    String result = object.getJSONObject("data").getString("msg");
                    view.showError(code, result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showError(-1,"获取公告异常");
                }
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                Log.d("libapp-publicNotices", "==queryPublicNotices==\n" + e.toString());
                // Request errors report code -1 with the same fixed message used for parse
                // failures.
                view.showError(-1,"获取公告异常");
            }
        });
    }



}
