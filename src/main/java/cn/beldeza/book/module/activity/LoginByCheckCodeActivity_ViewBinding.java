/*
 * Connects LoginByCheckCodeActivity's annotated fields to views found by id in the source layout
 * and routes clicks on llBack and bt_login to its onClick. The constructor looks up every view and
 * keeps the two clickable ones so their listeners can be removed. unbind may run only once; it
 * clears the target's view fields and detaches the listeners, so the activity no longer holds its
 * views.
 */
package cn.beldeza.book.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class LoginByCheckCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private LoginByCheckCodeActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View viewLlBack;

  private View viewBtLogin;

  @UiThread
  public LoginByCheckCodeActivity_ViewBinding(final LoginByCheckCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // findRequiredView fails when the id is missing, with a message naming both the field and the
    // method that need it.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // Debouncing keeps a tap from reaching onClick again while a previous debounced click is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.btSend = Utils.findRequiredViewAsType(source, R.id.bt_send, "field 'btSend'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    viewBtLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginByCheckCodeActivity target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llBack = null;
    target.llTitle = null;
    target.tvPhone = null;
    target.etCode = null;
    target.btSend = null;
    target.btLogin = null;
    target.btnBack = null;

    // Removing the listeners drops their references to the activity.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewBtLogin.setOnClickListener(null);
    viewBtLogin = null;
  }
}
