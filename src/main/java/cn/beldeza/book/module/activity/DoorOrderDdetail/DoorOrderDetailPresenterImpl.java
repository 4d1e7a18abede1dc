/*
 * Presenter for an order-detail screen that fetches an order, a short list of suggested books and
 * the order's delivery tracking records through BookApi, then hands the parsed results to the
 * view. Each load method sends one asynchronous request, and its ResponseCallback parses the JSON
 * reply and calls the matching view method. Transport and server failures go to showNetError for
 * the order and the books, and to onLogisticsError with a code and message for tracking. The user
 * id is read once in the constructor, and bookList lives as long as the presenter.
 */
package cn.beldeza.book.module.activity.DoorOrderDdetail;

import android.util.Log;

import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.gsonbean.DoorHistoryOrder;
import cn.beldeza.book.gsonbean.NetBookInfos;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.LogisticInfo;
import cn.beldeza.book.utils.JsonUtils;
import cn.beldeza.book.utils.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoorOrderDetailPresenterImpl extends DoorOrderDetailContract.Presenter {

    private DoorOrderDetailContract.DoorOrderDetailView view;
    /**
     * Set once at construction, so a login after this point is not seen here; "-1" marks a
     * logged-out user.
     */
    private String userId;
    /**
     * Suggested books are appended to this list and never removed, so each successful
     * loadProbableBooks call adds to earlier results and the view gets the whole list again.
     */
    private List<Book> bookList;

    public DoorOrderDetailPresenterImpl(DoorOrderDetailContract.DoorOrderDetailView view) {
        this.view = view;
        //从本地获取用户id
        userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";

        if (bookList == null) {
            bookList = new ArrayList<Book>();
        }
    }


    @Override
    void loadOrder(String orderId) {
        view.showError();
        BookApi.getReturnOrderDetail(orderId, new ResponseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                // An empty books value arrives as an object; turning it into an empty array lets a
                // list-typed books field parse it.
                if (result.contains("\"books\":{}")) {
                    result = result.replace("\"books\":{}", "\"books\":[]");
                }
                view.showError();
                DoorHistoryOrder order = JsonUtils.fromJson(result, DoorHistoryOrder.class);

                // The reply must contain data.item; parsing does not check for missing parts
                // before this chain is read.
                DoorHistoryOrder.DataBean.ItemBean item = order.data.item;

                view.showOrder(item);

                view.showOrderBooks(item.books);
            }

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

    @Override
    void loadProbableBooks(List<Book> books) {
        // Used as the area code whenever no city has been chosen in preferences.
        String address = "3701";
        if (AppPrefs.getCurCheckedCity() == null) {
            address = "3701";
        } else {
            address = AppPrefs.getCurCheckedCity().getCode();
        }
        BookApi.getProbablyBooks(userId, books, address, 1, 4, new ResponseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                NetBookInfos info = JsonUtils.fromJson(result, NetBookInfos.class);
                List<NetBookInfos.DataBean.ItemListBean> item_list = info.data.item_list;
                // An empty result leaves the view untouched; no error or empty state is shown.
                if (item_list.size() != 0) {
                    for (int i = 0; i < item_list.size(); i++) {
                        Book book = new Book();
                        book.setBookName(item_list.get(i).title);
                        book.setImagesUrl(item_list.get(i).img);
                        book.setIsbn(item_list.get(i).isbn);
                        book.setTag(item_list.get(i).tag);
                        bookList.add(book);
                    }

                    view.showProbableBooks(bookList);
                }
            }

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
     * Here the user id is re-read on each call and is an empty string when logged out, unlike the
     * "-1" held in userId.
     */
    @Override
    void loadLogistics(String orderNo) {
        //获取物流信息
        BookApi.getLogisticInfo(AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "", orderNo, 1, new ResponseCallback() {

            @Override
            public void onSuccess(String result, Call call, Response response) {
                Log.d("beldeza-getLogisticInfo", "==getLogisticInfo=\n" + result);
                int code;
                String msg;

                //解析物流信息
                try {
                    // code and msg are read before item_list is checked so that the missing-list
                    // path can pass the server's own values; if either is absent, the outer catch
                    // reports -1 instead.
                    code = new JSONObject(result).getJSONObject("data").getInt("code");
                    msg = new JSONObject(result).getJSONObject("data").getString("msg");
                    JSONArray jArr;
                    JSONObject dataObj = new JSONObject(result);

                    if (!dataObj.getJSONObject("data").has("item_list")) {
                        view.onLogisticsError(code, msg);
                        return;
                    }

                    // If item_list exists but is not an array, it is treated as empty, which leads
                    // to the "no tracking yet" message below.
                    try {
                        jArr = dataObj.getJSONObject("data").getJSONArray("item_list");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        jArr = new JSONArray();
                    }

                    JSONObject aObj;
                    if (jArr.length() <= 0) {
                        view.onLogisticsError(code, "没有查到物流信息，请耐心等待物流配送通知");
                        return;
                    } else {
                        List<LogisticInfo> logisticInfos = new ArrayList<>();

                        //解析item_list 数组
                        for (int i = 0; i < jArr.length(); i++) {

                            aObj = jArr.getJSONObject(i);
                            LogisticInfo info = new LogisticInfo();

                            // Each field is optional, so a record missing one keeps LogisticInfo's
                            // default for it.
                            if (aObj.has("sort_id")) {
                                info.setSortID(aObj.getInt("sort_id"));
                            }

                            if (aObj.has("post_time")) {
                                String timeString = aObj.getString("post_time");
                                info.setTime(timeString);
                            }

                            if (aObj.has("post_desc")) {
                                info.setDesc(aObj.getString("post_desc"));
                            }

                            logisticInfos.add(info);
                        }

                        //提取物流信息
                        String mailNo = dataObj.getJSONObject("data").getJSONObject("item").getString("post_id");
                        // post_id and post_name come from data.item, not from the records; if
                        // either is missing, the outer catch reports the generic error even though
                        // the records parsed.
                        String expName = dataObj.getJSONObject("data").getJSONObject("item").getString("post_name");
                        view.showLogisticInfo(logisticInfos, mailNo, expName);
                    }
                } catch (JSONException e) {
                    // Covers any parse failure above, including a bad record inside the loop, with
                    // -1 as the code.
                    view.onLogisticsError(-1, "查询物流信息异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String result, Call call, Response response) {
                Log.d("beldeza-getLogisticInfo", "==getLogisticInfo=\n" + result);
                int code;
                String msg;
                //解析物流信息
                try {
                    // A failure reply is expected to carry the same data.code and data.msg shape;
                    // otherwise the generic -1 message is used.
                    code = new JSONObject(result).getJSONObject("data").getInt("code");
                    msg = new JSONObject(result).getJSONObject("data").getString("msg");
                    view.onLogisticsError(code, msg);
                } catch (JSONException e) {
                    view.onLogisticsError(-1, "查询物流信息异常");
                    e.printStackTrace();
                }

            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {

                Log.d("beldeza-getLogisticInfo", "==getLogisticInfo=\n" + e.toString());
                // A transport error has no server code, so -1 is sent with the exception text as
                // the message.
                view.onLogisticsError(-1, e.toString());
            }
        });

    }
}
