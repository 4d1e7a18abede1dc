/*
 * Handles the second registration step. It takes the phone number from the intent extra "phone",
 * sends a verification code to it, and registers with the typed code and a password. initView
 * attaches the password watchers and builds the send-button countdown, which fires one automatic
 * click so the first code goes out without user action. The click stream, the network callbacks
 * and the submit path share the phone field and the response field, which holds the last parsed
 * server reply. The countdown subscription lives until onDestroy disposes it.
 */
package cn.beldeza.book.module.activity;

import android.os.Handler;
import android.support.v4.content.ContextCompat;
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

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseSimpleActivity;
import cn.beldeza.book.gsonbean.NetDataBean;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.JsonUtils;
import cn.beldeza.book.utils.PasswordHasher;
import cn.beldeza.book.utils.SpUtils;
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

import okhttp3.Call;
import okhttp3.Response;

public class RegisterByCheckCodeActivity extends BaseSimpleActivity {

  @BindView(R.id.ll_visiblity)
  LinearLayout llVisiblity;
  @BindView(R.id.iv_visiblity)
  ImageView ivVisiblity;
  @BindView(R.id.iv_pwd_del)
  ImageView ivPwdDel;
  @BindView(R.id.iv_affirm_pwd_del)
  ImageView ivAffirmPwdDel;
  @BindView(R.id.llBack)
  LinearLayout llBack;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.ll_title)
  RelativeLayout llTitle;
  @BindView(R.id.tv_bookread_phone_num)
  TextView tvBookreadPhoneNum;
  @BindView(R.id.btnBack)
  TextView btnBack;
  /**
   * One handler serves six views and dispatches on the view id. Each delete icon clears only its
   * own field.
   */
  @OnClick({R.id.llBack, R.id.iv_pwd_del, R.id.iv_affirm_pwd_del, R.id.ll_visiblity, R.id
      .tv_read_rule, R.id.bt_finish})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.llBack:
        finish();
        break;
      case R.id.iv_pwd_del:
        etPwd.setText("");
        break;
      case R.id.iv_affirm_pwd_del:
        etAffirmPwd.setText("");
        break;
      case R.id.ll_visiblity:
        //密码是否可见
        togglePasswordVisibility();
        break;
      case R.id.tv_read_rule:
        jumpTo(BorrowProtocolActivity.class);
        break;
      case R.id.bt_finish:
        submitRegistration();
        break;
    }
  }

  @BindView(R.id.et_pwd)
  EditText etPwd;
  @BindView(R.id.et_affirm_pwd)
  EditText etAffirmPwd;
  @BindView(R.id.tv_read_rule)
  TextView tvReadRule;
  @BindView(R.id.tv_phone)
  TextView tvPhone;
  @BindView(R.id.et_code)
  EditText etCode;
  @BindView(R.id.bt_send)
  Button btSend;
  @BindView(R.id.bt_finish)
  Button btFinish;

  /**
   * Both password fields share this flag, so one toggle shows or hides them together.
   */
  private boolean passwordVisible = false;

  private String phone;

  @Override
  public int getLayoutId() {
    return R.layout.activity_register_by_check_code;
  }

  @Override
  public void initView() {
    // The phone number comes only from the launching intent. If the extra is absent, phone stays
    // null and is passed as null to both requests.
    phone = getIntent().getStringExtra("phone");
    tvPhone.setText(phone);

    bindTextWatchers();
    startCountdown();
  }

  private void bindTextWatchers() {
    etPwd.addTextChangedListener(pwdWatcher);
    etAffirmPwd.addTextChangedListener(affirmPwdWatcher);
  }

  /**
   * Posts the code request. Success and failure both parse the reply body into the shared response
   * field before showing a toast.
   */
  private void sendVerifyCode(String phone) {
    BookApi.sendVerifyCode(phone, new ResponseCallback() {
      @Override
      public void onSuccess(String data, Call call, Response response) {
        RegisterByCheckCodeActivity.this.response = JsonUtils.fromJson(data, NetDataBean.class);
        ToastUtils.show("");
      }

      @Override
      public void onFailure(String data, Call call, Response response) {
        // A failure reply still carries a JSON body, so its msg is shown to the user.
        RegisterByCheckCodeActivity.this.response = JsonUtils.fromJson(data, NetDataBean.class);
        ToastUtils.show(RegisterByCheckCodeActivity.this.response.data.msg);
      }

      @Override
      public void onRequestError(Call call, Response response, Exception exception) {
        ToastUtils.show("");
      }
    });
  }
