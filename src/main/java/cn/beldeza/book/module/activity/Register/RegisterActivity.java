/*
 * Runs the sign-up screen: phone number, SMS code, password entered twice, then a submit. initView
 * attaches text watchers that toggle the clear and error icons, then builds an Rx chain on the
 * send button that checks the number, asks the presenter to check the phone and runs a countdown
 * that locks and relabels the button. The bt_finish click reads the fields, lets the presenter
 * check the passwords and sends an MD5 hash to register. onDestroy disposes the countdown
 * subscription.
 */
package cn.beldeza.book.module.activity.Register;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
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

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.module.activity.BorrowProtocolActivity;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.PasswordHasher;
import cn.beldeza.book.utils.CommonUtils;
import cn.beldeza.book.utils.ToastUtils;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RegisterActivity extends BaseActivity implements RegisterContract.RegisterView {

    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;

    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.tv_cue)
    TextView tvCue;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.img_phone_del)
    ImageView imgPhoneDel;
    @BindView(R.id.et_code)
    EditText etCode;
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
    /**
     * Set both by the send-button chain and by the bt_finish click; submit reads this field rather
     * than its parameter, and bt_finish sets both to the same text.
     */
    private String phone;
    /**
     * Click stream of the send button, mapped to remaining seconds; built once in initSendButton.
     */
    private Observable<Long> countdownTimer;
    private Consumer<Long> countdownObserver;
    /**
     * The only subscription to countdownTimer, disposed in onDestroy.
     */
    private Disposable countdownSubscription = null;
    /**
     * Kept as the concrete type so checkPhone, checkPassword and register can be called without a
     * cast.
     */
    private RegisterPresenterImpl registerPresenter;
    private int defaultWaitSeconds = 60; // 60秒
    private boolean counting = false;
    private int tick = 0;
    private boolean passwordVisible = false;
    private int elapsedSeconds = 0;
    /**
     * Set from defaultWaitSeconds (60); it sets how many ticks the countdown takes and the first
     * label shown.
     */
    private int countdownSeconds = defaultWaitSeconds; // 倒计时总时长，秒

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public RegisterPresenterImpl newPresenter() {
        // Stores the instance that createPresenter also hands to the base class, so both refer to
        // the same presenter.
        registerPresenter = new RegisterPresenterImpl(this);
        return registerPresenter;
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        bindTextWatchers();
        // Needs btSend and edPhone to be bound already, since the chain reads and restyles them.
        initSendButton();
    }

    private void initSendButton() {
        // throttleFirst keeps only the first click in each one-second window, so a quick double
        // tap starts one check.
        countdownTimer = RxView.clicks(btSend)
                .throttleFirst(1, TimeUnit.SECONDS) // 每隔一秒
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Object o) {
                        Observable<Boolean> ret;
                        // Read when the click arrives, so the number is whatever is in the field
                        // at that moment.
                        phone = edPhone.getText().toString().trim();
                        // Only a non-empty number that passes CommonUtils.isPhoneNumber triggers
                        // checkPhone, which sends the code to an unregistered number. Anything else
                        // gets a toast instead.
                        if(TextUtils.isEmpty(phone) || !CommonUtils.isPhoneNumber(phone)){
                            ToastUtils.show(getString(R.string.txt_phone_remind));
                            // An empty inner observable emits nothing, so no countdown starts and
                            // the button stays enabled.
                            ret = Observable.empty();
                        }else {

                            // checkPhone is called before the countdown, and the countdown starts
                            // whatever that call leads to.
                            registerPresenter.checkPhone(phone);
                            ret =  Observable.just(true);
                        }
                        return ret;
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Long>>() {
                    // Runs once for each accepted click: it disables the button, shows the full
                    // wait time, greys text and background, then returns the timer. The disabled
                    // button stops further clicks until the countdown ends, so timers do not
                    // overlap in the flatMap.
                    @Override
                    public ObservableSource<Long> apply(Boolean isConfirm) throws Exception {

                        // 1. 禁用按钮
                        RxView.enabled(btSend).accept(false);
                        // 2. 设置按钮显示倒计时（60 ~ 1）
                        RxTextView.text(btSend).accept("剩余" + countdownSeconds + "秒");
                        //3. 设置字体颜色
                        RxTextView.color(btSend).accept(ContextCompat.getColor(App.getContext(), R.color.txt_gray_4));
                        btSend.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.sel_btn_gray));

                        // 3. 开始倒计时，输出每秒与总秒数之间的差
                        return Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                                .take(countdownSeconds)
                                .map(new Function<Long, Long>() {
                                    @Override
                                    public Long apply(Long elapsedTicks) {
                                        // Turns tick numbers 0 to 59 into 59 down to 0: tick 0
                                        // gives 60 - 1 = 59, and the last tick, 59, gives 0, after
                                        // which take(60) completes.
                                        return countdownSeconds - (elapsedTicks + 1);
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        countdownObserver = new Consumer<Long>() {
            @Override
            public void accept(Long interval) throws Exception {
                // Zero is the last value the timer emits, so this branch restores the enabled
                // button with the resend label and green styling.
                if (interval == 0) {
                    // 1. 启用按钮
                    RxView.enabled(btSend).accept(true);
                    // 2. 设置按钮显示
                    RxTextView.text(btSend).accept("重发验证码");
                    //3. 设置字体颜色
                    RxTextView.color(btSend).accept(ContextCompat.getColor(App.getContext(), R.color.btn_stroke_green_2));
                    btSend.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.sel_btn_save));
                } else {
                    // Every other tick only updates the remaining-seconds label.
                    RxTextView.text(btSend).accept("剩余 " + interval + " 秒");

                }
            }
        };

        // 4. 绑定到按钮的 API 检验结果订阅
        countdownSubscription = countdownTimer.subscribe(countdownObserver);
    }

    private void bindTextWatchers() {
        edPhone.addTextChangedListener(phoneWatcher);
        etPwd.addTextChangedListener(pwdWatcher);
        etAffirmPwd.addTextChangedListener(affirmPwdWatcher);
    }

    /**
     * Marks the confirmation field with the error icon only once it is longer than the password
     * and differs from it. With password abc123, typing abc1234 (7 > 6) shows the error, while a
     * shorter entry such as abd keeps the delete icon.
     */
    TextWatcher affirmPwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String string = editable.toString();
            int length = string.length();
            String pwd = etPwd.getText().toString();
            if (length > pwd.length() && !string.equals(pwd)) {
                ivAffirmPwdDel.setImageResource(R.drawable.status_error);
            } else {
                ivAffirmPwdDel.setImageResource(R.drawable.del);
            }
        }
    };
    TextWatcher pwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            String string = editable.toString();
            int length = string.length();
            // The password clear icon appears from six characters on and hides at five or fewer.
            if (length > 5) {
                ivPwdDel.setVisibility(View.VISIBLE);
            } else {
                ivPwdDel.setVisibility(View.GONE);
            }
        }
    };
    TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = s.toString().length();
            // The phone clear icon appears only once the field holds two or more characters.
            if (length > 1) {
                imgPhoneDel.setVisibility(View.VISIBLE);
            } else {
                imgPhoneDel.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Every listed view sends its clicks here, matched by id. Tapping either password field itself
     * clears it, and the back row closes the screen through onRegisterSuccess.
     */
    @OnClick({R.id.llBack, R.id.et_pwd, R.id.et_affirm_pwd, R.id.ll_visiblity, R.id.img_phone_del, R.id.tv_read_rule, R.id.bt_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                onRegisterSuccess();
                break;
            case R.id.et_pwd:
                etPwd.setText("");
                break;
            case R.id.ll_visiblity:
                togglePasswordVisibility();
                break;
            case R.id.img_phone_del:
                edPhone.setText("");
                break;
            case R.id.tv_read_rule:
                jumpTo(BorrowProtocolActivity.class);
                break;
            case R.id.et_affirm_pwd:
                etAffirmPwd.setText("");
                break;
            case R.id.bt_finish:
                // The number is read again here, so a code request is not needed before
                // submitting.
                phone = edPhone.getText().toString().trim();
                submit(phone);
                break;
        }
    }

    public void submit(String phone) {

        // All fields are trimmed, so leading or trailing spaces in a password are dropped before
        // the check and the hash.
        String code = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String affPwd = etAffirmPwd.getText().toString().trim();
        String city = AppPrefs.getCurCheckedCity().code;

        //验证密码

        boolean check = registerPresenter.checkPassword(pwd, affPwd);

        // Registration is sent only when checkPassword returns true; otherwise nothing is sent.
        if (check) {
            // The MD5 of the confirmation entry is sent in place of the typed password.
            String md5 = PasswordHasher.md5(affPwd);
            registerPresenter.register(this.phone, md5, code, city);
        }
    }

    /**
     * Flips both password fields between masked and plain text together and swaps the eye icon to
     * match passwordVisible.
     */
    private void togglePasswordVisibility() {
        if (passwordVisible) {
            ivVisiblity.setImageResource(R.drawable.invisible);
            passwordVisible = false;
            etAffirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            ivVisiblity.setImageResource(R.drawable.visible);
            passwordVisible = true;
            etAffirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onRegisterSuccess() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownSubscription != null) {
            countdownSubscription.dispose();
        }
    }
}
