/*
 * Screen where a logged-in user links a phone number and sets a password. Text watchers toggle the
 * clear and error icons while the user types. The send button checks the number and asks the
 * presenter for a verification code. On success, a Handler-driven 60-second countdown blocks a
 * resend. The finish button checks the number, the two password fields, the length and the code,
 * then passes the MD5 hash of the password to the presenter. The presenter reports back through
 * the View2 callbacks. A successful bind posts an EventBus message and closes the screen.
 */
package cn.beldeza.book.module.activity.BindPhone;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.module.activity.BorrowProtocolActivity;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.utils.CommonUtils;
import cn.beldeza.book.utils.PasswordHasher;
import cn.beldeza.book.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机页面
 */

public class BindPhoneActivity extends BaseActivity implements BindPhoneContract.View2 {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.tv_cue)
    TextView tvCue;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.img_phone_del)
    ImageView imgPhoneDel;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.iv_del_ok)
    ImageView ivDelOk;
    @BindView(R.id.bt_send)
    Button btSend;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_pwd_del)
    ImageView ivPwdDel;
    @BindView(R.id.et_affirm_pwd)
    EditText etAffirmPwd;
    @BindView(R.id.iv_affirm_pwd_del)
    ImageView ivAffirmPwdDel;
    @BindView(R.id.iv_visiblity)
    ImageView ivVisiblity;
    @BindView(R.id.ll_visiblity)
    LinearLayout llVisiblity;
    @BindView(R.id.tv_read_rule)
    TextView tvReadRule;
    @BindView(R.id.bt_finish)
    Button btFinish;
    @BindView(R.id.tv_bookread_phone_num)
    TextView tvBookreadPhoneNum;
    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    /**
     * Message "what" value used by the countdown; startCountdown is always called with 0 so it
     * matches this case.
     */
    public final int initialState = 0;
    /**
     * Seconds left in the countdown. startCountdown resets it to 60 and each handler tick takes
     * one off.
     */
    private int countdown = 60;//验证码等待60s
    /**
     * Tracks whether both password fields are shown in plain text; only togglePasswordVisibility
     * changes it.
     */
    private boolean passwordVisible = false;
    /**
     * Holds the trimmed number from the last finish tap; the bind request is sent with this value.
     */
    private String phoneNumber;

    @Override
    public BasePresenter createPresenter() {
        // The presenter comes from newPresenter. onClick and requestVerifyCode later cast the base
        // presenter field back to BindPhonePresenter.
        return newPresenter();
    }

    public BindPhonePresenter newPresenter() {
        return new BindPhonePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        bindTextWatchers();
    }

    private void bindTextWatchers() {
        // The watchers are fields, so they already exist when initView attaches them to the bound
        // views.
        etCode.addTextChangedListener(codeWatcher);
        edPhone.addTextChangedListener(phoneWatcher);
        etPwd.addTextChangedListener(pwdWatcher);
        etAffirmPwd.addTextChangedListener(affirmPwdWatcher);
    }

    TextWatcher codeWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit to the code field hides the ok mark.
            ivDelOk.setVisibility(View.GONE);
        }
    };
    /**
     * 确认密码
     */
    TextWatcher affirmPwdWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String sn = s.toString();
            int len = sn.length();
            String pwd1 = etPwd.getText().toString();
            // The error icon shows only once the confirmation is longer than the password and
            // differs from it. For example, with password "abc123", the text "abc1234" shows the
            // error, while "abc" or "abx" keep the clear icon.
            if (len > pwd1.length() && !sn.equals(pwd1)) {
                ivAffirmPwdDel.setImageResource(R.drawable.status_error);//密码错误
            } else {
                ivAffirmPwdDel.setImageResource(R.drawable.del);
            }
        }
    };

    /**
     * 密码
     */
    TextWatcher pwdWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String pwd = s.toString();
            // Shown from 6 characters on, which is the same minimum the finish button enforces.
            if (pwd.length() > 5) {
                ivPwdDel.setVisibility(View.VISIBLE);
            } else {
                ivPwdDel.setVisibility(View.GONE);
            }

        }
    };

    /**
     * 绑定的手机号
     */
    TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int len = s.toString().length();
            // Shown from 2 characters, so a single typed character leaves the clear icon hidden.
            if (len > 1) {
                imgPhoneDel.setVisibility(View.VISIBLE);//手机删除按钮显示
            } else {
                imgPhoneDel.setVisibility(View.GONE);//手机删除按钮隐藏
            }
        }
    };

    @OnClick({R.id.llBack, R.id.et_pwd, R.id.et_affirm_pwd, R.id.ll_visiblity,
            R.id.img_phone_del, R.id.bt_send, R.id.tv_read_rule, R.id.bt_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            // Tapping either password field clears its contents.
            case R.id.et_pwd:
                etPwd.setText("");//清空密码
                break;
            case R.id.et_affirm_pwd:
                etAffirmPwd.setText("");//清空确认密码
                break;
            case R.id.ll_visiblity://密码是否可见操作
                togglePasswordVisibility();
                break;
            case R.id.img_phone_del:
                edPhone.setText("");//清空绑定手机号
                break;
            case R.id.bt_send://发送验证码
                if (!CommonUtils.isPhoneNumber(edPhone.getText().toString().trim())) {
                    Toast.makeText(App.getContext(), getResources().getString(R.string.txt_bind_phone_right_phone), Toast.LENGTH_SHORT).show();
                } else {
                    // The button is disabled before the request. onSendCodeSuccess or
                    // onSendCodeFailed enables it again.
                    btSend.setEnabled(false);
                    requestVerifyCode();
                    etCode.requestFocus();//将验证码编辑框获取焦点
                }
                break;
            case R.id.tv_read_rule://借阅规则
                jumpTo(BorrowProtocolActivity.class);
                break;
            case R.id.bt_finish://保存信息，完成
                // Checks run in order and the first one that fails stops the flow: phone format,
                // both passwords equal, at least 6 characters, non-empty code. Only then is the
                // hash sent.
                phoneNumber = edPhone.getText().toString().trim();
                if (!CommonUtils.isPhoneNumber(phoneNumber)) {
                    Toast.makeText(App.getContext(), getResources().getString(R.string.txt_bind_phone_right_phone), Toast.LENGTH_SHORT).show();
                } else if (!etPwd.getText().toString().equals(etAffirmPwd.getText().toString())) {
                    ToastUtils.show("输入的密码不一致");
                } else if (etPwd.getText().toString().length() < 6) {
                    ToastUtils.show("输入的密码格式不正确");
                } else if (etCode.getText().toString() != null && etCode.getText().toString().length() > 0) {
                    ((BindPhonePresenter) presenter).bindPhone(phoneNumber, PasswordHasher.md5(etPwd.getText().toString()), etCode.getText().toString());
                } else {
                    Toast.makeText(App.getContext(), getResources().getString(R.string.txt_bind_phone_code), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void togglePasswordVisibility() {
        // Both fields always get the same transformation, so they show or hide together and the
        // icon matches the new state.
        if (passwordVisible == true) {
            ivVisiblity.setImageResource(R.drawable.invisible);
            passwordVisible = false;
            etAffirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());//密码不可见
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());//密码不可见
        } else {
            ivVisiblity.setImageResource(R.drawable.visible);
            passwordVisible = true;
            etAffirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//密码可见
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//密码可见
        }
    }

    public void requestVerifyCode() {
        // The number is checked again here, because this public method can also be called without
        // going through onClick.
        String phoneNubmer = edPhone.getText().toString().trim();
        if (CommonUtils.isPhoneNumber(phoneNubmer)) {
            ((BindPhonePresenter) presenter).sendVerifyCode(phoneNubmer);
        } else {
            ToastUtils.show(getResources().getString(R.string.txt_bind_phone_right_phone));
        }
    }

    @Override
    public void onSendCodeSuccess() {
        btSend.setEnabled(true);//解除发送按钮锁定
        // Starts the countdown with what 0, which is initialState. The first tick comes after one
        // second and shows 59.
        startCountdown(0);
    }

    @Override
    public void onSendCodeFailed(int code, String msg) {
        // Failure only makes the button usable again. Any toast comes from the presenter.
        btSend.setEnabled(true);
    }

    @Override
    public void onBindSuccess(String phone) {
        // Sends the bound number to subscribers before the screen closes.
        EventBus.getDefault().post(new MsgEvent(MsgEvent.BindPhoneSuc, phone));
        finish();
    }

    @Override
    public void onBindFailed(int code, String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Setting the counter back to 60 before queueing the first delayed message makes every
     * countdown run a full 60 ticks.
     */
    public void startCountdown(int what) {
        countdown = 60;
        Message msg = timerHandler.obtainMessage(what);
        timerHandler.sendMessageDelayed(msg, 1000);//1s发一次消息
    }

    /**
     * Built with no looper, so it uses the looper of the thread that creates the activity. Its
     * ticks then update btSend on that thread.
     */
    final Handler timerHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case initialState:
                    countdown = countdown - 1;
                    btSend.setText(getResources().getString(R.string.txt_bind_phone_recode)
                            + "(" + countdown + ")");
                    // Each tick sets the label to the remaining seconds and queues the next tick
                    // while time is left. At 0 the plain label comes back and the button is
                    // enabled.
                    if (countdown > 0) {
                        btSend.setEnabled(false);//验证码按钮发送后60s内不可用
                        Message newmsg = timerHandler.obtainMessage(initialState);
                        timerHandler.sendMessageDelayed(newmsg, 1000);
                    } else {
                        btSend.setEnabled(true);
                        btSend.setText(getResources().getString(R.string.txt_bind_phone_recode));
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onRetry() {

    }
}
