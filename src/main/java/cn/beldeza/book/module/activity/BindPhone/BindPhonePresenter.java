/*
 * Sends verification-code and phone-binding requests through BookApi and turns each response into
 * a View2 callback. Binding uses the stored logged-in user's id and union fields. On success it
 * writes the returned user id and the phone back into AppPrefs. Failure callbacks carry the
 * server's code and message when they can be parsed, and -1 otherwise.
 */
package cn.beldeza.book.module.activity.BindPhone;

import android.util.Log;
import android.widget.Toast;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.NetDataBean;
import cn.beldeza.book.module.bean.User;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;
import cn.beldeza.book.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhonePresenter extends BindPhoneContract.Presenter{

  BindPhoneContract.View2 view;
  /**
   * Parsed body of the latest successful send-code response. Each new one overwrites it.
   */
  private NetDataBean lastResponse;

  public BindPhonePresenter(BindPhoneContract.View2 view) {
    this.view = view;
  }

  @Override
  void sendVerifyCode(final String phone) {
    BookApi.sendVerifyCode(phone, new ResponseCallback() {
      @Override
      public void onSuccess(String response, Call call, Response response1) {
        Log.d("beldeza-sendVCode", "==sendVCode==\n" + response);
        lastResponse = JsonUtils.fromJson(response,NetDataBean.class);
        // Code 0 means the code was sent. Any other value is forwarded to the view with the
        // server's message.
        if(lastResponse.data.code==0){
          view.onSendCodeSuccess();
        }else {
          view.onSendCodeFailed(lastResponse.data.code,lastResponse.data.msg);
        }
      }

      @Override
      public void onFailure(String response, Call call, Response response1) {
        Log.d("beldeza-sendVCode", "==sendVCode==\n" + response);
        ToastUtils.show(App.getContext().getResources().getString(R.string.txt_bind_phone_code_faile));
        // Transport failures show a toast, then report code -1 with an empty message so the view
        // can re-enable its button.
        view.onSendCodeFailed(-1,"");
      }

      @Override
      public void onRequestError(Call call, Response response, Exception e) {
        Log.d("beldeza-sendVCode", "==sendVCode==\n" + e.toString());
        ToastUtils.show(App.getContext().getResources().getString(R.string.txt_bind_phone_code_faile));
        view.onSendCodeFailed(-1,"");
      }
    });
  }


  @Override
  void bindPhone(final String phone, String pwd_hash, String verifyCode) {
    // When no user is logged in, no request is sent and the view gets no callback.
    if (AppPrefs.isLogined()) {
      User user = AppPrefs.getUser();
      BookApi.bindPhone(phone, pwd_hash, user.getId(), verifyCode, user.getUnionType(), user.getUnionId(),
              new ResponseCallback() {
                @Override
                public void onSuccess(String response, Call call, Response response1) {
                  Log.d("beldeza-bindPhone", "==bindPhone==\n" + response);
                  String unicodeId = "";
                  try {
                    JSONObject json = new JSONObject(response);
                    // The returned user_id replaces the stored user id, and the number is saved on
                    // the same User.
                    unicodeId = json.getJSONObject("data").getJSONObject("item").getString("user_id");
                    User user = AppPrefs.getUser();
                    // The user is read again because the stored one may have changed while the
                    // request was in flight; a new User is made if none is stored.
                    if(user==null){
                      user=new User();
                    }
                    user.setPhone(phone);
                    user.setId(unicodeId);//更新为userId
                    AppPrefs.setUser(user);
                    view.onBindSuccess(phone);
                    Toast.makeText(App.getContext(), App.getContext().getResources().getString(R.string.txt_bind_phone_suc), Toast.LENGTH_SHORT).show();
                  } catch (JSONException e) {
                    e.printStackTrace();
                  }
                }

                @Override
                public void onFailure(String response, Call call, Response response1) {
                  Log.d("beldeza-bindPhone", "==bindPhone==\n" + response);
                  // These defaults are kept if the failure body can't be parsed, so the view then
                  // gets -1 and an empty message.
                  int code=-1;
                  String msg="";
                  try {
                    JSONObject json = new JSONObject(response);
                    code =json.getJSONObject("data").getInt("code");
                    msg= json.getJSONObject("data").getString("msg");
                  }catch (JSONException e){
                    e.printStackTrace();
                  }
                  view.onBindFailed(code,msg);
                }

                @Override
                public void onRequestError(Call call, Response response, Exception e) {
                  Log.d("beldeza-bindPhone", "==bindPhone==\n" + e.toString());
                  // The exception text becomes the message, which the activity shows in a toast.
                  view.onBindFailed(-1,e.toString());
                }
              });
    }

  }
}
