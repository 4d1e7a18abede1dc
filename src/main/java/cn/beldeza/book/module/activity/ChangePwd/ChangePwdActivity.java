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

import io.reactivex.b_2;
import io.reactivex.c.d;
import io.reactivex.c_2;

import java.util.concurrent.TimeUnit;

/**
 * Confirms the signed-in user's phone with an SMS code before the new-password step. Sending is
 * driven by the btSend stream and checking by bt_next.
 */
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
    private ChangePwdPresenter presenter2;
    private String phone;
    private String maskedPhone;


    //倒计时
    private b_2<Long> sendCodeFlow;
    private d<Long> countdownConsumer;
    private io.reactivex.a.b countdownDisposable;


    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public ChangePwdPresenter newPresenter() {
        presenter2 = new ChangePwdPresenter(this);
        return presenter2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initView() {
        llText.setVisibility(View.INVISIBLE);

        phone = AppPrefs.getUser().getPhone();

        // Shows e.g. 13812345678 as 138****5678. Numbers shorter than 11 characters leave
        // maskedPhone null.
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
     * Builds the resend stream for btSend. The button is disabled on send and re-enabled only when
     * countdownConsumer receives 0.
     */
    private void setupCountdown() {
        //倒计时的流
        sendCodeFlow = com.jakewharton.rxbinding2.b.a.a(btSend)
                .a(1L, TimeUnit.SECONDS)
                .b(io.reactivex.android.b.a.a())
                .a(new io.reactivex.c.e<Object, c_2<Boolean>>() {
                    @Override
                    public c_2<Boolean> b(Object o) {
                        // The send is started and true is returned right away, whatever the send
                        // result. A failed send still locks the button for the whole countdown.
                        presenter2.sendCode(AppPrefs.getUser().getPhone());
                        return b_2.a(true);
                    }
                })
                .a(new io.reactivex.c.e<Boolean, c_2<Long>>() {
                    @Override
                    public c_2<Long> b(Boolean aBoolean) {
                        //发送后禁用按钮并开始倒计时
                        com.jakewharton.rxbinding2.b.a.b(btSend).a(false);
                        com.jakewharton.rxbinding2.c.a.a(btSend).a("剩余" + countdownSeconds + "秒");
                        com.jakewharton.rxbinding2.c.a.b(btSend).a(ContextCompat.getColor(App.getContext(), R.color.txt_gray_4));
                        btSend.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.sel_btn_gray));
                        return b_2.a(1L, TimeUnit.SECONDS, io.reactivex.g.a.b())
                                .a(countdownSeconds)
                                .b(new io.reactivex.c.e<Long, Long>() {
                                    @Override
                                    public Long b(Long aLong) {
                                        // Tick n becomes countdownSeconds-(n+1). With 60, tick 0
                                        // shows 59 and tick 59 gives 0, which restores the button.
                                        return countdownSeconds - (aLong + 1);
                                    }
                                });
                    }
                }).a(io.reactivex.android.b.a.a());

        countdownConsumer = new d<Long>() {
            @Override
            public void a(Long aLong) {
                // 0 is the only value that re-enables btSend and restores its text, color and
                // background.
                if (aLong == 0) {
                    com.jakewharton.rxbinding2.b.a.b(btSend).a(true);
                    com.jakewharton.rxbinding2.c.a.a(btSend).a("重发验证码");
                    com.jakewharton.rxbinding2.c.a.b(btSend).a(ContextCompat.getColor(App.getContext(), R.color.btn_stroke_green_2));
                    btSend.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.sel_btn_save));
                } else {
                    com.jakewharton.rxbinding2.c.a.a(btSend).a("剩余 " + aLong + " 秒");
                }
            }
        };

        countdownDisposable = sendCodeFlow.a(countdownConsumer);

        if (autoSendPending) {
            // Posted so the automatic first send runs after initView returns, with the
            // subscription above already in place. Clearing the flag keeps it to one automatic
            // send.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    btSend.performClick();
                }
            });
            autoSendPending = false;
        }
    }

    /**
     * Starts true so the first setupCountdown sends a code without a tap.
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
                // Reads the phone from AppPrefs again rather than using the field set in initView.
                presenter2.verifyCode(AppPrefs.getUser().getPhone());
            default:
                break;
        }
    }

    @Override
    public String getCode() {
        return etCode.getText().toString().trim();
    }

    /**
     * 显示输入验证码区域
     */
    @Override
    public void showCodeArea() {
        llText.setVisibility(View.VISIBLE);
    }

    @Override
    public void closePage() {
        finish();
    }
}
