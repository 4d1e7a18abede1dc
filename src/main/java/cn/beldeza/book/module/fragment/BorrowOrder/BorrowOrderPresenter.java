/*
 * Drives the borrow-order screen by sending requests through BookApi and turning each callback
 * into a call on the view. Orders arrive page by page: a page counter is shared across calls,
 * moves forward only after a full page, and each page is merged into the list the view owns. A
 * successful order edit is announced with an EventBus message instead of a view call. Suggested
 * books and tracking records are parsed and passed straight to the view. When nobody is logged in,
 * an empty string is sent as the user id.
 */
package cn.beldeza.book.module.fragment.BorrowOrder;

import android.content.Context;
import android.util.Log;

import cn.beldeza.book.App;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.net.ResponseParser;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.LogisticInfo;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.module.bean.NetParseRet;
import cn.beldeza.book.module.bean.Order;
import cn.beldeza.book.utils.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BorrowOrderPresenter extends BorrowOrderContract.Presenter {

    /**
     * Next order page to request, starting at 1; while it is 1, the next successful response
     * replaces the view's list instead of appending to it.
     */
    int page = 1;
    /**
     * Sent to the server as the page size, and also used as the threshold that decides whether
     * another page may exist.
     */
    private int pageSize = 50;
    /**
     * Created on the first order load and reused by every later one.
     */
    private ResponseParser parser;
    private BorrowOrderContract.View2 view;
    /**
     * A separate parser, created on the first successful suggested-book response.
     */
    private ResponseParser probableParser;
    private Context context;

    public BorrowOrderPresenter(BorrowOrderContract.View2 view) {
        this.view = view;
        context = App.getContext();
    }

    /**
     * Requests one page of orders of the given type and reports the result to the view
     * asynchronously; two loads started together would both use the same page value.
     */
    public void loadOrders(int type) {
        if (parser == null) {
            parser = new ResponseParser();
        }
        BookApi.queryOrders(AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "", type, page, pageSize, new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response resp) {

                Log.d("beldeza-orderQuery", "orderQuery-recv:\n" + response);
                NetParseRet netParseRet = parser.parseOrderList(response);
                // Unchecked cast, because the parser returns its result in the untyped obj field.
                List<Order> orders = (List<Order>) netParseRet.obj;
                List<cn.beldeza.book.module.bean.Order> orderList = view.getOrders();
                if (netParseRet.code == 0 && orders != null) {
                    // Dropping the old contents on page 1 lets a reload replace the list instead
                    // of duplicating it.
                    if (page == 1) {
                        orderList.clear();
                    }
                    for (int i = 0; i < orders.size(); i++) {
                        orderList.add(orders.get(i));
                    }


                    // A full page means more may follow. With pageSize 50, receiving 50 orders
                    // moves page from 1 to 2 and reports last=false. Receiving 49 leaves page
                    // unchanged and reports last=true. An exactly full final page therefore costs
                    // one more request, whose short result ends the list.
                    if (orders.size() >= pageSize) {
                        page++;
                        view.showOrders(orderList, false);
                    } else {
                        view.showOrders(orderList, true);
                    }
                } else if (netParseRet.code != 0 && page != 1) {
                    view.showLoadOrdersError(netParseRet.code, "");
                } else if (netParseRet.code != 0 && page == 1) {
                    view.showEditOrderError(0, netParseRet.msg);
                }
            }

            @Override
            public void onFailure(String response, Call call, Response resp) {

                // A failure body is not parsed here; the view only receives code -1.
                view.showLoadOrdersError(-1, "");
                Log.d("beldeza-orderQuery", "orderQuery-recv:\n" + response);
            }

            @Override
            public void onRequestError(Call call, Response resp, Exception e) {
                view.showLoadOrdersError(-1, "");
                Log.d("beldeza-orderQuery", "orderQuery-recv:\n" + e.toString());

            }
        });
    }

    /**
     * Sends a change to one borrow application. On success, intention 0 posts an OrderCancel event
     * and 1 posts an OrderDel event, each carrying applyId; any other intention posts nothing.
     * Every error path ends in showEditOrderFailure.
     */
    public void editOrder(String borrowerId, final String applyId, final int intention) {
        BookApi.editOrder(borrowerId, applyId, intention, new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response resp) {
                Log.d("beldeza-orderEdit", "orderEdit\n" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    // A body without data, or without data.code, counts as a failure with code -1.
                    if (!object.has("data") || !object.getJSONObject("data").has("code")) {
                        view.showEditOrderFailure(-1, "");
                    } else
                    if (object.getJSONObject("data").getInt("code") != 0) {
                        // A non-zero code is forwarded with data.msg. If msg is missing, getString
                        // throws and the catch reports -1 instead.
                        int code = object.getJSONObject("data").getInt("code");
                        String msg = object.getJSONObject("data").getString("msg");
                        view.showEditOrderFailure(code, msg);
                    } else {
                        if (intention == 0) {
                            EventBus.getDefault().post(new MsgEvent(MsgEvent.OrderCancel, applyId));
                        } else if (intention == 1) {
                            EventBus.getDefault().post(new MsgEvent(MsgEvent.OrderDel, applyId));
                        }
                    }
                } catch (JSONException e) {
                    // Reached on an unparseable body, or when a non-zero code comes without msg.
                    view.showEditOrderFailure(-1, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response, Call call, Response resp) {
                Log.d("beldeza-orderEdit", "orderEdit\n" + response);
                try {
                    // Failure bodies are read the same way, so the server's code and message can
                    // reach the view. A failure body whose data.code is 0 produces no view call.
                    JSONObject object = new JSONObject(response);
                    if (!object.has("data") || !object.getJSONObject("data").has("code")) {
                        view.showEditOrderFailure(-1, "");

                    } else if (object.getJSONObject("data").getInt("code") != 0) {
                        int code = object.getJSONObject("data").getInt("code");
                        String msg = object.getJSONObject("data").getString("msg");
                        view.showEditOrderFailure(code, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showEditOrderFailure(-1, "");

                }
            }

            @Override
            public void onRequestError(Call call, Response resp, Exception e) {
                Log.d("beldeza-orderEdit", "orderEdit\n" + e.toString());
                // Transport errors pass the exception text as the message.
                view.showEditOrderFailure(-1, e.toString());
            }
        });
    }

    public void loadProbableBooks(List<Book> books) {
        BookApi.getProbablyBooks(AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "",
                books, (AppPrefs.getCurCheckedCity() == null ? "" : AppPrefs.getCurCheckedCity().getCode()),
                1, 8, new ResponseCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response resp) {
                        Log.d("beldeza-probablybook", "" + response);
                        if (probableParser == null) {
                            probableParser = new ResponseParser();
                        }
                        // The parser is created lazily on the first success and kept for later
                        // calls.
                        NetParseRet netParseRet = probableParser.parseRecommendBooks(response);
                        List<Book> books = (List<Book>) netParseRet.obj;
                        // Only parser code 0 counts as success. Any other code is forwarded with
                        // an empty message.
                        if (netParseRet.code == 0) {
                            view.showProbableBooks(books);
                        } else {
                            view.showProbableBooksError(netParseRet.code, "");
                        }
                    }

                    @Override
                    public void onFailure(String response, Call call, Response resp) {
                        Log.d("beldeza-probablybook", "" + response);
                        view.showProbableBooksError(-1, "");
                    }

                    @Override
                    public void onRequestError(Call call, Response resp, Exception e) {
                        Log.d("beldeza-probablybook", "" + e.toString());
                        view.showProbableBooksError(-1, "");
                    }
                });
    }

    /**
     * 取物流详细信息
     */
    public void loadLogisticInfo(String orderId) {
        // Requests tracking records for one order on behalf of the current user, passing a fixed 0
        // as the third argument.
        BookApi.getLogisticInfo(AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "",
                orderId, 0, new ResponseCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response resp) {
                        Log.d("beldeza-getLogisticInfo", "==getLogisticInfo=\n" + response);
                        try {
                            // data.code and data.msg are read before anything else. If either is
                            // missing, the outer catch reports -1, even when item_list is present.
                            int code = new JSONObject(response).getJSONObject("data").getInt("code");
                            String msg = new JSONObject(response).getJSONObject("data").getString("msg");
                            JSONObject object = new JSONObject(response);
                            // When there is no item_list, the server's own code and message are
                            // shown.
                            if (!object.getJSONObject("data").has("item_list")) {
                                //没有查询到物流信息
                                view.showLogisticError(code, msg);
                            } else {
                                JSONArray jsonArray;
                                try {
                                    // An item_list that is not an array is treated as empty, so it
                                    // falls into the no-records branch instead of failing the
                                    // whole response.
                                    jsonArray = object.getJSONObject("data").getJSONArray("item_list");
                                } catch (JSONException e) {
                                    jsonArray = new JSONArray();
                                    e.printStackTrace();
                                }
                                // An empty list keeps the server's code but shows a fixed waiting
                                // message in place of the server's msg.
                                if (jsonArray.length() <= 0) {
                                    //没有查询到物流信息
                                    view.showLogisticError(code, "没有查到物流信息，请耐心等待物流配送通知");
                                } else {
                                    List<LogisticInfo> list = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject ob = jsonArray.getJSONObject(i);
                                        LogisticInfo logisticInfo = new LogisticInfo();
                                        // Each record field is optional; a missing key leaves that
                                        // setter uncalled.
                                        if (ob.has("sort_id"))
                                            logisticInfo.setSortID(ob.getInt("sort_id"));
                                        if (ob.has("post_time"))
                                            logisticInfo.setTime(ob.getString("post_time"));
                                        if (ob.has("post_desc"))
                                            logisticInfo.setDesc(ob.getString("post_desc"));
                                        list.add(logisticInfo);
                                    }
                                    // The carrier id and name come from data.item, which is
                                    // separate from item_list. If item is missing, the
                                    // JSONException discards the parsed records and reports -1.
                                    String postId = object.getJSONObject("data").getJSONObject("item").getString("post_id");
                                    String postName = object.getJSONObject("data").getJSONObject("item").getString("post_name");
                                    view.showLogisticInfo(list, postId, postName);
                                }
                            }
                        } catch (JSONException e) {
                            view.showLogisticError(-1, "");
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(String response, Call call, Response resp) {
                        Log.d("beldeza-getLogisticInfo", "==getLogisticInfo=\n" + response);
                        try {
                            // A failure body with data.code and data.msg shows those values; any
                            // other body reports -1.
                            int code = new JSONObject(response).getJSONObject("data").getInt("code");
                            String msg = new JSONObject(response).getJSONObject("data").getString("msg");
                            view.showLogisticError(code, msg);
                        } catch (JSONException e) {
                            view.showLogisticError(-1, "");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onRequestError(Call call, Response resp, Exception e) {
                        Log.d("beldeza-getLogisticInfo", "==getLogisticInfo=\n" + e.toString());
                        // Transport errors pass the exception text as the message.
                        view.showLogisticError(-1, e.toString());
                    }
                });
    }

}
