/*
 * Loads an order's defaults, submits the order and fetches delivery areas through BookApi, turning
 * each JSON reply into calls on the OrderView. Each request gets a ResponseCallback whose
 * onSuccess parses the body and checks data.code, where 0 means success. onFailure and
 * onRequestError report errors, mostly as code -1 with an empty message. Delivery areas are not
 * handed to the view but written into the shared static AppConfig.areaList before
 * showDeliveryAreas is called. When AppPrefs reports no login, an empty user id is sent.
 */
package cn.beldeza.book.module.activity.ConfirmOrder;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.beldeza.book.App;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.gsonbean.SendAddrInfoskBean;
import cn.beldeza.book.module.bean.Area;
import cn.beldeza.book.module.bean.BookAgency;
import cn.beldeza.book.module.bean.LibCard;
import cn.beldeza.book.module.bean.Receiver;
import cn.beldeza.book.utils.AppConfig;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.DialogUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrderPresenter extends ConfirmOrderContract.OrderPresenter {
    /**
     * Set once in the constructor. The callbacks call it with no null check, so it must stay valid
     * until replies arrive.
     */
    ConfirmOrderContract.OrderView view;

    public ConfirmOrderPresenter(ConfirmOrderContract.OrderView view) {
        this.view = view;
    }

    @Override
    void loadOrderDefaults(String shopId, String bookId) {
        String user_id = "";
        if (AppPrefs.isLogined()){
            user_id = AppPrefs.getUser().getId();
        }
        BookApi.getOrderDefaultMessage(bookId, user_id, shopId, new ResponseCallback() {
            @Override
            public void onSuccess(String responseBody, Call call, Response response) {
                // Fees start at 0 and stay 0 unless the reply's fee object has all three keys.
                long expressFee = 0, pledgeFee = 0, otherFee = 0;
                Log.d("beldeza-okgo","orderDefaultMessage\n" + responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    // Only a reply whose data object has a code reaches parsing. A data value that
                    // is not an object makes getJSONObject throw, which ends in the catch below.
                    if (jsonObject.has("data") && jsonObject.getJSONObject("data").has("code")) {
                        if (jsonObject.getJSONObject("data").getInt("code") != 0) {
                            view.showDefaultError(-1, "");
                        } else {
                            JSONObject addressObject = null, receiverObject = null, libraryCardObject = null, feeObject = null;
                            Receiver mReceiver = null;
                            LibCard mLibCard = null;

                            // data.item is read with getJSONObject, so a success reply without it
                            // throws JSONException. That exception is printed below, and the
                            // view gets -1 with an empty message.
                            if (jsonObject.getJSONObject("data").getJSONObject("item").has("address")){
                                addressObject = jsonObject.getJSONObject("data").getJSONObject("item").getJSONObject("address");
                            }
                            SendAddrInfoskBean.DataBean.ItemListBean address = null;
                            // The address is built only when both type and detail exist; otherwise
                            // null goes to the view. Each optional code is read together with its
                            // name by a throwing getter, so a province_code without province makes
                            // the whole load fail with -1.
                            if (addressObject != null && addressObject.has("type") && addressObject.has("detail")){  //不为空
                                address = new SendAddrInfoskBean.DataBean.ItemListBean();
                                address.type = addressObject.getInt("type");
                                address.detail = addressObject.getString("detail");
                                if (addressObject.has("point_id"))
                                    address.point_id = addressObject.getString("point_id");
                                if (addressObject.has("province_code")){
                                    address.province_code = addressObject.getString("province_code");
                                    address.province = addressObject.getString("province");
                                }
                                if (addressObject.has("city_code")) {
                                    address.city_code = addressObject.getString("city_code");
                                    address.city = addressObject.getString("city");
                                }
                                if (addressObject.has("region_code")) {
                                    address.region = addressObject.getString("region");
                                    address.region_code = addressObject.getString("region_code");
                                }
                            }

                            if (jsonObject.getJSONObject("data").getJSONObject("item").has("receiver")){
                                receiverObject = jsonObject.getJSONObject("data").getJSONObject("item").getJSONObject("receiver");
                            }
                            // A receiver needs both phone and user_name; otherwise the view gets
                            // null.
                            if (receiverObject != null && receiverObject.has("phone") && receiverObject.has("user_name")){  //不为空
                                mReceiver = new Receiver();
                                mReceiver.setPhone(receiverObject.getString("phone"));
                                mReceiver.setName(receiverObject.getString("user_name"));
                            }

                            if (jsonObject.getJSONObject("data").getJSONObject("item").has("library_card")){
                                libraryCardObject = jsonObject.getJSONObject("data").getJSONObject("item").getJSONObject("library_card");
                            }
                            // Only card_no, lib_no and free_number are checked, but user_name,
                            // name and number are also read with throwing getters. A card lacking
                            // any of them fails the whole load instead of yielding a null card.
                            if (libraryCardObject != null && libraryCardObject.has("card_no") && libraryCardObject.has("lib_no") && libraryCardObject.has("free_number")){  //不为空
                                mLibCard = new LibCard();
                                mLibCard.setNo(libraryCardObject.getString("card_no"));
                                mLibCard.setUserName(libraryCardObject.getString("user_name"));
                                mLibCard.setLibID(libraryCardObject.getString("lib_no"));
                                mLibCard.setLibName(libraryCardObject.getString("name"));
                                mLibCard.setNumber(libraryCardObject.getInt("number"));
                                mLibCard.setFreeNumber(libraryCardObject.getInt("free_number"));
                            }

                            if (jsonObject.getJSONObject("data").getJSONObject("item").has("fee")){
                                feeObject = jsonObject.getJSONObject("data").getJSONObject("item").getJSONObject("fee");
                            }
                            // For example, a fee object with express and pledge but no other keeps
                            // all three fees at 0.
                            if (feeObject != null && feeObject.has("express") && feeObject.has("pledge") && feeObject.has("other")){  //不为空
                                expressFee = feeObject.getLong("express");
                                pledgeFee = feeObject.getLong("pledge");
                                otherFee = feeObject.getLong("other");
                            }
                            // Any of address, receiver and card may be null here, so the view has
                            // to handle each missing part.
                            view.showOrderDefaults(address, mReceiver, mLibCard, expressFee, pledgeFee, otherFee);
                        }
                    } else {
                        // The toast uses the application context, so it shows regardless of the
                        // view's state.
                        Toast.makeText(App.getContext(), "获取订单默认信息网络数据格式错误", Toast.LENGTH_SHORT).show();
                        view.showDefaultError(-1, "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showDefaultError(-1, "");
                }

            }

            @Override
            public void onFailure(String responseBody, Call call, Response response) {
                view.showDefaultError(-1, "");
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                view.showDefaultError(-1, "");
            }
        });
    }

    @Override
    void submitOrder(long expressFee, long pledgeFee, long otherFee, SendAddrInfoskBean.DataBean.ItemListBean addr_info, Receiver receiver,
                     LibCard libCard, BookAgency agency, int totalCount) {
        String user_id = "";
        if (AppPrefs.isLogined()){
            user_id = AppPrefs.getUser().getId();
        }
        // addr_info is dereferenced before the request is made, so a null address throws here and
        // no callback runs.
        BookApi.submitOrder(user_id, addr_info.type, addr_info.point_id, addr_info.detail,
                addr_info.province_code, addr_info.city_code, addr_info.region_code,
                expressFee, pledgeFee, otherFee,
                receiver, libCard, agency, totalCount,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(String responseBody, Call call, Response response) {
                        Log.d("beldeza-okgo","orderSubmit:\n"+responseBody);
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            if (jsonObject.has("data") && jsonObject.getJSONObject("data").has("code")) {
                                if (jsonObject.getJSONObject("data").getInt("code") != 0) {
                                    view.showSubmitError(-1, "");
                                } else {
                                    // A code-0 reply without data.item.order_id throws and is
                                    // reported as a submit error rather than a success.
                                    String orderId = jsonObject.getJSONObject("data").getJSONObject("item").getString("order_id");
                                    view.showOrderSuccess(orderId);
                                }
                            } else {
                                Toast.makeText(App.getContext(), "提交订单网络数据格式错误", Toast.LENGTH_SHORT).show();
                                view.showSubmitError(-1, "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.showSubmitError(-1, "");
                        }
                    }

                    @Override
                    public void onFailure(String responseBody, Call call, Response response) {
                        // These defaults survive if parsing fails. An unparseable body gives the
                        // view code 0 and an empty message. A body with data.code but no msg keeps
                        // the parsed code with an empty message, because code is assigned before
                        // msg is read.
                        int code = 0;
                        String errorMsg = "";
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            code = jsonObject.getJSONObject("data").getInt("code");
                            errorMsg = jsonObject.getJSONObject("data").getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // When no msg was parsed, the toast shows only the fixed prefix.
                        Toast.makeText(App.getContext(), "下单失败：" + errorMsg, Toast.LENGTH_LONG).show();
                        view.showSubmitError(code, errorMsg);
                        Log.d("beldeza-okgo","orderSubmit:\n"+responseBody);
                    }

                    @Override
                    public void onRequestError(Call call, Response response, Exception e) {
                        view.showSubmitError(-1, "");
                        Log.d("beldeza-okgo","orderSubmit:\n"+e.toString());
                    }
                });
    }

    @Override
    void loadDeliveryAreas(Context context, String shopId) {
        // Each of the three callbacks dismisses this dialog as its first step, so it closes on
        // success, failure and request error alike.
        DialogUtils.showProgress(context, "正在获取配送方式...");
        BookApi.getCabinetAreaList(shopId, new ResponseCallback() {
            @Override
            public void onSuccess(String responseBody, Call call, Response response) {
                DialogUtils.dismissProgress();
                Log.d("beldeza-cabinetAreaList", "cabinetAreaList\n" + responseBody);
                try {
                    // AppConfig.areaList is a shared static list. It is cleared before refilling, so
                    // a new load replaces the old entries instead of appending. It is cleared even
                    // when parsing then fails, which leaves it empty or partly filled.
                    if (AppConfig.areaList == null){
                        AppConfig.areaList = new ArrayList<>();
                    }
                    AppConfig.areaList.clear();
                    JSONObject jsonObject = new JSONObject(responseBody);
                    // optJSONArray returns null when item_list is absent. The loop then never
                    // runs, the list stays empty, and showDeliveryAreas is still called. A missing
                    // data object throws instead.
                    JSONArray areaArray = jsonObject.getJSONObject("data").optJSONArray("item_list");
                    for (int i = 0; areaArray != null && i < areaArray.length(); i++) {
                        Area area = new Area();
                        JSONObject itemObject = areaArray.getJSONObject(i);
                        // Missing region_code or region_name leaves that Area field unset, and the
                        // area is still added. Three items, one lacking region_name, give three
                        // areas, one without a name.
                        if (itemObject.has("region_code"))
                            area.code = itemObject.getString("region_code");
                        if (itemObject.has("region_name"))
                            area.name = itemObject.getString("region_name");
                        AppConfig.areaList.add(area);
                    }
                    // The view is expected to read the freshly filled AppConfig.areaList.
                    view.showDeliveryAreas();
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showDeliveryError(-1, "获取配送方式异常");
                }
            }

            @Override
            public void onFailure(String responseBody, Call call, Response response) {
                DialogUtils.dismissProgress();
                Log.d("beldeza-cabinetAreaList", "cabinetAreaList\n" + responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    // The server's code and msg are forwarded only when both exist. Otherwise the
                    // catch reports -1 with a generic message.
                    int errCode = jsonObject.getJSONObject("data").getInt("code");
                    String errMsg = jsonObject.getJSONObject("data").getString("msg");
                    view.showDeliveryError(errCode, errMsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showDeliveryError(-1, "获取配送方式异常");
                }
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                DialogUtils.dismissProgress();
                Log.d("beldeza-cabinetAreaList", "cabinetAreaList\n" + e.toString());
                // The exception's text is passed to the view as the error message.
                view.showDeliveryError(-1, e.toString());
            }
        });
    }
}
