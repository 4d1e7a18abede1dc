/*
 * Runs the login screen's network work: password login, two phone-registration checks, sending a
 * verification code and third-party login. Each request goes through BookApi with a callback that
 * updates the view or shows a toast. Successful logins store a User through AppPrefs and then call
 * onLoginSuccess. The code-login path keeps state: checkCodeLoginPhone records the phone and
 * whether it is registered, and goToCheckCode depends on that record, so it must run after a
 * successful check. Each success and failure callback parses its response into the shared netData
 * field.
 */
package cn.beldeza.book.module.activity.Login;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.beldeza.book.App;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.gsonbean.NetDataBean;
import cn.beldeza.book.module.activity.LoginByCheckCodeActivity;
import cn.beldeza.book.module.activity.RegisterByCheckCodeActivity;
import cn.beldeza.book.module.bean.User;
import cn.beldeza.book.utils.JsonUtils;
import cn.beldeza.book.utils.PasswordHasher;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.ShareUtils;
import cn.beldeza.book.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends LoginContract.Presenter {

    /**
     * Holds the last parsed response from any request; whichever callback ran most recently
     * overwrites it, so it is not tied to one call.
     */
    private NetDataBean netData;
    private String tag = "LoginPresenter";
    LoginContract.View2 view;


    public LoginPresenter(LoginContract.View2 view) {
        this.view = view;
    }

    @Override
    void loginByPassword() {
        // Both getters must return non-null strings, because isEmpty is called on them directly.
        // An empty phone or password stops here with a toast and sends no request.
        final String phone = view.getPhone();
        String password = view.getPassword();

        if (phone.isEmpty() || password.isEmpty()) {
            ToastUtils.show("信息有误");
        } else {
            view.showLoading();
            // Only the MD5 digest is sent, and that same digest is what the User records as its
            // password.
            final String pwdHash = PasswordHasher.md5(password);
            BookApi.loginByPassword(phone, pwdHash, new ResponseCallback() {
                @Override
                public void onSuccess(String response, Call call, Response response2) {
                    view.hideLoading();
                    netData = JsonUtils.fromJson(response, NetDataBean.class);
                    // Builds a new User from data.item of this response rather than updating the
                    // stored one, so its values come only from this login.
                    User user = new User();
                    user.setPwd(pwdHash); //登录密码设置
                    user.setPhone(netData.data.item.phone); //手机号码
                    user.setName(netData.data.item.nickname);//用户名
                    user.setAvator(netData.data.item.avatar);//头像
                    user.setId(netData.data.item.user_id);//用户id

                    /**
                     * 性别
                     */
                    if (netData.data.item.sex.equals("F")) {
                        // F maps to the female label, M to male and U to undisclosed; any other
                        // code sets nothing, whereas third-party login falls back to undisclosed.
                        user.setSex("女");  //性别
                    } else if (netData.data.item.sex.equals("M")) {
                        user.setSex("男");  //性别
                    } else if (netData.data.item.sex.equals("U")) {
                        user.setSex("保密");  //性别

                    }
                    user.setAddr(netData.data.item.area); //地址
                    user.setSignature(netData.data.item.describe);//自我简介
                    user.setScore(netData.data.item.score);//积分
                    user.setOpenId(netData.data.item.openId); //openid
                    // Stored before onLoginSuccess, so the user is already persisted when the view
                    // is told.
                    AppPrefs.setUser(user);
                    Log.d("--------login------","login"+AppPrefs.getUser().toString());
                    view.onLoginSuccess();
                }

                @Override
                public void onFailure(String response, Call call, Response response2) {
                    // Failure bodies are parsed for data.msg, which is shown to the user. The
                    // loading indicator is hidden in all three callbacks.
                    netData = JsonUtils.fromJson(response, NetDataBean.class);
                    ToastUtils.show(""+netData.data.msg);
                    view.hideLoading();
                }

                @Override
                public void onRequestError(Call call, Response response, Exception e) {
                    ToastUtils.show(e.toString());
                    view.hideLoading();
                }
            });
        }
    }

    /**
     * State shared by checkCodeLoginPhone and goToCheckCode: phone stays null until a check
     * succeeds, and registered stays true until a check reports otherwise.
     */
    private boolean registered = true;
    private String phone;

    @Override
    void checkPhone(final String inputPhone) {
        BookApi.checkUser(inputPhone, new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                netData = JsonUtils.fromJson(response, NetDataBean.class);
                if (netData.data.meta.registered) {
                    view.onPhoneRegistered();
                } else {
                    view.onPhoneNotRegistered();
                }
            }

            @Override
            public void onFailure(String response, Call call, Response response2) {
                netData = JsonUtils.fromJson(response, NetDataBean.class);
                ToastUtils.show(""+netData.data.msg);
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                // A request error here shows a fixed long toast instead of the exception text.
                Toast.makeText(App.getContext(), "校验手机号码返回数据异常", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    void checkCodeLoginPhone(final String inputPhone) {
        BookApi.checkUser(inputPhone, new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                netData = JsonUtils.fromJson(response, NetDataBean.class);
                if (netData.data.meta.registered) {
                    view.onCodePhoneRegistered();
                    registered = true;
                } else {
                    view.onCodePhoneNotRegistered();
                    registered = false;
                    ToastUtils.show("手机号未注册过!");
                }
                // Stored for registered and unregistered numbers alike, so goToCheckCode can go
                // ahead in either case. The failure and error callbacks leave the earlier phone
                // and flag unchanged.
                phone=inputPhone;
            }

            @Override
            public void onFailure(String response, Call call, Response response2) {
                netData = JsonUtils.fromJson(response, NetDataBean.class);
                ToastUtils.show(""+netData.data.msg);
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                ToastUtils.show(e.toString());
            }
        });

    }

    @Override
    void goToCheckCode() {
        if (phone != null) {
            BookApi.sendVerifyCode(phone, new ResponseCallback() {
                @Override
                public void onSuccess(String response, Call call, Response response2) {
                    netData = JsonUtils.fromJson(response, NetDataBean.class);
                    // The branch uses the registered flag from the last check, not anything in
                    // this response.
                    if (registered) {
                        navigateTo(LoginByCheckCodeActivity.class);
                    } else {
                        navigateTo(RegisterByCheckCodeActivity.class);
                    }
                }

                @Override
                public void onRequestError(Call call, Response response, Exception e) {
                    ToastUtils.show(""+e.toString());
                }

                @Override
                public void onFailure(String response, Call call, Response response2) {
                    netData = JsonUtils.fromJson(response, NetDataBean.class);
                    ToastUtils.show(""+netData.data.msg);
                }
            });
        } else {
            ToastUtils.show("请输入正确的手机号");
        }
    }

    /**
     * Sends the third-party identity to the server. A data.code of 0 counts as success; any other
     * code, or a JSON parse error, counts as failure. Every failure path, including onFailure and
     * onRequestError, calls ShareUtils.removeAuthAccounts.
     */
    @Override
    void loginWithThirdParty(
            final String type,
            final String openId,
            final String token,
            final String nickname,
            final String avatar,
            final String sex) {
        BookApi.unionLogin(type, openId, token, nickname, avatar, sex,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        view.showError();
                        Log.d("beldeza-unionLogin", "unionLogin\n" + response);
                        netData = JsonUtils.fromJson(response, NetDataBean.class);
                        //成功使用返回的数据生成User对象，并且存储
                        try {
                            JSONObject jbjson = new JSONObject(response);
                            // Read with org.json instead of netData. A missing data or code key
                            // throws JSONException, which the catch below handles as a failure.
                            int code = jbjson.getJSONObject("data").getInt("code");//校验code
                            if (code == 0) {
                                //取出该对象
                                JSONObject thirdLoginUserMsg = jbjson.getJSONObject("data").getJSONObject("item");
                                //取出sharePre对象，设置给sharePre
                                //首先取出sharepre对象，然后往里面赋值！
                                User user = AppPrefs.getUser();
                                // Starts from the stored user and overwrites only the keys present
                                // in item, so any key the response lacks keeps its previously
                                // stored value.
                                if (thirdLoginUserMsg.has("user_id")) {
                                    user.setId(thirdLoginUserMsg.getString("user_id"));
                                }
                                if (thirdLoginUserMsg.has("phone")) {
                                    user.setPhone(thirdLoginUserMsg.getString("phone"));
                                }
                                if (thirdLoginUserMsg.has("nickname")) {
                                    user.setName(thirdLoginUserMsg.getString("nickname"));
                                }
                                if (thirdLoginUserMsg.has("avatar")) {
                                    user.setAvator(thirdLoginUserMsg.getString("avatar"));
                                }
                                if (thirdLoginUserMsg.has("sex")) {
                                    // Unlike password login, an unrecognised sex code falls back
                                    // to the undisclosed label; the U branch and the else set the
                                    // same value.
                                    if (thirdLoginUserMsg.getString("sex").equals("F")) {
                                        user.setSex("女");
                                    } else if (thirdLoginUserMsg.getString("sex").equals("M")) {
                                        user.setSex("男");
                                    } else if (thirdLoginUserMsg.getString("sex").equals("U")) {
                                        user.setSex("保密");
                                    } else {
                                        user.setSex("保密");
                                    }
                                }
                                if (thirdLoginUserMsg.has("area")) {
                                    user.setAddr(thirdLoginUserMsg.getString("area"));
                                }
                                if (thirdLoginUserMsg.has("describe")) {
                                    user.setSignature(thirdLoginUserMsg.getString("describe"));
                                }
                                if (thirdLoginUserMsg.has("score")) {
                                    user.setScore(thirdLoginUserMsg.getString("score"));
                                }
                                // The key here is lowercase openid, while password login reads an
                                // openId field from the parsed bean.
                                if (thirdLoginUserMsg.has("openid")) {
                                    user.setOpenId(thirdLoginUserMsg.getString("openid"));
                                }
                                AppPrefs.setUser(user);

                                //登录成功
                                view.onLoginSuccess();
                            } else {
                                //检测登录失败
                                view.showError();
                                ToastUtils.show("三方登陆失败");
                                ShareUtils.removeAuthAccounts();
                            }
                        } catch (JSONException e) {
                            view.showError();
                            e.printStackTrace();
                            ShareUtils.removeAuthAccounts();
                        }
                    }

                    @Override
                    public void onFailure(String response, Call call, Response response2) {
                        view.showError();
                        Log.d("beldeza-unionLogin", "unionLogin\n" + response);
                        netData = JsonUtils.fromJson(response, NetDataBean.class);
                        ShareUtils.removeAuthAccounts();
                        ToastUtils.show(""+netData.data.msg);
                    }

                    @Override
                    public void onRequestError(Call call, Response response, Exception e) {
                        view.showError();
                        Log.d("beldeza-unionLogin", "unionLogin\n" + e.toString());
                        Log.e("okgo", "unionLogin onError");
                        ShareUtils.removeAuthAccounts();
                        ToastUtils.show(e.toString());
                    }
                });
    }

    /**
     * Starts the activity from the application context, which is not an Activity, so
     * FLAG_ACTIVITY_NEW_TASK is needed for startActivity to accept the intent. The recorded phone
     * travels under the extra key phone.
     */
    private void navigateTo(Class activityClass) {
        Intent intent = new Intent(App.getContext(), activityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("phone", phone);
        App.getContext().startActivity(intent);
    }
}