TextWatcher affirmPwdWatcher = new TextWatcher() {
  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

  }

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

  }

  // Shows the error icon only when the confirmation is already longer than the password and
  // differs from it. For example, password abc123 with confirmation abc1234 gives 7 > 6 and a
  // mismatch, so the error icon appears. Confirmation abc12 is shorter and keeps the delete icon.
  // In every case the icon stays visible.
  @Override
  public void afterTextChanged(Editable editable) {
    String str = editable.toString();
    int len = str.length();
    String pwd = etPwd.getText().toString();
    //密码不一致，且输入框字符多于已经输入的密码
    if (len > pwd.length() && !str.equals(pwd)) {
      ivAffirmPwdDel.setVisibility(View.VISIBLE);
      ivAffirmPwdDel.setImageResource(R.drawable.status_error);
    }
    else {
      ivAffirmPwdDel.setVisibility(View.VISIBLE);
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
    int len = editable.toString().length();
    // The delete icon appears from six characters on, the same minimum that checkPasswords
    // enforces. Five or fewer hides it.
    ivPwdDel.setVisibility(len > 5 ? View.VISIBLE : View.GONE);
  }
};
  private void togglePasswordVisibility() {
    if (passwordVisible) {
      ivVisiblity.setImageResource(R.drawable.invisible);
      passwordVisible = false;
      etAffirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
      etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
    } else {
      ivVisiblity.setImageResource(R.drawable.visible);
      passwordVisible = true;
      // HideReturnsTransformationMethod shows the typed characters plainly in both fields.
      etAffirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }
  }


  /**
   * Number of one-second ticks before the send button is re-enabled, and also the first number the
   * countdown shows.
   */
  private int countdownSeconds = 60;//重新发送验证码前的倒计时秒数


  private Observable<Long> timerObservable;
  private Consumer<Long> countdownObserver;
  private Disposable countdownDisposable;


  /**
   * Makes the first startCountdown call fire one automatic click. It is cleared afterwards, so a
   * later call would not send another code by itself.
   */
  boolean autoClickPending = true;

  /**
   * 在用户点击之后
   * 先进行一次网络请求发送验证码；
   * 然后设置倒计时。倒计时结束之后恢复发送验证码按钮，且可点击请求再次发送验证码。
   */
  private void startCountdown() {
    // Clicks are throttled to one per second. Each click sends a code, disables and greys the
    // button, then switches to a one-second interval counting down.
    timerObservable = RxView.clicks(btSend)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribeOn(AndroidSchedulers.mainThread())
        .flatMap(new Function<Object, ObservableSource<Boolean>>() {

          @Override
          public ObservableSource<Boolean> apply(Object o) {
            sendVerifyCode(phone);
            return Observable.just(true);
          }
        })
        .flatMap(new Function<Boolean, ObservableSource<Long>>() {

          @Override
          public ObservableSource<Long> apply(Boolean aBoolean) throws Exception {
            RxView.enabled(btSend).accept(false);
            RxTextView.text(btSend).accept("" + countdownSeconds
                + "");
            RxTextView.color(btSend).accept(ContextCompat.getColor(App.getContext(), R.color.txt_gray_4));
            btSend.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.sel_btn_gray));//不可点击时候的样式
            // take and map turn ticks 0..59 into 59..0. Tick 0 gives 60 - 1 = 59 and tick 59 gives
            // 60 - 60 = 0, so exactly 60 values arrive and the last is 0.
            return Observable
                .interval(1, TimeUnit.SECONDS, Schedulers.io())
                .take(countdownSeconds)
                .map(new Function<Long, Long>() {
                  @Override
                  public Long apply(Long aLong) {
                    return countdownSeconds - (aLong + 1);
                  }
                });
          }
        })
        .observeOn(AndroidSchedulers.mainThread());

    // Runs on the main thread because of observeOn. The value 0 is the final tick and restores the
    // enabled green send button; any other value only updates the button text.
    countdownObserver = new Consumer<Long>() {

      @Override
      public void accept(Long aLong) throws Exception {
        if (aLong == 0) {
          RxView.enabled(btSend).accept(true);
          RxTextView.text(btSend).accept("");
          RxTextView.color(btSend).accept(ContextCompat.getColor(App.getContext(), R
              .color.btn_stroke_green_2));
          btSend.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.sel_btn_save));
        } else {
          RxTextView.text(btSend)
              .accept("" + aLong + "");
        }
      }
    };
    // Subscribing must happen before the automatic click below, or that first click would go
    // unobserved.
    countdownDisposable = timerObservable.subscribe(countdownObserver);
    //自动点击。
    if (autoClickPending) {
      // The click is posted rather than performed directly, so it runs on a later pass of the main
      // looper, after initView has returned.
      new Handler().post(new Runnable() {
        @Override
        public void run() {
          btSend.performClick();
        }
      });
      autoClickPending = false;
    }
  }


  NetDataBean response = null;

  /**
   * Reads and trims the code and both passwords, validates them, and sends the MD5 of the
   * confirmed password. On success the activity closes.
   */
  private void submitRegistration() {
    String vcode = etCode.getText().toString().trim();
    String pwd = etPwd.getText().toString().trim();
    String repeatPwd = etAffirmPwd.getText().toString().trim();
    // The stored city preference is cleared before validation, so it is reset even when the
    // passwords are rejected.
    SpUtils.putPref(App.getContext(), "city", null);
    if (!checkPasswords(pwd, repeatPwd)) return;
    // Once checkPasswords passes, repeatPwd equals pwd, so hashing either gives the same value.
    String s = PasswordHasher.md5(repeatPwd);
    BookApi.registerByVcode(phone, vcode, s, "", new ResponseCallback() {
      @Override
      public void onSuccess(String data, Call call, Response response) {
        RegisterByCheckCodeActivity.this.response = JsonUtils.fromJson(data, NetDataBean.class);
        ToastUtils.show("" + RegisterByCheckCodeActivity.this.response.data.msg);
        finish();
      }

      @Override
      public void onFailure(String data, Call call, Response response) {
        RegisterByCheckCodeActivity.this.response = JsonUtils.fromJson(data, NetDataBean.class);
        ToastUtils.show("" + RegisterByCheckCodeActivity.this.response.data.msg);
      }

      @Override
      public void onRequestError(Call call, Response response, Exception exception) {
        ToastUtils.show(exception.toString());
      }
    });
  }


  private boolean checkPasswords(String pwd, String repeatPwd) {
    // The mismatch check runs first. So 12345 typed twice passes equality and then fails the
    // six-character minimum, while any six or more matching characters pass.
    if (!pwd.equals(repeatPwd)) {
      ToastUtils.show("输入的密码不一致");
      return false;
    } else if (pwd.length() < 6) {
      ToastUtils.show("输入的密码格式不正确");
      return false;
    }
    return true;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops the interval so it no longer updates btSend after the activity is gone. The disposable
    // is null if initView never ran.
    if (countdownDisposable != null) countdownDisposable.dispose();
  }
}
