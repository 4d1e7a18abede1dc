/*
 * Loads the current user's message sessions one page at a time and deletes single sessions,
 * reporting each outcome to the MessageView given to the constructor. loadSessions sends pageNum
 * and pageSize, parses data.item_list into MsgSession objects, merges them into the list the view
 * supplies, and then advances pageNum so the next call fetches the following page. Setting pageNum
 * back to 1 before a call makes the next successful load replace the list instead of appending to
 * it. Server errors, request errors and JSON parse errors on load all end in view.showError, while
 * delete outcomes go to removeSession or showToast.
 */
package cn.beldeza.book.module.activity.Message;

import android.util.Log;

import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.module.bean.MsgSession;
import cn.beldeza.book.utils.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageSessionPresenter extends MessageContract.MessageBasePresenter {

    private MessageContract.MessageView view;
    /**
     * Next page to request, starting at 1; only a page that parses fully advances it, so a failed
     * load is retried on the same page. It is public so callers can reset it to 1 to reload from
     * the top.
     */
    public int pageNum = 1;
    /**
     * Sent with each request and also used as the threshold for deciding whether more pages exist.
     */
    public int pageSize = 50;


    public MessageSessionPresenter(MessageContract.MessageView view) {
        this.view = view;
    }


    public void loadSessions() {

        // Without a login the request is still sent, with an empty user id.
        BookApi.getMessageSessions(AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "", pageNum, pageSize, new ResponseCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {

                Log.d("beldeza-msgGetSessiongs" , "***msgGetSessiongs\n" +json);

                try {
                    JSONObject root = new JSONObject(json);
                    JSONArray sessions = root.getJSONObject("data").getJSONArray("item_list");

                    // Sessions are added into the view's own list, not into a copy, once the page parses.
                    List<MsgSession> msgSessionList = view.getSessions();
                    List<MsgSession> pageSessions = new ArrayList<>();

                    for (int i = 0; i < sessions.length(); i++) {

                        JSONObject item = sessions.getJSONObject(i);
                        MsgSession msgSession = new MsgSession();

                        msgSession.setId(item.getString("session_id"));
                        msgSession.setContent(item.getString("msg_content"));
                        msgSession.setImg(item.getString("img"));
                        msgSession.setTime(item.getString("msg_time"));
                        msgSession.setTitle(item.getString("msg_title"));
                        // A missing key throws, which stops the page and leaves pageNum unchanged.
                        // Nothing from the page reaches the view's list before the whole page parses.
                        msgSession.setUnreadNum(item.getInt("msg_number"));
                        pageSessions.add(msgSession);
                    }

                    // On the first page the old sessions are dropped just before the new ones are
                    // added, so a refresh replaces the list and later pages append to it.
                    if (pageNum == 1) {

                        msgSessionList.clear();
                    }
                    msgSessionList.addAll(pageSessions);

                    // A short page marks the end: with pageSize 50, a page of 50 sessions reports
                    // more to come and a page of 12 reports none. If the total is an exact
                    // multiple of 50, the end is only reported after a further request returns 0
                    // items.
                    if (sessions.length() < pageSize) {
                        //没有更多了
                        view.showSessions(msgSessionList, true);

                    } else {
                        //还有更多
                        view.showSessions(msgSessionList, false);
                    }

                    // Advances only after the page has parsed and been shown, so the next
                    // loadSessions asks for the following page.
                    pageNum++;


                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showError(-1, "获取消息列表异常");
                }

            }

            @Override
            public void onFailure(String error, Call call, Response response) {
                Log.d("beldeza-msgGetSessiongs" , "***msgGetSessiongs\n" +error);

                try {
                    // The error body is expected to be JSON holding data.code and data.msg; any
                    // other shape falls back to code -1 and the fixed text.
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
                Log.d("beldeza-msgGetSessiongs" , "***msgGetSessiongs\n" +e.toString());

                // Request-level errors carry no server body, so only the fixed -1 error is shown.
                view.showError(-1, "获取消息列表异常");
            }
        });

    }

    /**
     * Deletes one session on the server; the local list changes only through view.removeSession
     * after success, and pageNum is left alone.
     */
    public void deleteSession(final String sessionId) {

        BookApi.deleteMessageSessions(AppPrefs.getUser().getId(), sessionId, new ResponseCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {

                Log.d("beldeza-delMsgSessions" ,"***delMsgSessions\n" + json);

                // Success is detected by searching the raw body for the text "code":0, with no
                // space after the colon, instead of parsing it; any other body gives a -1 failure
                // toast.
                if (json.contains("\"code\":0")) {
                    //删除成功
                    view.removeSession(sessionId);

                } else {
                    view.showToast(-1, "删除会话失败");
                }
            }

            @Override
            public void onFailure(String error, Call call, Response response) {
                Log.d("beldeza-delMsgSessions" ,"***delMsgSessions\n" + error);
                try {
                    // Uses the same error-body format as loadSessions, but reports it through
                    // showToast instead of showError.
                    JSONObject root = new JSONObject(error);

                    int errorCode = root.getJSONObject("data").getInt("code");
                    String errorMsg = root.getJSONObject("data").getString("msg");

                    view.showToast(errorCode, errorMsg);

                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showToast(-1, "删除会话失败");
                }

            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                Log.d("beldeza-delMsgSessions" ,"***delMsgSessions\n" + e.toString());

                view.showToast(-1, "删除会话失败");
            }
        });


    }



}
