/*
 * Runs the first step of a password change. It shows the logged-in user's phone number with its
 * middle digits hidden, sends a verification code to that number and checks the code the user
 * types. Taps on the send button pass through an RxJava stream that asks ChangePwdPresenter to
 * send the code, then disables the button and counts down 60 seconds before it can be pressed
 * again. The first send happens automatically right after the stream is subscribed. The next
 * button hands the typed code to the presenter, which closes this page and opens the confirmation
 * page when the server accepts the code.
 */
package cn.beldeza.book.module.activity.ChangePwd;

import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.utils.AppPrefs;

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

public class ChangePwdActivity extends BaseActivity implements ChangePwdContract.ChangePwdContractView {

    @BindView(R.id.llBack)
    LinearLayout llBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.bt_send)
    Button btSend;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.btnBack)
    TextView btnBack;
    /**
     * Holds the presenter with its concrete type, so the stream and the click handler can call
     * sendCode and verifyCode directly.
     */
    private ChangePwdPresenter changePwdPresenter;
    private String phone;
    private String maskedPhone;


    //倒计时
    private Observable<Long> sendCodeFlow;
    private Consumer<Long> countdownConsumer;
    private Disposable countdownDisposable;


    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public ChangePwdPresenter newPresenter() {
        // The same instance goes to the base class through createPresenter and into
        // changePwdPresenter for typed calls.
        changePwdPresenter = new ChangePwdPresenter(this);
        return changePwdPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initView() {
        llText.setVisibility(View.INVISIBLE);

        phone = AppPrefs.getUser().getPhone();

        // For an 11-digit number the first three and the last four digits stay visible, for
        // example 12345678901 becomes 123****8901.
        if (phone.length() >= 11) {
            maskedPhone = phone.substring(0, 3) + "****" + phone.substring(7, (phone.length()));
        }
        tvPhone.setText(maskedPhone);

        setupCountdown();
    }

    public final int statusIdle = 0;
    public final int statusSending = 1;
    //验证码重新发送倒计时，默认60秒，即60秒后才可重发下一条验证码
    private int countdownSeconds = 60;

    /**
     * Builds the send-code stream and subscribes to it. throttleFirst drops clicks that come
     * within one second of an accepted one. Each accepted click sends the code, switches the
     * button to a disabled gray state and then emits the seconds still left, once per second.
     */
    private void setupCountdown() {
        //倒计时的流
        sendCodeFlow = RxView.clicks(btSend)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Object o) {
                        // The code is sent to the phone stored in AppPrefs, not to the masked text
                        // on screen; the request is asynchronous, so the countdown starts whether
                        // or not the send succeeds.
                        changePwdPresenter.sendCode(AppPrefs.getUser().getPhone());
                        return Observable.just(true);
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(Boolean aBoolean) throws Exception {
                        //发送后禁用按钮并开始倒计时
                        RxView.enabled(btSend).accept(false);
                        RxTextView.text(btSend).accept("剩余" + countdownSeconds + "秒");
                        RxTextView.color(btSend).accept(ContextCompat.getColor(App.getContext(), R.color.txt_gray_4));
                        btSend.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.sel_btn_gray));
                        // The interval ticks on an io thread; the observeOn at the end of the
                        // chain moves the values back to the main thread before the consumer
                        // touches the button.
                        return Observable.interval(1L, TimeUnit.SECONDS, Schedulers.io())
                                .take(countdownSeconds)
                                .map(new Function<Long, Long>() {
                                    @Override
                                    public Long apply(Long aLong) {
                                        // Tick n, counted from 0, becomes the seconds left after
                                        // it: with 60 seconds, ticks 0 to 59 map to 59 down to 0,
                                        // and take(countdownSeconds) ends the stream right after
                                        // the 0.
                                        return countdownSeconds - (aLong + 1);
                                    }
                                });
                    }
                }).observeOn(AndroidSchedulers.mainThread());

        countdownConsumer = new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Zero is the final tick, so the button is enabled again and styled as a resend
                // button; any other value only updates the remaining-seconds text.
                if (aLong == 0) {
                    RxView.enabled(btSend).accept(true);
                    RxTextView.text(btSend).accept("重发验证码");
                    RxTextView.color(btSend).accept(ContextCompat.getColor(App.getContext(), R.color.btn_stroke_green_2));
                    btSend.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.sel_btn_save));
                } else {
                    RxTextView.text(btSend).accept("剩余 " + aLong + " 秒");
                }
            }
        };

        // Disposed in onDestroy, which stops both the click stream and a running countdown.
        countdownDisposable = sendCodeFlow.subscribe(countdownConsumer);

        // One click is posted to the main thread queue, so it runs after initView returns; the
        // flag is cleared at once, so a later setupCountdown call sends no extra code.
        if (autoSendPending) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // performClick goes through the RxView click stream, so the automatic send
                    // gets the same throttle and countdown as a manual tap.
                    btSend.performClick();
                }
            });
            autoSendPending = false;
        }
    }

    /**
     * Stays true until the first automatic send has been queued.
     */
    boolean autoSendPending = true;

    @Override
    public void onRetry() {

    }

    /**
     * 按钮点击事件
     */
    @OnClick({R.id.llBack, R.id.bt_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.bt_next:
                // The presenter reads the typed code back through getCode and checks it against
                // the stored phone number.
                changePwdPresenter.verifyCode(AppPrefs.getUser().getPhone());
            default:
                break;
        }
    }

    @Override
    public String getCode() {
        // Trimmed so that surrounding spaces do not count; the presenter rejects an empty result
        // before sending any request.
        return etCode.getText().toString().trim();
    }

    /**
     * 显示输入验证码区域
     */
    @Override
    public void showCodeArea() {
        // Called by the presenter once the server confirms the code was sent; initView hides this
        // area at start.
        llText.setVisibility(View.VISIBLE);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }
}
