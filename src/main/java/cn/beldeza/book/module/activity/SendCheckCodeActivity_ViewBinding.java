/*
 * Binds the fields of SendCheckCodeActivity to their views and routes clicks on eight views to the
 * activity's onViewClicked(View). The views are the two phone-state icons, the send-code, register
 * and password-login buttons, and the WeChat, QQ and Douban icons. The constructor finds each view
 * by id and casts it to the field's type. It keeps each clickable view in a private field and
 * attaches a listener that forwards to the activity. The phone EditText is bound only as a field.
 * unbind may be called once: it clears the target, sets all nine activity fields to null and
 * removes the eight listeners. Each listener captures the activity, so removing them stops the
 * views from keeping it reachable.
 */
package cn.beldeza.book.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class SendCheckCodeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind, which sets it to null to mark the bindings
   * as cleared.
   */
  private SendCheckCodeActivity target;

  /**
   * There is one view per clickable id, kept only so that unbind can remove its listener.
   */
  private View imLoginPhoneRightView;
  private View imLoginPhoneErrorView;
  private View btnSendHeckCodeView;
  private View btnRegisterView;
  private View btnLoginByPwdView;
  private View imgLoginWechatView;
  private View imgLoginQqView;
  private View imgLoginDoubanView;

  @UiThread
  public SendCheckCodeActivity_ViewBinding(SendCheckCodeActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent or the view is not an EditText, the lookup throws with the quoted field
    // name in the message.
    target.edtLoginPhone = Utils.findRequiredViewAsType(source, R.id.edt_code_login_phone, "field 'edtLoginPhone'", EditText.class);
    // The description names both the field and the handler, so a missing view reports both in the
    // exception.
    view = Utils.findRequiredView(source, R.id.im_login_phone_right, "field 'imLoginPhoneRight' and method 'onViewClicked'");
    target.imLoginPhoneRight = Utils.castView(view, R.id.im_login_phone_right, "field 'imLoginPhoneRight'", ImageView.class);
    imLoginPhoneRightView = view;
    // The debouncing listener drops a click that follows another debounced click before the main
    // thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards to onViewClicked, which picks the action from p0's id.
        target.onViewClicked(p0);
      }
    });
    // The error icon is wired like the others; what its click does is decided in onViewClicked.
    view = Utils.findRequiredView(source, R.id.im_login_phone_error, "field 'imLoginPhoneError' and method 'onViewClicked'");
    target.imLoginPhoneError = Utils.castView(view, R.id.im_login_phone_error, "field 'imLoginPhoneError'", ImageView.class);
    imLoginPhoneErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The send-code button's view is stored in btnSendHeckCodeView so that its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.btn_send_heck_code, "field 'btnSendHeckCode' and method 'onViewClicked'");
    target.btnSendHeckCode = Utils.castView(view, R.id.btn_send_heck_code, "field 'btnSendHeckCode'", Button.class);
    btnSendHeckCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password-login button is wired the same way; onViewClicked decides what it does.
    view = Utils.findRequiredView(source, R.id.btn_login_by_pwd, "field 'btnLoginByPwd' and method 'onViewClicked'");
    target.btnLoginByPwd = Utils.castView(view, R.id.btn_login_by_pwd, "field 'btnLoginByPwd'", Button.class);
    btnLoginByPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three social icons below each get their own stored view and listener, all forwarding to
    // the same handler.
    view = Utils.findRequiredView(source, R.id.img_login_wechat, "field 'imgLoginWechat' and method 'onViewClicked'");
    target.imgLoginWechat = Utils.castView(view, R.id.img_login_wechat, "field 'imgLoginWechat'", ImageView.class);
    imgLoginWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_qq, "field 'imgLoginQq' and method 'onViewClicked'");
    target.imgLoginQq = Utils.castView(view, R.id.img_login_qq, "field 'imgLoginQq'", ImageView.class);
    imgLoginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_douban, "field 'imgLoginDouban' and method 'onViewClicked'");
    target.imgLoginDouban = Utils.castView(view, R.id.img_login_douban, "field 'imgLoginDouban'", ImageView.class);
    imgLoginDoubanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendCheckCodeActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared before the listeners are removed. Both steps use the local
    // copy of target, because this.target is already null.
    target.edtLoginPhone = null;
    target.imLoginPhoneRight = null;
    target.imLoginPhoneError = null;
    target.btnSendHeckCode = null;
    target.btnRegister = null;
    target.btnLoginByPwd = null;
    target.imgLoginWechat = null;
    target.imgLoginQq = null;
    target.imgLoginDouban = null;

    // The stored views are used here, so each must still be set from the constructor. After this
    // block all of them are null.
    imLoginPhoneRightView.setOnClickListener(null);
    imLoginPhoneRightView = null;
    imLoginPhoneErrorView.setOnClickListener(null);
    imLoginPhoneErrorView = null;
    btnSendHeckCodeView.setOnClickListener(null);
    btnSendHeckCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    btnLoginByPwdView.setOnClickListener(null);
    btnLoginByPwdView = null;
    imgLoginWechatView.setOnClickListener(null);
    imgLoginWechatView = null;
    imgLoginQqView.setOnClickListener(null);
    imgLoginQqView = null;
    imgLoginDoubanView.setOnClickListener(null);
    imgLoginDoubanView = null;
  }
}
