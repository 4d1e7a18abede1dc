/*
 * Fetches the messages of one session page by page and deletes single messages, passing the
 * results to the MessageDetailView. loadMessages parses data.item_list into Msg objects, appends
 * them to the list returned by getMessages, calls showMessages with a no-more-pages flag, and then
 * advances pageNum. The view's load-more and retry actions simply call loadMessages again.
 * deleteMessage reports success through onMessageDeleted and any failure through showDeleteError,
 * and it leaves pageNum unchanged.
 */
package cn.beldeza.book.module.activity.MessageDetail;

import android.util.Log;

import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.module.bean.Msg;
import cn.beldeza.book.utils.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailPresenter extends MessageDetailContract.MessageDetailBasePresenter {

    private MessageDetailContract.MessageDetailView view;
    /**
     * Next page to request, starting at 1; only a page that parses fully advances it, so a retry
     * or load-more after a failure asks for the same page again.
     */
    public int pageNum = 1;
    /**
     * Used both as the requested page size and as the end-of-list threshold.
     */
    public int pageSize = 50;


    public MessageDetailPresenter(MessageDetailContract.MessageDetailView view) {
        this.view = view;
    }


    public void loadMessages(final String sessionId) {

        // Without a login the request is still sent, with an empty user id.
        BookApi.getMessages(AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "",
                sessionId, pageNum, pageSize, new ResponseCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {

                        Log.d("beldeza-getMsgs" , "***getMsgs\n" + json);

                        try {
                            JSONObject root = new JSONObject(json);
                            JSONArray items = root.getJSONObject("data").getJSONArray("item_list");

                            List<Msg> msgList = view.getMessages();

                            // On page 1 the list is cleared before any item is parsed, so a page-1
                            // parse failure leaves the list empty while pageNum stays 1.
                            if (pageNum == 1) {
                                msgList.clear();
                            }

                            List<Msg> pageMsgs = new ArrayList<>();
                            for (int i = 0; i < items.length(); i++) {
                                JSONObject item = items.getJSONObject(i);
                                Msg msg = new Msg();
                                msg.setId(item.getString("msg_id"));
                                msg.setTime(item.getString("msg_time"));
                                msg.setContent(item.getString("msg_content"));
                                msg.setUrl(item.getString("msg_url"));
                                // A missing key throws, so the view gets showError for the whole
                                // page. No item of the page is added, and pageNum is
                                // unchanged.
                                msg.setType(item.getInt("msg_type"));
                                pageMsgs.add(msg);
                            }
                            // Added in one step after the loop, so the view's list only ever grows
                            // by whole pages.
                            msgList.addAll(pageMsgs);

                            // With pageSize 50, a page of 50 items passes false, pageNum becomes 2
                            // and load-more stays active; a page of 7 passes true and load-more
                            // ends. With exactly 100 messages, the end is shown only after a
                            // third, empty request.
                            if (items.length() < pageSize) {
                                //没有更多了
                                view.showMessages(msgList, true);
                            } else {
                                //还有更多
                                view.showMessages(msgList, false);
                            }

                            // Incremented after showMessages, which lets the view test pageNum ==
                            // 1 to know it is showing the first page.
                            pageNum++;

                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.showError(-1, "获取消息列表异常");
                        }

                    }

                    @Override
                    public void onFailure(String error, Call call, Response response) {

                        Log.d("beldeza-getMsgs" , "***getMsgs\n" + error);

                        try {
                            // The error body is expected to be JSON holding data.code and
                            // data.msg; any other shape falls back to code -1 and the fixed text.
                            JSONObject root = new JSONObject(error);

                            int errorCode = root.getJSONObject("data").getInt("code");
                            String errorMsg = root.getJSONObject("data").getString("msg");

                            view.showError(errorCode, errorMsg);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.showError(-1, "获取消息列表异常");
                        }

                    }

                    @Override
                    public void onRequestError(Call call, Response response, Exception e) {

                        Log.d("beldeza-getMsgs" , "***getMsgs\n" + e.toString());

                        // Request-level errors carry no server body, so only the fixed -1 error is
                        // shown.
                        view.showError(-1, "获取消息列表异常");
                    }
                });
    }

    /**
     * msg is passed whole to BookApi.deleteMessage and kept for the callback, where on success the
     * view removes it by id.
     */
    public void deleteMessage(final String sessionId, final Msg msg) {

        BookApi.deleteMessage(AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "",
                sessionId, msg, new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response okResponse) {

                Log.d("beldeza-delMsg" , "delMsg\n" + response);

                // Success is a plain text search for "code":0 in the raw body, not a JSON parse;
                // any other body gives a -1 delete error.
                if (response.contains("\"code\":0")) {
                    //删除成功

                    view.onMessageDeleted(msg);
                } else {
                    view.showDeleteError(-1, "删除消息失败");
                }
            }

            @Override
            public void onFailure(String error, Call call, okhttp3.Response response) {

                Log.d("beldeza-delMsg" , "delMsg\n" + error);

                try {
                    JSONObject root = new JSONObject(error);
                    int errorCode = root.getJSONObject("data").getInt("code");
                    String errorMsg = root.getJSONObject("data").getString("msg");
                    view.showDeleteError(errorCode, errorMsg);

                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showDeleteError(-1, "删除消息失败");
                }

            }

            @Override
            public void onRequestError(Call call, okhttp3.Response response, Exception e) {

                Log.d("beldeza-delMsg" , "delMsg\n" + e.toString());

                view.showDeleteError(-1, "删除消息失败");
            }
        });
    }
}
