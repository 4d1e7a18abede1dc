/*
 * Fetches the current user's membership record through BookApi.getUserMember and tells the view
 * which panel to show. The request uses the stored user's id, or "-1" when nobody is logged in.
 * The success callback parses the JSON body: an absent data.item means non-member. Otherwise the
 * item's fields fill a fresh User that is passed to showVipInfo.
 */
package cn.beldeza.book.module.activity.ShareStackVIP;

import android.widget.Toast;

import cn.beldeza.book.App;
import cn.beldeza.book.module.bean.User;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppPrefs;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareStackVIPPresenter extends ShareStackVIPContract.Presenter {
    /**
     * The view is held for the presenter's lifetime and is called from the network callbacks.
     */
    private ShareStackVIPContract.View2 view;

    public ShareStackVIPPresenter(ShareStackVIPContract.View2 view) {
        this.view = view;
    }

    @Override
    void loadVipStatus() {
        BookApi.getUserMember(AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1", new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                try {
                    // The view's showError runs on every successful response, before the body is
                    // inspected.
                    view.showError();

                    JSONObject json = new JSONObject(response);
                    // A missing data or code field, or a nonzero code, only raises a toast and
                    // parsing continues. Any JSONException thrown by the getJSONObject or getInt
                    // calls goes to the catch below, which only logs it.
                    if (!json.has("data") || !json.getJSONObject("data").has("code")) {
                        Toast.makeText(App.getContext(), "网络数据格式错误", Toast.LENGTH_SHORT).show();
                    }
                    if (json.getJSONObject("data").getInt("code") != 0) {   //网络 请求错误
                        Toast.makeText(App.getContext(), "错误编码：" + json.getJSONObject("data").getInt("code"), Toast.LENGTH_SHORT).show();
                    }

                    //检测是否为VIP用户
                    if (json.getJSONObject("data").optJSONObject("item") == null) { //用户不是VIP
                        view.showNotVip();
                    } else {
                        User userVip = new User();
                        userVip.setLevelId(json.getJSONObject("data").getJSONObject("item").getInt("level_id"));
                        userVip.setLevelName(json.getJSONObject("data").getJSONObject("item").getString("level_name"));
                        userVip.setMemberId(json.getJSONObject("data").getJSONObject("item").getString("member_id"));
                        userVip.setStatus(json.getJSONObject("data").getJSONObject("item").getInt("status"));
                        // end_date is read as an int; the activity later converts it to a long for
                        // date formatting.
                        userVip.setEndDate(json.getJSONObject("data").getJSONObject("item").getInt("end_date"));

                        view.showVipInfo(userVip);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String response, Call call, Response response1) {

            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                // Transport errors are logged and reported to the view through showError.
                e.printStackTrace();
                view.showError();
            }
        });
    }
}
