/*
 * Phone-number entry screen whose clicks all go to onViewClicked through the view binding. Tapping
 * the send-code button opens RegisterByCheckCodeActivity and leaves this screen open. Tapping the
 * password-login button opens LoginActivity and then finishes this screen. The register,
 * error-icon, WeChat, QQ and Douban cases break without action. im_login_phone_right has no case,
 * so it also does nothing. Both navigations go through the base class's jumpTo.
 */
package cn.beldeza.book.module.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseSimpleActivity;
import cn.beldeza.book.module.activity.Login.LoginActivity;

/**
 * 描述：发送验证码逻辑实现界面
 */
public class SendCheckCodeActivity extends BaseSimpleActivity {
    /**
     * The phone number field, which is bound without a click listener.
     */
    @BindView(R.id.edt_code_login_phone)
    EditText edtLoginPhone;
    @BindView(R.id.im_login_phone_right)
    ImageView imLoginPhoneRight;
    @BindView(R.id.im_login_phone_error)
    ImageView imLoginPhoneError;
    @BindView(R.id.btn_send_heck_code)
    Button btnSendHeckCode;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.btn_login_by_pwd)
    Button btnLoginByPwd;
    @BindView(R.id.img_login_wechat)
    ImageView imgLoginWechat;
    @BindView(R.id.img_login_qq)
    ImageView imgLoginQq;
    @BindView(R.id.img_login_douban)
    ImageView imgLoginDouban;

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_check_code;
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.btn_send_heck_code, R.id.btn_register, R.id.btn_login_by_pwd, R.id.img_login_wechat, R.id.img_login_qq, R.id.img_login_douban, R.id.im_login_phone_right, R.id.im_login_phone_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_login_phone_error:
                break;
            case R.id.btn_send_heck_code:
                // This screen stays in the back stack, so pressing back from registration returns
                // here.
                jumpTo(RegisterByCheckCodeActivity.class);
                break;
            case R.id.btn_register:
                break;
            case R.id.btn_login_by_pwd:
                // The call to finish right after means that pressing back from login does not
                // return to this screen.
                jumpTo(LoginActivity.class);
                finish();
                break;
            case R.id.img_login_wechat:
                break;
            case R.id.img_login_qq:
                break;
            case R.id.img_login_douban:
                break;
        }
    }
}
