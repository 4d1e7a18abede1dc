/*
 * Loads a user's paged order list and acts on single orders (fetching a pickup code, cancelling,
 * renewing) through BookApi, reporting each outcome to the TranspOrderView. Paging state lives in
 * pageNo and pageSize, which loadOrders reads and advances across calls, so the list is only
 * replaced when page 1 is requested. userId is resolved once when the presenter is built, while
 * cancelOrder and renewOrder read the login state again at call time. Responses other than the
 * order list are parsed by hand with org.json, and the status is read from data.code, where 0
 * means success.
 */
package cn.beldeza.book.module.fragment.TranspOrder;

import android.util.Log;
import android.widget.Toast;

import cn.beldeza.book.App;
import cn.beldeza.book.gsonbean.ShareStackMyBorrowBean;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;
import cn.beldeza.book.utils.ToastUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TranspOrderPresenter extends TranspOrderContract.OrderPresenter {


    /**
     * Receives every result; the view also owns the order list that loadOrders fills in place.
     */
    TranspOrderContract.TranspOrderView view;
    /**
     * Next page to request; starts at 1 and is advanced only after a full page arrives.
     */
    public int pageNo = 1;
    /**
     * Defaults to 20 but becomes 100 for good once loadOrders(1) runs, because nothing sets it
     * back.
     */
    private int pageSize = 20;
    /**
     * Evaluated once at construction: "-1" when not logged in, and a later login is not seen by
     * loadOrders.
     */
    private String userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";

    public TranspOrderPresenter(TranspOrderContract.TranspOrderView view) {
        this.view = view;
    }

    @Override
    void loadOrders(int orderType) {
        if(orderType ==1){
            pageSize = 100;
        }
        BookApi.getShaOrderList(userId, orderType, pageNo, pageSize, new ResponseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
               view.showError();
              // The body is mapped to ShareStackMyBorrowBean and only data.item_list is used, as a
              // raw List.
              List orders = JsonUtils.fromJson(s, ShareStackMyBorrowBean.class).getData().getItem_list();
                // The view's own list is mutated directly, so rows added here show up in whatever
                // the view renders.
                List orderList = view.getOrderList();
                // Only an empty first page counts as empty; an empty later page adds nothing and
                // is reported as the end of the list.
                if(pageNo ==1 && orders.size() ==0){
                    view.showEmpty();
                }else {
                    // Page 1 replaces the old rows; later pages append to them.
                    if (pageNo == 1) {//如果当前是第一页数据则清空，再增加到orderList中
                        orderList.clear();
                    }
                    for (int i = 0; i < orders.size(); i++) {
                        orderList.add(orders.get(i));
                    }
                    // A full page means more may follow: with pageSize 20, 20 items move pageNo to
                    // 2 and pass false, while 7 items keep pageNo and pass true.
                    if (orders.size() >= pageSize) {
                        pageNo++;
                        view.showOrderList(orderList, false);
                    } else {
                        view.showOrderList(orderList, true);
                    }
                }
            }

            @Override
            public void onFailure(String s, Call call, Response response) {
                view.showErrorToast();
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                view.showErrorToast();
            }
        });

    }

    @Override
    void takeNumber(String orderId) {
     // The server answers with data.item.fetch_code, which is shown in a dialog.
     BookApi.fetchShaCode(orderId, new ResponseCallback() {
         @Override
         public void onSuccess(String s, Call call, Response response) {
             try {
                 JSONObject obj = new JSONObject(s);
                 if (!obj.has("data") || !obj.getJSONObject("data").has("code")) {
                     Toast.makeText(App.getContext(), "网络数据格式错误", Toast.LENGTH_SHORT).show();
                 }
                 if (obj.getJSONObject("data").getInt("code") != 0) {
                     Toast.makeText(App.getContext(), "错误编码：" + obj.getJSONObject("data").getInt("code"), Toast.LENGTH_SHORT).show();
                 }
                 // A missing data, item or fetch_code key throws JSONException, which is only
                 // printed, so no dialog appears in that case.
                 String code = obj.getJSONObject("data").getJSONObject("item").getString("fetch_code");
                 view.showMessageDialog(code);
             } catch (JSONException e) {
                 e.printStackTrace();
             }
         }

         @Override
         public void onFailure(String s, Call call, Response response) {
             view.showErrorToast();
         }

         @Override
         public void onRequestError(Call call, Response response, Exception e) {
             view.showErrorToast();
         }
     });
    }

    @Override
    void cancelOrder(String orderId,int position) {
        // The login state is read at call time here, unlike the userId field.
        BookApi.cancelShaBook(AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1", orderId, new ResponseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject obj = new JSONObject(s);
                    // Only code 0 updates the UI; other codes leave the row in place with no
                    // message.
                    int code = obj.getJSONObject("data").getInt("code");
                    if (code == 0) {
                        // The position is handed back so the view can drop the matching row.
                        view.onCancelSuccess(position);
                        ToastUtils.show("已取消预约");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s, Call call, Response response) {
                Log.d("beldeza-praisecomment", "praisecomment:\n" + s);
                view.onCancelFailed();
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                view.onCancelFailed();
            }
        });
    }

    @Override
    void renewOrder(String orderId, String sha_type) {
        BookApi.reloanShaBook(AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1", orderId, sha_type, new ResponseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject obj = new JSONObject(s);
                    int code = obj.getJSONObject("data").getInt("code");
                    if (code == 0) {
                        ToastUtils.show("已续借");
                        // After a renewal the whole list is requested again rather than patching
                        // one row.
                        view.reloadOrders();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s, Call call, Response response) {
                Log.d("beldeza-praisecomment", "praisecomment:\n" + s);
                view.onRenewFailed();
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                view.onRenewFailed();
            }
        });
    }
}
