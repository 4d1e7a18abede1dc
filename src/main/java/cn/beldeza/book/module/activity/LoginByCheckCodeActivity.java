/*
 * Lets a user log in with the phone number passed in the launching intent and an SMS check code.
 * initView shows the number and wires the send button as an RxJava chain. Each click requests a
 * code from BookApi, greys out and disables the button, and starts a once-a-second countdown that
 * ticks on an io thread and updates the button on the main thread. At zero the button is
 * re-enabled, and the first send is triggered automatically by a posted click. Login sends the
 * phone and typed code to BookApi; on success the returned fields are saved as a User in AppPrefs,
 * a LoginSuccess event is posted on EventBus and the screen closes. onDestroy disposes the
 * subscription.
 */
package cn.beldeza.book.module.activity;

import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;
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
import cn.beldeza.book.base.BaseSimpleActivity;
import cn.beldeza.book.gsonbean.NetDataBean;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.module.bean.User;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;
import cn.beldeza.book.utils.ToastUtils;
import cn.beldeza.book.widget.view.LoadingDialog;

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

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机验证码登录
 */
public class LoginByCheckCodeActivity extends BaseSimpleActivity {

    @BindView(R.id.btnBack)
    TextView btnBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.llBack)
    LinearLayout llBack;

    @BindView(R.id.ll_title)
    RelativeLayout llTitle;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.bt_send)
    Button btSend;

    @BindView(R.id.bt_login)
    Button btLogin;

    /**
     * Read from the "phone" intent extra and used for both the code request and the login call.
     */
    private String phone;

    /**
     * Last parsed server response; every callback of both requests overwrites it.
     */
    NetDataBean netData = null;

    /**
     * Stream of remaining seconds, driven by clicks on btSend; built in initSendButton.
     */
    private Observable<Long> countdown;

    private Consumer<Long> countdownConsumer;

    /**
     * Subscription to countdown, kept so onDestroy can stop the click listener and any running
     * timer together.
     */
    private Disposable disposable;

    private int defaultCountdown = 60;

    /**
     * Read each time a countdown starts, both for the first value shown and for how many ticks
     * follow.
     */
    private int countdownSeconds = defaultCountdown;

    private boolean sendPending = false;

    /**
     * Makes the automatic first click happen only on the first call of initSendButton.
     */
    boolean firstRun = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_check_code;
    }

    @Override
    public void initView() {
        // If the extra is absent, phone is null and is shown and sent as is.
        phone = this.getIntent().getStringExtra("phone");
        tvPhone.setText(phone);
        initSendButton();
    }

    @OnClick({R.id.llBack, R.id.bt_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.bt_login:
                // Every callback in login dismisses this dialog, whatever the outcome.
                LoadingDialog.showLoading(this);
                login();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化按钮，发送验证码，启动倒计时（引入RxBinding控制按钮行为，实现具体功能）
     */
    private void initSendButton() {
        // throttleFirst drops further clicks within one second of a handled one, so a double tap
        // sends only one request.
        countdown = RxView.clicks(btSend).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Object o) {
                        // The request is only started here and returns at once, so the countdown
                        // begins whether or not the request later succeeds.
                        requestCheckCode();
                        return Observable.just(true);
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<? extends Long>>() {
                    @Override
                    public ObservableSource<? extends Long> apply(Boolean aBoolean) throws Exception {
                        // These view changes run on the thread that delivered the click, the main
                        // thread, as Android requires.
                        RxView.enabled(btSend).accept(false);
                        RxTextView.text(btSend).accept("" + countdownSeconds + "");//将参数赋值给TextView
                        RxTextView.color(btSend).accept(ContextCompat.getColor(App.getContext(), R.color.txt_gray_4));
                        btSend.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.sel_btn_gray));//设置按钮的样式，在RxJava中使用
                        //每秒发出一次剩余秒数
                        return Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                                .take(countdownSeconds).map(new Function<Long, Long>() {
                                    @Override
                                    public Long apply(Long aLong) {
                                        // Turns the tick index into remaining seconds: with 60,
                                        // tick 0 gives 59 and tick 59 gives 0, and take(60) ends
                                        // the stream right after that 0.
                                        return countdownSeconds - (aLong + 1);
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        countdownConsumer = new Consumer<Long>() {
            @Override
            public void accept(Long seconds) throws Exception {
                // Zero is always the last value of a countdown, so only then is the button
                // restored to its enabled, green state; other values just update its text.
                if (seconds == 0) {
                    RxView.enabled(btSend).accept(true);
                    RxTextView.text(btSend).accept("");
                    RxTextView.color(btSend).accept(ContextCompat.getColor(App.getContext(), R.color.btn_stroke_green_2));
                    btSend.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.sel_btn_save));
                } else {
                    RxTextView.text(btSend).accept("" + seconds + "");
                }
            }
        };
        // Subscribing attaches the click listener to btSend; a click before this line would not
        // reach the chain.
        disposable = countdown.subscribe(countdownConsumer);
        if (firstRun) {
            // Posting defers the click until the main thread finishes its current work, so the
            // first code is sent once the screen has been set up.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    btSend.performClick();
                }
            });
            firstRun = false;
        }
    }

    private void login() {
        String key = "";
        // Trimmed input is sent without a local check, so an empty code still reaches the server.
        String checkcode = etCode.getText().toString().trim();
        BookApi.loginByVcode(key, phone, checkcode, new ResponseCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                LoadingDialog.dismissLoading();
                netData = JsonUtils.fromJson(data, NetDataBean.class);
                ToastUtils.show("");

                // Fields are copied from data.item of the parsed response into a new User.
                User user = new User();
                user.setId(netData.data.item.user_id);
                user.setPhone(netData.data.item.phone);
                user.setAvator(netData.data.item.avatar);
                user.setName(netData.data.item.nickname);
                // If none of these comparisons match, setSex is never called and sex stays unset.
                if (netData.data.item.sex.equals("")) {
                    user.setSex("");
                } else if (netData.data.item.sex.equals("")) {
                    user.setSex("");
                } else if (netData.data.item.sex.equals("")) {
                    user.setSex("");
                }
                user.setAddr(netData.data.item.area);
                user.setSignature(netData.data.item.describe);
                user.setScore(netData.data.item.score);
                user.setOpenId(netData.data.item.openId);
                // The user is saved before the logged-in flag is set, and the event is posted
                // after both, so receivers reading AppPrefs on LoginSuccess see the new user.
                AppPrefs.setUser(user);
                Log.d("--------login------", "login" + AppPrefs.getUser().toString());
                AppPrefs.setLogined(true);

                MsgEvent msgEvent = new MsgEvent(MsgEvent.LoginSuccess, null);
                EventBus.getDefault().post(msgEvent);
                finish();
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                LoadingDialog.dismissLoading();
                // Transport errors show the exception text.
                ToastUtils.show(e.toString());
            }

            @Override
            public void onFailure(String data, Call call, Response response) {
                LoadingDialog.dismissLoading();
                netData = JsonUtils.fromJson(data, NetDataBean.class);
                // Failures reported by the server show the code and message from the parsed body.
                ToastUtils.show(netData.data.code + " : " + netData.data.msg);
            }
        });
    }

    private void requestCheckCode() {
        // These callbacks only store netData and show toasts; they never touch the countdown, so a
        // failed request leaves the button counting down.
        BookApi.sendVerifyCode(phone, new ResponseCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                netData = JsonUtils.fromJson(data, NetDataBean.class);
                ToastUtils.show("");
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                ToastUtils.show(e.toString());
            }

            @Override
            public void onFailure(String data, Call call, Response response) {
                netData = JsonUtils.fromJson(data, NetDataBean.class);
                ToastUtils.show(netData.data.msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
        // Disposing stops a running countdown and removes the click listener, so no emission
        // reaches the views after destruction.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
