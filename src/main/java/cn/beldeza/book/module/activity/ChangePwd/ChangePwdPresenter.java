/*
 * Handles the code step of a password change through BookApi. sendCode asks the server to send a
 * code to a phone number, and verifyCode submits the code the view reports for that number.
 * Replies are parsed into NetDataBean and reported as toasts. A successful send reveals the code
 * area; a successful check closes the view and starts AffirmPwdActivity with the phone number.
 * netData holds the most recently parsed reply and is shared by both calls.
 */
package cn.beldeza.book.module.activity.ChangePwd;

import android.content.Intent;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.gsonbean.NetDataBean;
import cn.beldeza.book.module.activity.AffirmPwdActivity;
import cn.beldeza.book.utils.JsonUtils;
import cn.beldeza.book.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

public class ChangePwdPresenter extends ChangePwdContract.ChangePwdContractPresenter {
    NetDataBean netData = null;
    ChangePwdContract.ChangePwdContractView view;

    public ChangePwdPresenter(ChangePwdContract.ChangePwdContractView view) {

        this.view = view;
    }

    @Override
    void sendCode(String phone) {
        BookApi.sendVerifyCode(phone, new ResponseCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                netData = JsonUtils.fromJson(body, NetDataBean.class);
                // Only code 0 counts as sent and reveals the code entry area; any other code shows
                // nothing.
                switch (netData.data.code) {
                    case 0:

                        ToastUtils.show(App.getContext().getResources().getString(R.string.txt_change_pwd_send_suc));
                        view.showCodeArea();
                        break;
                    default:
                }
            }

            @Override
            public void onFailure(String body, Call call, Response response) {
                ToastUtils.show(App.getContext().getResources().getString(R.string.txt_change_pwd_send_faile));
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                ToastUtils.show(App.getContext().getResources().getString(R.string.txt_change_pwd_send_faile));
            }
        });
    }

    @Override
    void verifyCode(String phone) {
        // Copied into a final local so the anonymous callback can pass it to openAffirmPage.
        final String userPhone;
        String code = view.getCode();
        userPhone = phone;
        // An empty code shows a toast and sends no request.
        if (code.isEmpty()) {
            ToastUtils.show(App.getContext().getResources().getString(R.string.txt_change_pwd_code_empty));
            return;
        } else {
            BookApi.checkVerifyCode(phone, code, new ResponseCallback() {
                @Override
                public void onSuccess(String body, Call call, Response response) {
                    netData = JsonUtils.fromJson(body, NetDataBean.class);
                    // Only code 1 is treated as a wrong code; every other value, 0 included, is
                    // taken as success.
                    switch (netData.data.code) {
                        case 1:

                            ToastUtils.show(App.getContext().getResources().getString(R.string.txt_change_pwd_test_faile));
                            break;
                        default:

                            ToastUtils.show(App.getContext().getResources().getString(R.string.txt_change_pwd_test_suc));
                            // The view closes first, and the next page is then started from
                            // App.getContext().
                            view.closePage();
                            openAffirmPage(userPhone);
                    }
                }

                @Override
                public void onFailure(String body, Call call, Response response) {
                    netData = JsonUtils.fromJson(body, NetDataBean.class);
                    // The failure body may not parse into a reply with a data part; then a generic
                    // failure text is shown instead of the server's msg.
                    if (netData != null && netData.data != null) {
                        ToastUtils.show(netData.data.msg);
                    } else {
                        ToastUtils.show(App.getContext().getResources().getString(R.string.txt_change_pwd_test_faile));
                    }
                }

                @Override
                public void onRequestError(Call call, Response response, Exception e) {
                    // The exception's own text is shown to the user as is.
                    ToastUtils.show(e.toString());
                }
            });
        }

    }

    /**
     * 当验证成功后 转入下一界面
     */
    private void openAffirmPage(String phone) {
        Intent intent = new Intent(App.getContext(), AffirmPwdActivity.class);
        // The activity is started from App.getContext() rather than from an activity, and starting
        // an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The phone number travels to the next page under the "UserPhone" extra.
        intent.putExtra("UserPhone", phone);
        App.getContext().startActivity(intent);
    }
}
