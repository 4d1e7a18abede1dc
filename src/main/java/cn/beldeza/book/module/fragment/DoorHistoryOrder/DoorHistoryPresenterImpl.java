/*
 * Sends order history, logistics, cancel and delete requests through BookApi and reports each
 * outcome to the view. Order history is paged: page starts at 1 and advances after each non-empty
 * page. Each page is appended to the list the view returns from getOrders and then handed back
 * through showOrders. Cancel and delete report success only through removeCurrentOrder, which
 * leaves the view to decide which row goes. Logistics responses are parsed by hand from JSON into
 * LogisticInfo objects.
 */
package cn.beldeza.book.module.fragment.DoorHistoryOrder;

import android.util.Log;

import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.gsonbean.DoorHistoryOrder;
import cn.beldeza.book.module.bean.LogisticInfo;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;
import cn.beldeza.book.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoorHistoryPresenterImpl extends DoorHistoryContract.DoorHistoryPresenter {

    /**
     * Read once at construction, and "-1" when logged out, so loadOrders does not see a later
     * login; loadLogistics reads the login state on each call instead.
     */
    private String userId;
    /**
     * Alias of the view's list, refreshed from getOrders on each successful load.
     */
    List<DoorHistoryOrder.DataBean.ItemListBean> orders; //所有的订单

    /**
     * Next page to request; it starts at 1 and is never reset in this class.
     */
    int page = 1;
    int pageSize = 10;

    DoorHistoryContract.DoorHistoryView view;

    public DoorHistoryPresenterImpl(DoorHistoryContract.DoorHistoryView view) {
        this.view = view;
        this.userId = (AppPrefs.isLogined()) ? AppPrefs.getUser().getId() : "-1";
    }

    @Override
    void loadOrders(int orderType) {
        BookApi.getReturnOrderHistory("", userId, orderType, page, pageSize, new ResponseCallback() {
            @Override
            public void onSuccess(String returnStr, Call call, Response response) {
                view.showError();
                DoorHistoryOrder returnOrder = JsonUtils.fromJson(returnStr, DoorHistoryOrder.class);
                orders = view.getOrders();
                // An empty page calls showEmpty even if earlier pages are held, and page is not
                // advanced.
                if (returnOrder.data.item_list.size() == 0) {
                    view.showEmpty();
                } else {
                    for (int i = 0; i < returnOrder.data.item_list.size(); i++) {
                        orders.add(returnOrder.data.item_list.get(i));

                    }
                    // A full page of pageSize (10) items means more may exist, so load-more stays
                    // open. A page of 7 items, for example, ends it with noMore true.
                    if (returnOrder.data.item_list.size() >= pageSize) {
                        view.showOrders(orders, false);
                    } else {
                        view.showOrders(orders, true);
                    }
                    page++;
                }
            }


            @Override
            public void onFailure(String returnStr, Call call, Response response) {
                view.showNetError();
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                view.showNetError();

            }
        });
    }


    @Override
    void loadLogistics(String orderId) {

        // Logged-out users send an empty user id.
        BookApi.getLogisticInfo(AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "", orderId, 1, new ResponseCallback() {
            @Override
            public void onSuccess(String returnStr, Call call, Response response) {
                Log.d("beldeza-getLogisticInfo", "==getLogisticInfo=\n" + returnStr);
                try {
                    // code and msg come from the data object. If data, code or msg is missing, the
                    // JSONException lands in the outer catch and a generic error is shown.
                    int code = new JSONObject(returnStr).getJSONObject("data").getInt("code");
                    String msg = new JSONObject(returnStr).getJSONObject("data").getString("msg");
                    JSONObject responseJson = new JSONObject(returnStr);
                    JSONArray itemList = null;
                    // Without item_list, the server's own code and message are shown.
                    if (!responseJson.getJSONObject("data").has("item_list")) {
                        view.showError(code, msg);
                    } else {
                        // An item_list that is not an array is treated as empty rather than
                        // failing.
                        try {
                            itemList = responseJson.getJSONObject("data").getJSONArray("item_list");
                        } catch (JSONException e) {
                            itemList = new JSONArray();
                            e.printStackTrace();
                        }
                        // An empty list shows a fixed message with the server's code.
                        if (itemList.length() <= 0) {
                            view.showError(code, "没有查到物流信息，请耐心等待物流配送通知");
                        } else {
                            List<LogisticInfo> infos = new ArrayList<LogisticInfo>();
                            for (int i = 0; i < itemList.length(); i++) {
                                JSONObject jo = itemList.getJSONObject(i);
                                LogisticInfo info = new LogisticInfo();
                                // Each field is optional; a missing one leaves the LogisticInfo
                                // default.
                                if (jo.has("sort_id")) {
                                    info.setSortID(jo.getInt("sort_id"));
                                }
                                if (jo.has("post_time")) {
                                    info.setTime(jo.getString("post_time"));
                                }
                                if (jo.has("post_desc")) {
                                    info.setDesc(jo.getString("post_desc"));
                                }
                                infos.add(info);
                            }
                            // The tracking number and carrier come from data.item. If item or
                            // either key is missing, the outer catch shows the generic error and
                            // nothing opens.
                            String logNo = responseJson.getJSONObject("data").getJSONObject("item").getString("post_id");
                            String logComlany = responseJson.getJSONObject("data").getJSONObject("item").getString("post_name");
                            view.showLogistics(infos, logNo, logComlany);
                        }
                    }
                } catch (JSONException e) {
                    view.showError(-1, "查询物流信息异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String returnStr, Call call, Response response) {
                Log.d("beldeza-getLogisticInfo", "==getLogisticInfo=\n" + returnStr);
                try {
                    int code = new JSONObject(returnStr).getJSONObject("data").getInt("code");
                    String msg = new JSONObject(returnStr).getJSONObject("data").getString("msg");
                    view.showError(code, msg);
                } catch (JSONException e) {
                    view.showError(-1, "查询物流信息异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                Log.d("beldeza-getLogisticInfo", "==getLogisticInfo=\n" + e.toString());
                // The exception text is shown with status -1.
                view.showError(-1, e.toString());
            }
        });
    }

    @Override
    void cancelOrder(String orderId) {
        // Only orderId is sent. On success the view removes the row by its own removingOrderId,
        // not by this argument.
        BookApi.cancelReturnOrder(orderId, new ResponseCallback() {
            @Override
            public void onSuccess(String returnStr, Call call, Response response) {
                // Any success response removes the row of the order last sent for cancel or delete,
                // without checking the body.
                view.removeCurrentOrder();
            }

            @Override
            public void onFailure(String returnStr, Call call, Response response) {
                ToastUtils.show("取消订单失败");
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                ToastUtils.show("取消订单失败");
            }
        });
    }

    @Override
    void deleteOrder(String orderId) {
        // Same flow as cancelOrder, but through BookApi.removeReturnOrder.
        BookApi.removeReturnOrder(orderId, new ResponseCallback() {
            @Override
            public void onSuccess(String returnStr, Call call, Response response) {
                view.removeCurrentOrder();
            }

            @Override
            public void onFailure(String returnStr, Call call, Response response) {
                // On failure only a toast appears, and the row stays in the list.
                ToastUtils.show("删除失败");
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                ToastUtils.show("删除失败");
            }
        });
    }

}
