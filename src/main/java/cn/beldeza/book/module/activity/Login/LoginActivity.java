/*
 * Login screen offering password login, SMS-code login and third-party login through ShareSDK. The
 * activity collects input and toggles UI state, while every server action goes through
 * LoginPresenter by casting the base class's presenter field; the presenter answers through the
 * LoginContract.View2 callbacks here. Each phone field is checked once it reaches eleven
 * characters, and a right or error icon appears beside it. A successful login sets the logged-in
 * flag, posts a LoginSuccess MsgEvent and closes the screen, which also closes when that event
 * arrives from elsewhere.
 */
package cn.beldeza.book.module.activity.Login;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.module.activity.ForgetPwd.ForgetPwdActivity;
import cn.beldeza.book.module.activity.Register.RegisterActivity;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.module.bean.User;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.ShareUtils;
import cn.beldeza.book.widget.view.WrapLoadingDialog;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements LoginContract.View2 {

    @BindView(R.id.edt_code_login_phone)
    EditText edtCodeLoginPhone;

    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.et_user_pwd)
    EditText etUserPwd;
    @BindView(R.id.bt_forget_pwd)
    TextView btForgetPwd;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.bt_login_by_code)
    Button btLoginByCode;
    @BindView(R.id.tvWechat)
    TextView tvWechat;
    @BindView(R.id.tvQQ)
    TextView tvQQ;
    @BindView(R.id.tvDouban)
    TextView tvDouban;
    @BindView(R.id.iv_visiblity)
    ImageView ivVisiblity;
    @BindView(R.id.ll_visiblity)
    LinearLayout llVisiblity;
    @BindView(R.id.im_login_phone_error)
    ImageView imLoginPhoneError;
    @BindView(R.id.im_login_phone_right)
    ImageView imLoginPhoneRight;
    @BindView(R.id.llOpt)
    LinearLayout llOpt;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.ll_pwd_login)
    LinearLayout llPwdLogin;
    @BindView(R.id.ll_code_login)
    LinearLayout llCodeLogin;
    @BindView(R.id.btn_send_heck_code)
    Button btnSendHeckCode;
    @BindView(R.id.im_code_login_error)
    ImageView imCodeLoginError;
    @BindView(R.id.im_code_login_right)
    ImageView imCodeLoginRight;

    private Context context;
    /**
     * Third-party profile passed to ShareUtils.login and replaced by the user that a successful
     * login returns.
     */
    private User user;

    /**
     * 是否为密码登陆模式
     */
    private boolean pwdLoginMode = true;
    /**
     * 密码是否可见
     */
    private boolean pwdVisiblity = false;
    private int timeCount = 20;

    /**
     * Click handlers and text watchers cast presenter back to LoginPresenter, so this must keep
     * returning that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return createLoginPresenter();
    }

    /**
     * Registers before super.onCreate, so the subscription already exists when the base class's
     * setup runs; the matching unregister is in onDestroy.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    public LoginPresenter createLoginPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    protected void initView() {

        context = this;
        // Starts in password mode, matching pwdLoginMode's initial true, with no validation icons
        // showing.
        setLoginLayoutVisibility(View.VISIBLE,View.GONE);
        hidePhoneError();
        bindPhoneWatchers();
    }
    private void bindPhoneWatchers() {
        etUserPhone.addTextChangedListener(userPhoneWatcher);
        edtCodeLoginPhone.addTextChangedListener(codePhoneWatcher);
    }

    @Override
    public void onRetry() {

    }

    /**
     * Both getters trim, so surrounding spaces never reach the caller, whereas the watchers below
     * test the untrimmed text.
     */
    @Override
    public String getPhone() {
        //去除空格
        return etUserPhone.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return etUserPwd.getText().toString().trim();
    }

    @Override
    public void onPhoneRegistered() {
        imLoginPhoneError.setVisibility(View.GONE);
        imLoginPhoneRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPhoneNotRegistered() {
        imLoginPhoneError.setVisibility(View.VISIBLE);
        imLoginPhoneRight.setVisibility(View.GONE);
    }

    private void hidePhoneError() {
        imLoginPhoneError.setVisibility(View.GONE);
        imLoginPhoneRight.setVisibility(View.GONE);
    }

    private void hideCodeError() {
        imCodeLoginError.setVisibility(View.GONE);
        imCodeLoginRight.setVisibility(View.GONE);
    }

    @Override
    public void onCodePhoneRegistered() {
        imCodeLoginError.setVisibility(View.GONE);
        imCodeLoginRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCodePhoneNotRegistered() {
        imCodeLoginError.setVisibility(View.VISIBLE);
        imCodeLoginRight.setVisibility(View.GONE);
    }

    /**
     * This activity also subscribes to LoginSuccess, so the post comes back to onEventMainThread,
     * which sets the flag again and calls finish a second time.
     */
    @Override
    public void onLoginSuccess() {
        //更新登陆状态，发送登陆成功事件
        AppPrefs.setLogined(true);
        MsgEvent event = new MsgEvent(MsgEvent.LoginSuccess, null);
        EventBus.getDefault().post(event);
        finish();
    }

    @OnClick({R.id.ll_visiblity, R.id.btn_send_heck_code, R.id.im_code_login_error, R.id.im_login_phone_error, R.id.bt_forget_pwd, R.id.bt_login, R.id.btn_register, R.id.bt_login_by_code, R.id.tvWechat, R.id.tvQQ, R.id.tvDouban})
    public void onClick(View view) {
        switch (view.getId()) {
            // pwdVisiblity starts false, so the first tap shows the password as plain text with
            // the visible icon, and the next tap masks it again.
            case R.id.ll_visiblity:
                //可见变为不可见
                if (pwdVisiblity) {
                    ivVisiblity.setImageResource(R.drawable.invisible);
                    pwdVisiblity=false;
                    etUserPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {//不可见变为可见
                    ivVisiblity.setImageResource(R.drawable.visible);
                    pwdVisiblity=true;
                    etUserPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }

                break;
            //验证码登陆手机号输入错误
            case R.id.im_code_login_error:
                edtCodeLoginPhone.setText("");
                break;
            //验证码登陆获取验证码点击事件
            case R.id.btn_send_heck_code:
                ((LoginPresenter) presenter).goToCheckCode();
                break;
            //密码登陆账号输入有错误
            case R.id.im_login_phone_error:
                etUserPhone.setText("");
                break;
            case R.id.bt_forget_pwd://忘记密码
                jumpTo(ForgetPwdActivity.class);
                break;
            // The trimmed phone is saved as the previous user code before the presenter attempts
            // login, so it is kept even when login fails.
            case R.id.bt_login://密码登陆
                AppPrefs.setPreUserCode(etUserPhone.getText().toString().trim());
                ((LoginPresenter) presenter).loginByPassword();
                break;
            case R.id.btn_register://注册
                jumpTo(RegisterActivity.class);
                break;
            case R.id.bt_login_by_code://密码登陆和验证码登陆切换
                if (pwdLoginMode) {
                    showCodeLogin();
                } else {
                    showPwdLogin();

                }
                break;
            // Shows a loading overlay in llRoot and removes any existing Wechat authorization, so
            // ShareUtils.login starts a fresh one. Status 0 stores the returned user in AppPrefs
            // and sends its profile to the presenter, using "U" when sex is null. Status 3 also
            // toasts that the client is missing, and every non-zero status shows the error view.
            case R.id.tvWechat:
                showView(R.layout.view_loading, llRoot, R.id.imgAnim, R.drawable.anim_loading_frame);
                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                if (platform.isAuthValid()) {
                    platform.removeAccount(true);
                }
                ShareUtils.login(Wechat.NAME, user, new ShareUtils.LoginCallback() {
                    @Override
                    public void onResult(int status, User user) {
                        if (status == 0) {
                            LoginActivity.this.user = user;
                            AppPrefs.setUser(LoginActivity.this.user);
                            ((LoginPresenter) presenter).loginWithThirdParty(LoginActivity.this.user.getUnionId(), LoginActivity.this.user.getName(), LoginActivity.this.user.getSex() == null ? "U" : LoginActivity.this.user.getSex(), LoginActivity.this.user.getAvator(), LoginActivity.this.user.getCity(), LoginActivity.this.user.getUnionType());
                        } else {
                            if (status == 3) {
                                Toast.makeText(App.getContext(), "微信客户端不存在", Toast.LENGTH_SHORT).show();
                            }
                            LoginActivity.this.showError();
                        }
                    }
                });
                break;
            // Same flow for QQ, except that sex is passed exactly as returned, with no "U"
            // substitution, and no status gets its own message.
            case R.id.tvQQ:
                showView(R.layout.view_loading, llRoot, R.id.imgAnim, R.drawable.anim_loading_frame);
                platform = ShareSDK.getPlatform(QQ.NAME);
                if (platform.isAuthValid()) {
                    platform.removeAccount(true);
                }
                ShareUtils.login(QQ.NAME, user, new ShareUtils.LoginCallback() {
                    @Override
                    public void onResult(int status, User user) {
                        if (status == 0) {
                            LoginActivity.this.user = user;
                            AppPrefs.setUser(LoginActivity.this.user);
                            ((LoginPresenter) presenter).loginWithThirdParty(LoginActivity.this.user.getUnionId(), LoginActivity.this.user.getName(), LoginActivity.this.user.getSex(), LoginActivity.this.user.getAvator(), LoginActivity.this.user.getCity(), LoginActivity.this.user.getUnionType());
                        } else
                            LoginActivity.this.showError();
                    }
                });
                break;
            // Shows a toast and opens the share dialog instead of logging in.
            case R.id.tvDouban:
                Toast.makeText(this, "douban", Toast.LENGTH_SHORT).show();
                showShareDialog();
                break;
        }
    }

    /**
     * Switches to code login: the button now offers the other mode, the code layout replaces the
     * password layout, and the hidden password field's icons are cleared. showPwdLogin mirrors
     * each step.
     */
    private void showCodeLogin() {
        btLoginByCode.setText("密码登录");
        setLoginLayoutVisibility( View.GONE,View.VISIBLE);
        hidePhoneError();
        pwdLoginMode = false;
    }

    private void showPwdLogin() {
        btLoginByCode.setText("验证码登陆");
        setLoginLayoutVisibility(View.VISIBLE, View.GONE);
        hideCodeError();
        pwdLoginMode =true;
    }

    @Override
    public void showLoading() {
        WrapLoadingDialog.showLoading(this);
    }

    @Override
    public void hideLoading() {
        WrapLoadingDialog.dismissLoading();
    }

    /**
     * Finishes on LoginSuccess from any poster, including this activity's own onLoginSuccess; all
     * other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent event) {
        switch (event.type) {
            case MsgEvent.LoginSuccess:
                AppPrefs.setLogined(true);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * p1 sets the password layout and p2 the code layout; callers pass opposite values so only one
     * mode shows.
     */
    private void setLoginLayoutVisibility(int p1, int p2) {
        llPwdLogin.setVisibility(p1);
        llCodeLogin.setVisibility(p2);
    }

    /**
     * Checks the code-login phone only when the raw text is exactly 11 characters, and any other
     * length hides both icons. For example, typing the eleventh digit calls checkCodeLoginPhone,
     * and deleting one digit hides the result again.
     */
    TextWatcher codePhoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String code = editable.toString();
            if (code.length() == 11) {
                ((LoginPresenter) presenter).checkCodeLoginPhone(code);
            } else {
                hideCodeError();
            }
        }
    };
    /**
     * Same rule for the password-login phone, calling checkPhone. The text is not trimmed here, so
     * ten digits plus a trailing space also reach 11 and are sent for checking.
     */
    TextWatcher userPhoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String phone = editable.toString();
            if (phone.length() == 11) {
                ((LoginPresenter) presenter).checkPhone(phone);
            } else {
                hidePhoneError();
            }
        }
    };


    /**
     * Unregisters from EventBus, matching the registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        finish();
    }

    /**
     * Builds a OnekeyShare with fixed title, text, comment and links, sets the app name as the
     * site and turns off SSO authorization, then shows it over this activity.
     */
    private void showShareDialog() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 标题
        oks.setTitle("测试分享标题");
        // 标题链接
        oks.setTitleUrl("http://www.baidu.com");
        // 分享文本
        oks.setText("测试分享文本（内容）");
        // 分享链接
        oks.setUrl("http://sharesdk.cn");
        // 评论
        oks.setComment("我是测试评论文本");
        // 网站名称
        oks.setSite(getString(R.string.app_name));
        // 网站地址
        oks.setSiteUrl("http://sharesdk.cn");

        // 启动分享GUI
        oks.show(this);
    }
}
