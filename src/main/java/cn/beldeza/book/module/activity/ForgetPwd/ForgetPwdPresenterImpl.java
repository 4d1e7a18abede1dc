/*
 * Runs the server calls for the first step of password recovery: checking that a phone number is
 * registered, sending a verification code and checking that code. Each reply is parsed as
 * NetDataBean. Send and verify failures with a readable body show a toast in the form code:msg.
 * Only a verified code, meaning code 0 in a success reply, tells the view to move on.
 */
package cn.beldeza.book.module.activity.ForgetPwd;

import cn.beldeza.book.module.activity.ForgetPwd.ForgetPwdContract.ForgetPwdPresenter;
import cn.beldeza.book.module.activity.ForgetPwd.ForgetPwdContract.ForgetPwdView;
import cn.beldeza.book.module.activity.ForgetPwd.ForgetPwdContract.PhoneCheckCallback;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.gsonbean.NetDataBean;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

public class ForgetPwdPresenterImpl extends ForgetPwdPresenter {


    ForgetPwdView view;
    /**
     * Holds the most recent registration reply; each new reply overwrites it.
     */
    private NetDataBean lastResponse;

    public ForgetPwdPresenterImpl(ForgetPwdView view) {
        this.view = view;
    }

    @Override
    void checkPhoneRegistered(final String phone, final PhoneCheckCallback callback) {

        BookApi.checkUser(phone, new ResponseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {

                try {
                    // If parsing fails, neither callback runs, so the caller's number stays
                    // unconfirmed and the icons are left as they were.
                    lastResponse = (NetDataBean) AppPrefs.fromJson(result, NetDataBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                if (lastResponse.data.meta.registered) {//回调
                    callback.onPhoneRegistered(phone);
                    view.showPhoneValidIcon();
                } else {
                    callback.onPhoneUnregistered();
                    view.showPhoneInvalidIcon();
                    ToastUtils.show("手机号未注册过!");
                }
            }

            // A failed or broken check calls neither callback and changes no icon.
            @Override
            public void onFailure(String result, Call call, Response response) {

            }


            @Override
            public void onRequestError(Call call, Response response, Exception e) {
            }
        });
    }

    @Override
    void sendCode(String phone) {

        BookApi.sendVerifyCode(phone, new ResponseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                NetDataBean netDataBean = null;
                try {
                    netDataBean = (NetDataBean) AppPrefs.fromJson(result, NetDataBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("发送验证码异常");
                    return;
                }
                // Any non-zero code in a success reply is ignored without a message.
                if (netDataBean.data.code == 0) {
                    ToastUtils.show("发送成功..");
                }
            }

            @Override
            public void onFailure(String result, Call call, Response response) {
                NetDataBean netDataBean = null;
                try {
                    netDataBean = (NetDataBean) AppPrefs.fromJson(result, NetDataBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("发送验证码异常");
                    return;
                }
                // For example, code 5 with msg "busy" shows "5:busy".
                ToastUtils.show(netDataBean.data.code + ":" + netDataBean.data.msg);
            }


            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                ToastUtils.show("发送验证码异常");
            }
        });
    }

    @Override
    void verifyCode(String phone, String code) {//比较验证码

        // Only the code is checked here; the phone is passed through as given.
        if (code.isEmpty()) {
            ToastUtils.show("验证码不能为空..");
        } else {

            BookApi.checkVerifyCode(phone, code, new ResponseCallback() {
                @Override
                public void onSuccess(String result, Call call, Response response) {
                    NetDataBean netDataBean = null;
                    try {
                        netDataBean = (NetDataBean) AppPrefs.fromJson(result, NetDataBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("验证码校验异常");
                        return;
                    }
                    // Codes other than 0 leave the user on this screen with no message.
                    if (netDataBean.data.code == 0) {
                        view.goToResetPassword();
                    }
                }

                @Override
                public void onFailure(String result, Call call, Response response) {
                    NetDataBean netDataBean = null;
                    try {
                        netDataBean = (NetDataBean) AppPrefs.fromJson(result, NetDataBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("验证码校验异常");
                        return;
                    }
                    ToastUtils.show(netDataBean.data.code + ":" + netDataBean.data.msg);
                }

                @Override
                public void onRequestError(Call call, Response response, Exception e) {
                    ToastUtils.show("验证码校验异常");
                }
            });
        }
    }
}
