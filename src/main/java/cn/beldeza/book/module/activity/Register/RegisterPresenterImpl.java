/*
 * Drives the registration screen against BookApi. checkPhone asks the server whether a number is
 * registered and requests a verification code only when it is not. register submits phone, code,
 * password and name, and on success stores the phone and password through AppPrefs before telling
 * the view. checkPassword runs locally and synchronously. Each network reply is parsed with
 * JsonUtils into the shared netBean field, and outcomes are shown as toasts.
 */
package cn.beldeza.book.module.activity.Register;

import cn.beldeza.book.gsonbean.NetDataBean;
import cn.beldeza.book.module.bean.User;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;
import cn.beldeza.book.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

public class RegisterPresenterImpl extends RegisterContract.RegisterPresenter {
    public final int typeSignUp = 0;
    public final int typeLogin = 1;
    RegisterContract.RegisterView view;
    /**
     * Overwritten by every callback that parses a reply, so it holds only the most recent parsed
     * response.
     */
    private NetDataBean netBean;

    public RegisterPresenterImpl(RegisterContract.RegisterView view) {
        this.view = view;
    }

    /**
     * Reached only from checkPhone's success branch, so a code is requested only for numbers the
     * server reports as unregistered.
     */
    private void sendCode(final String phone) {
        BookApi.sendVerifyCode(phone, new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                netBean = JsonUtils.fromJson(response, NetDataBean.class);
                // The success toast appears only when the parsed code is 0; any other code shows
                // nothing.
                if (netBean.data.code == 0) {
                    ToastUtils.show("发送成功");
                }
            }

            @Override
            public void onFailure(String response, Call call, Response response2) {
                ToastUtils.show("发送失败...");
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                ToastUtils.show("发送失败...");
            }
        });
    }

    @Override
    void register(final String phone, final String password, String vcode, String name) {
        BookApi.registerByVcode(phone, vcode, password, name,new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                netBean = JsonUtils.fromJson(response, NetDataBean.class);
                ToastUtils.show(netBean.data.msg);
                // The saved user is built from the typed phone and password, not from the reply,
                // and is stored before the view is notified.
                User user = new User();
                user.setPhone(phone);
                user.setPwd(password);
                AppPrefs.setUser(user);
                view.onRegisterSuccess();
            }

            @Override
            public void onFailure(String response, Call call, Response response2) {
                // A failure body is still parsed so that the server's message can be shown.
                netBean = JsonUtils.fromJson(response, NetDataBean.class);
                ToastUtils.show(netBean.data.msg);
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                ToastUtils.show(e.toString());
            }
        });
    }

    @Override
    boolean checkPassword(String s, String s1) {
        // The mismatch check runs first, so two different short passwords get the mismatch message
        // rather than the format message.
        if (!s.equals(s1)) {
            ToastUtils.show("输入的密码不一致");
            return false;
        }
        // Example: two equal 5-character inputs fail here; inputs of 6 or more characters pass.
        if (s.length() < 6) {
            ToastUtils.show("输入的密码格式不正确");
            return false;
        }
        return true;
    }

    @Override
    void checkPhone(final String phone) {
        BookApi.checkUser(phone, new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                netBean = JsonUtils.fromJson(response, NetDataBean.class);
                if (netBean.data.meta.registered) {
                    ToastUtils.show("该手机号已经注册");
                } else {
                    sendCode(phone);
                }
            }

            @Override
            public void onFailure(String response, Call call, Response response2) {
                netBean = JsonUtils.fromJson(response, NetDataBean.class);
                ToastUtils.show(netBean.data.msg);
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                ToastUtils.show(e.toString());
            }
        });
    }

}
