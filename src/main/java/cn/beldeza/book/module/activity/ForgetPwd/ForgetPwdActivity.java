/*
 * First step of password recovery: the user types a phone number, the server confirms it is
 * registered, a verification code is requested and then checked. Each edit of 11 or more
 * characters asks the presenter to check the number, and only a confirmed number is kept in phone.
 * The send button is driven by an RxJava stream that throttles clicks, checks phone, fires the
 * send request and runs a countdown that keeps the button disabled. The next button passes phone
 * and the typed code to the presenter. When the code is accepted, goToResetPassword opens the next
 * screen and finishes this one.
 */
package cn.beldeza.book.module.activity.ForgetPwd;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import cn.beldeza.book.module.activity.ForgetPwd.ForgetPwdContract.ForgetPwdView;
import cn.beldeza.book.module.activity.ForgetPwd.ForgetPwdContract.PhoneCheckCallback;
import cn.beldeza.book.module.activity.ForgetToNewPwdActivity;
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

/**
 * 输入手机号获取验证码
 */
public class ForgetPwdActivity extends BaseActivity implements ForgetPwdView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.img_phone_right)
    ImageView imgPhoneRight;
    @BindView(R.id.img_phone_error)
    ImageView imgPhoneError;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.bt_send)
    Button btSend;
    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    private ForgetPwdPresenterImpl forgetPwdPresenter;
    private int retryLimit = 10;
    /**
     * Length of the countdown in seconds and also the number of ticks the timer emits.
     */
    private int countdownSeconds = 60;
    /**
     * Set only when the server reports the typed number as registered. Any edit clears it until
     * the new number is confirmed.
     */
    private String phone;
    /**
     * The only subscription held by this screen; it keeps the click stream and any running timer
     * alive until onDestroy disposes it.
     */
    private Disposable disposable;
    private Observable<Long> countdownObservable;
    private Consumer<Long> countdownObserver;


    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;//选择布局
    }

    /**
     * The concrete type is also kept in forgetPwdPresenter so that the click and text handlers can call
     * it.
     */
    public ForgetPwdPresenterImpl newPresenter() {
        forgetPwdPresenter = new ForgetPwdPresenterImpl(this);
        return forgetPwdPresenter;
    }

    @Override
    protected void initView() {
        // Both icons stay hidden until a registration check returns.
        hidePhoneIcons();
        bindSendButton();//绑定验证码
        etPhone.addTextChangedListener(phoneTextWatcher);//给手机号绑定检验
    }

    @OnClick({R.id.llBack, R.id.bt_next, R.id.bt_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.bt_next:
                etPhone.getText().toString().trim().length();
                String verifyCode = etCode.getText().toString().trim();//获取本地验证码
                // phone is null unless the server confirmed the current text; the presenter only
                // rejects an empty code, so the null is passed on.
                forgetPwdPresenter.verifyCode(phone, verifyCode);//发请求比较服务器的验证码和本地验证码
                break;
            // Send clicks are handled by the stream built in bindSendButton.
            case R.id.bt_send:
                break;
        }
    }

    private void bindSendButton() {//绑定验证码
        // throttleFirst lets only the first click in each one-second window through, so a double
        // tap sends one request.
        countdownObservable = RxView.clicks(btSend)
                //防抖动
                .throttleFirst(1L, TimeUnit.SECONDS)
                //UI线程
                .subscribeOn(AndroidSchedulers.mainThread())
                //点击后，获取验证码网络请求并判断成功与否
                .flatMap(new Function<Object, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Object o) {

                        // A missing or badly formed confirmed number shows a toast and returns an
                        // empty stream, so that click starts no countdown.
                        if (TextUtils.isEmpty(phone) || (!CommonUtils.isPhoneNumber(phone))) {
                            ToastUtils.show(getString(R.string.txt_phone_remind));
                            return Observable.empty();
                        } else {
                            ((ForgetPwdPresenterImpl) presenter).sendCode(phone);
                            // True is emitted right after the request is sent, without waiting for
                            // the reply, so the countdown starts even if sending later fails.
                            return Observable.just(true);
                        }


                    }
                })

                //开始倒计时
                .flatMap(new Function<Boolean, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(Boolean b) throws Exception {
                        //不可点击
                        RxView.enabled(btSend).accept(false);
                        //显示倒计时
                        RxTextView.text(btSend).accept("剩余" + countdownSeconds + "秒");
                        //倒计时文字颜色
                        RxTextView.color(btSend).accept(ContextCompat.getColor(App.getContext(), R.color.txt_gray_4));
                        //设置状态
                        btSend.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.sel_btn_gray));//代码设置按钮的状态背景

                        // interval emits 0, 1, 2 and so on each second on an io thread; take stops
                        // after countdownSeconds values, and map turns index i into seconds left.
                        // With 60: i=0 gives 59 and i=59 gives 0, which ends the countdown.
                        return Observable.interval(1L, TimeUnit.SECONDS, Schedulers.io())
                                //需要发送的数量
                                .take(countdownSeconds)
                                .map(new Function<Long, Long>() {
                                    @Override
                                    public Long apply(Long i) {
                                        return countdownSeconds - (i + 1);
                                    }
                                });
                    }


                })

                //在UI线程
                .observeOn(AndroidSchedulers.mainThread());

        // Runs on the main thread because of observeOn. The value 0 is the last tick and restores
        // the button's enabled state, text and colours; every other value only updates the label.
        countdownObserver = new Consumer<Long>() {
            @Override
            public void accept(Long i) throws Exception {
                if (i.longValue() == 0) {
                    //可点击
                    RxView.enabled(btSend).accept(true);
                    //显示
                    RxTextView.text(btSend).accept("重发验证码");
                    //重置文字颜色
                    RxTextView.color(btSend).accept(ContextCompat.getColor(App.getContext(), R.color.btn_stroke_green_2));
                    //设置状态
                    btSend.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.sel_btn_save));//代码设置按钮的状态背景
                } else {
                    RxTextView.text(btSend).accept("剩余 " + i + " 秒");
                }
            }
        };

        // Subscribed once from initView; the stream then answers every send click for the life of
        // the screen.
        disposable = countdownObservable.subscribe(countdownObserver);
    }

    @Override
    public void onRetry() {

    }

    @Override
    protected void onStop() {
        // This screen is ended when moving to ForgetToNewPwdActivity, not when sent to the
        // background.
        super.onStop();
    }

    @Override
    public void showPhoneValidIcon() {
        imgPhoneRight.setVisibility(View.VISIBLE);
        imgPhoneError.setVisibility(View.GONE);
    }

    private void hidePhoneIcons() {
        imgPhoneRight.setVisibility(View.GONE);
        imgPhoneError.setVisibility(View.GONE);
    }

    @Override
    public void showPhoneInvalidIcon() {
        imgPhoneError.setVisibility(View.VISIBLE);
        imgPhoneRight.setVisibility(View.GONE);
    }

    @Override
    public void goToResetPassword() {
        // Only the confirmed number is passed on as the UserPhone extra; finish removes this
        // screen so Back on the next screen does not return here.
        Intent intent = new Intent(this, ForgetToNewPwdActivity.class);
        intent.putExtra("UserPhone", phone);
        startActivity(intent);
        finish();//销毁该界面
    }

    TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override//改变前
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override//输入文本时
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override//改变后
        public void afterTextChanged(Editable s) {
            String originPhone = s.toString();
            // Any edit clears phone first, so a changed number must pass a new check before it can
            // be used.
            phone = null;
            // Each edit that leaves 11 or more characters sends a fresh check; for example, typing
            // a 12th digit sends another request. Shorter text sends none and only hides the
            // icons.
            if (originPhone.length() >= 11) {
                forgetPwdPresenter.checkPhoneRegistered(originPhone, new PhoneCheckCallback() {//与服务器检验手机号
                    @Override
                    public void onPhoneRegistered(String phone_yes) {
                        // phone_yes is the same string that was sent for checking.
                        phone = phone_yes;
                    }

                    // An unregistered number leaves phone cleared. The presenter shows the error
                    // icon and a toast.
                    @Override
                    public void onPhoneUnregistered() {
                    }
                });
            } else {
                hidePhoneIcons();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // disposable is only set once initView has built the stream.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
