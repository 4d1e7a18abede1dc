/*
 * Fetches the user-center counts for the current user and hands them to the view as a User.
 * loadData sends the stored user id, or "-1" when nobody is logged in, through
 * BookApi.getUserCenter. The success callback parses the JSON by hand and reads member, collect,
 * following, followed and card from data.item. It passes the filled User to view.showUserInfo.
 * Failure and request-error callbacks do nothing, and a JSONException is only printed.
 */
package cn.beldeza.book.module.fragment.mybook;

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

/*
*  个人中心，获取用户信息中的这几个数值
*
* */
public class MyBookPresenter extends MyBookContract.Presenter {
    /**
     * The view given to the constructor; every parsed result goes to it.
     */
    private MyBookContract.MyBookView view;

    public MyBookPresenter(MyBookContract.MyBookView mView) {
        this.view = mView;
    }

    @Override
    void loadData() {
        // 未登录时用 -1
        final String userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";

        BookApi.getUserCenter(userId, new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response raw) {
                try {

                    // Runs first on every successful response, before the body is looked at,
                    // whatever the body later turns out to hold.
                    view.showError();

                    JSONObject objData = new JSONObject(response);
                    // A missing data object or code only shows a short toast and parsing goes on;
                    // the getJSONObject or getInt calls that follow then throw JSONException,
                    // which the catch prints.
                    if (!objData.has("data") || !objData.getJSONObject("data").has("code")) {
                        Toast.makeText(App.getContext(), "\u7f51\u7edc\u6570\u636e\u683c\u5f0f\u9519\u8bef", Toast.LENGTH_SHORT).show();
                    }
                    // A non-zero code shows a toast that includes the code, but the method still
                    // goes on to read data.item.
                    if (objData.getJSONObject("data").getInt("code") != 0) {
                        Toast.makeText(App.getContext(), "\u9519\u8bef\u7f16\u7801\uff1a" + objData.getJSONObject("data").getInt("code"), Toast.LENGTH_SHORT).show();
                    }

                    // getJSONObject and getString throw JSONException when item or its user_id is
                    // absent, so the method ends in the catch before any User is built.
                    objData.getJSONObject("data").getJSONObject("item").getString("user_id");
                    if ((objData.getJSONObject("data").getJSONObject("item") == null)) {
                        User userNum = new User();
                        userNum.setMember(0);
                        userNum.setCollect(0);
                        userNum.setFollowing(0);
                        userNum.setFollowed(0);
                        userNum.setCard(0);
                    } else {
                        // Each count is read with getInt, so a missing or non-numeric field throws
                        // and showUserInfo is not reached.
                        final User user = new User();
                        user.setMember(objData.getJSONObject("data").getJSONObject("item").getInt("member"));
                        user.setCollect(objData.getJSONObject("data").getJSONObject("item").getInt("collect"));
                        user.setFollowing(objData.getJSONObject("data").getJSONObject("item").getInt("following"));
                        user.setFollowed(objData.getJSONObject("data").getJSONObject("item").getInt("followed"));
                        user.setCard(objData.getJSONObject("data").getJSONObject("item").getInt("card"));
                        view.showUserInfo(user);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response, Call call, Response raw) {
            }

            @Override
            public void onRequestError(Call call, Response raw, Exception e) {
            }
        });
    }
}
