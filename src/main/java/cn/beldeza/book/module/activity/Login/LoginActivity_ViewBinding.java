/*
 * Binds LoginActivity's views by resource id into the activity's fields and wires eleven of them
 * to the activity's single onClick handler. The constructor looks each view up in the given root
 * and stops with an error if an id is missing or the view has the wrong type. It also keeps its
 * own reference to every clickable view. unbind runs once after construction: it nulls the
 * activity fields and detaches those listeners so the activity and its views can be released.
 */
package cn.beldeza.book.module.activity.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it is set to null by unbind, and that null is how a
   * second unbind is detected.
   */
  private LoginActivity target;

  /**
   * Clickable views are held here as well as in the activity, so unbind can still remove their
   * listeners after it has cleared the activity fields.
   */
  private View imLoginPhoneError;

  private View llVisiblity;

  private View btForgetPwd;

  private View btLogin;

  private View btnRegister;

  private View btLoginByCode;

  private View imCodeLoginError;

  private View btnSendHeckCode;

  private View tvWechat;

  private View tvQQ;

  private View tvDouban;

  /**
   * The source view's tree must contain every id below. findRequiredView raises
   * IllegalStateException naming the field when an id is absent, and castView does the same when
   * the found view is not the expected type, so a layout mismatch fails at bind time instead of
   * leaving a null field.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the uncast view is kept in this class's field, and the cast
    // one goes to the activity.
    View view;
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", EditText.class);
    target.imLoginPhoneRight = Utils.findRequiredViewAsType(source, R.id.im_login_phone_right, "field 'imLoginPhoneRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.im_login_phone_error, "field 'imLoginPhoneError' and method 'onClick'");
    target.imLoginPhoneError = Utils.castView(view, R.id.im_login_phone_error, "field 'imLoginPhoneError'", ImageView.class);
    imLoginPhoneError = view;
    // Every listener in this constructor forwards to the same target.onClick, so the activity has
    // to tell the views apart by the id of v. The debouncing base class filters rapid repeat taps
    // before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etUserPwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'etUserPwd'", EditText.class);
    target.ivVisiblity = Utils.findRequiredViewAsType(source, R.id.iv_visiblity, "field 'ivVisiblity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_visiblity, "field 'llVisiblity' and method 'onClick'");
    target.llVisiblity = Utils.castView(view, R.id.ll_visiblity, "field 'llVisiblity'", LinearLayout.class);
    llVisiblity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_forget_pwd, "field 'btForgetPwd' and method 'onClick'");
    target.btForgetPwd = Utils.castView(view, R.id.bt_forget_pwd, "field 'btForgetPwd'", TextView.class);
    btForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login_by_code, "field 'btLoginByCode' and method 'onClick'");
    target.btLoginByCode = Utils.castView(view, R.id.bt_login_by_code, "field 'btLoginByCode'", Button.class);
    btLoginByCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edtCodeLoginPhone = Utils.findRequiredViewAsType(source, R.id.edt_code_login_phone, "field 'edtCodeLoginPhone'", EditText.class);
    target.imCodeLoginRight = Utils.findRequiredViewAsType(source, R.id.im_code_login_right, "field 'imCodeLoginRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.im_code_login_error, "field 'imCodeLoginError' and method 'onClick'");
    target.imCodeLoginError = Utils.castView(view, R.id.im_code_login_error, "field 'imCodeLoginError'", ImageView.class);
    imCodeLoginError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_heck_code, "field 'btnSendHeckCode' and method 'onClick'");
    target.btnSendHeckCode = Utils.castView(view, R.id.btn_send_heck_code, "field 'btnSendHeckCode'", Button.class);
    btnSendHeckCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These containers get no click handling, so this class keeps no reference to them.
    target.llPwdLogin = Utils.findRequiredViewAsType(source, R.id.ll_pwd_login, "field 'llPwdLogin'", LinearLayout.class);
    target.llOpt = Utils.findRequiredViewAsType(source, R.id.llOpt, "field 'llOpt'", LinearLayout.class);
    target.llCodeLogin = Utils.findRequiredViewAsType(source, R.id.ll_code_login, "field 'llCodeLogin'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    // The three third-party buttons route through target.onClick too, like the form buttons above.
    view = Utils.findRequiredView(source, R.id.tvWechat, "field 'tvWechat' and method 'onClick'");
    target.tvWechat = Utils.castView(view, R.id.tvWechat, "field 'tvWechat'", TextView.class);
    tvWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQQ, "field 'tvQQ' and method 'onClick'");
    target.tvQQ = Utils.castView(view, R.id.tvQQ, "field 'tvQQ'", TextView.class);
    tvQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDouban, "field 'tvDouban' and method 'onClick'");
    target.tvDouban = Utils.castView(view, R.id.tvDouban, "field 'tvDouban'", TextView.class);
    tvDouban = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step so that a repeated call is rejected.
    this.target = null;

    // Nulls each view field that the constructor set on the activity, so the activity no longer
    // refers to the view tree.
    target.etUserPhone = null;
    target.imLoginPhoneRight = null;
    target.imLoginPhoneError = null;
    target.etUserPwd = null;
    target.ivVisiblity = null;
    target.llVisiblity = null;
    target.btForgetPwd = null;
    target.btLogin = null;
    target.btnRegister = null;
    target.btLoginByCode = null;
    target.edtCodeLoginPhone = null;
    target.imCodeLoginRight = null;
    target.imCodeLoginError = null;
    target.btnSendHeckCode = null;
    target.llPwdLogin = null;
    target.llOpt = null;
    target.llCodeLogin = null;
    target.llRoot = null;
    target.tvWechat = null;
    target.tvQQ = null;
    target.tvDouban = null;

    // Removing the listeners drops the anonymous instances, each of which holds the activity, so a
    // view that outlives the activity does not keep it reachable.
    imLoginPhoneError.setOnClickListener(null);
    imLoginPhoneError = null;
    llVisiblity.setOnClickListener(null);
    llVisiblity = null;
    btForgetPwd.setOnClickListener(null);
    btForgetPwd = null;
    btLogin.setOnClickListener(null);
    btLogin = null;
    btnRegister.setOnClickListener(null);
    btnRegister = null;
    btLoginByCode.setOnClickListener(null);
    btLoginByCode = null;
    imCodeLoginError.setOnClickListener(null);
    imCodeLoginError = null;
    btnSendHeckCode.setOnClickListener(null);
    btnSendHeckCode = null;
    tvWechat.setOnClickListener(null);
    tvWechat = null;
    tvQQ.setOnClickListener(null);
    tvQQ = null;
    tvDouban.setOnClickListener(null);
    tvDouban = null;
  }
}
