/*
 * Binds the views of the register-by-check-code screen to the fields of
 * RegisterByCheckCodeActivity and sends clicks on six of them to the activity's single
 * onClick(View). The constructor looks up each view by resource id in the source tree and casts it
 * to the field's type. For each clickable view it keeps the raw view in a private field so that
 * unbind can detach the listener later. The constructor runs on the UI thread. unbind may be
 * called once: it clears the target, sets every bound activity field to null and removes all six
 * click listeners.
 */
package cn.beldeza.book.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class RegisterByCheckCodeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind. Once unbind sets it to null, it marks the
   * bindings as cleared.
   */
  private RegisterByCheckCodeActivity target;

  /**
   * These views are kept only so that unbind can remove their listeners. The matching fields on
   * the activity are set to null on their own.
   */
  private View ivPwdDelView;
  private View ivAffirmPwdDelView;
  private View llVisiblityView;
  private View tvReadRuleView;
  private View btFinishView;
  private View llBackView;

  @UiThread
  public RegisterByCheckCodeActivity_ViewBinding(RegisterByCheckCodeActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing from the tree or the view has another type. The
    // quoted text names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.btSend = Utils.findRequiredViewAsType(source, R.id.bt_send, "field 'btSend'", Button.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // Finding the view and casting it are two steps so that the same raw view can also be stored
    // and given a listener. The description names both the field and the handler for error
    // reporting.
    view = Utils.findRequiredView(source, R.id.iv_pwd_del, "field 'ivPwdDel' and method 'onClick'");
    target.ivPwdDel = Utils.castView(view, R.id.iv_pwd_del, "field 'ivPwdDel'", ImageView.class);
    ivPwdDelView = view;
    // Every listener in this class extends DebouncingOnClickListener, which drops a click that
    // follows another debounced click before the main thread re-enables clicks, so a fast double
    // tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share this one handler, and the activity tells them apart by the
        // id of p0.
        target.onClick(p0);
      }
    });
    target.etAffirmPwd = Utils.findRequiredViewAsType(source, R.id.et_affirm_pwd, "field 'etAffirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_affirm_pwd_del, "field 'ivAffirmPwdDel' and method 'onClick'");
    target.ivAffirmPwdDel = Utils.castView(view, R.id.iv_affirm_pwd_del, "field 'ivAffirmPwdDel'", ImageView.class);
    ivAffirmPwdDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The eye icon is bound without a listener, and taps on it are handled by its clickable
    // container llVisiblity.
    target.ivVisiblity = Utils.findRequiredViewAsType(source, R.id.iv_visiblity, "field 'ivVisiblity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_visiblity, "field 'llVisiblity' and method 'onClick'");
    target.llVisiblity = Utils.castView(view, R.id.ll_visiblity, "field 'llVisiblity'", LinearLayout.class);
    llVisiblityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_rule, "field 'tvReadRule' and method 'onClick'");
    target.tvReadRule = Utils.castView(view, R.id.tv_read_rule, "field 'tvReadRule'", TextView.class);
    tvReadRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_finish, "field 'btFinish' and method 'onClick'");
    target.btFinish = Utils.castView(view, R.id.bt_finish, "field 'btFinish'", Button.class);
    btFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBookreadPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_bookread_phone_num, "field 'tvBookreadPhoneNum'", TextView.class);
    // btnBack gets no listener of its own; the back click is handled by the llBack container bound
    // next.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so that this.target can be cleared first while the method still
    // reaches the activity's fields.
    RegisterByCheckCodeActivity target = this.target;
    // A second call to unbind lands here and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llTitle = null;
    target.tvPhone = null;
    target.etCode = null;
    target.btSend = null;
    target.etPwd = null;
    target.ivPwdDel = null;
    target.etAffirmPwd = null;
    target.ivAffirmPwdDel = null;
    target.ivVisiblity = null;
    target.llVisiblity = null;
    target.tvReadRule = null;
    target.btFinish = null;
    target.tvBookreadPhoneNum = null;
    target.btnBack = null;
    target.llBack = null;

    // Removing each listener releases the anonymous listener, which captures the activity, so the
    // view no longer keeps the activity reachable.
    ivPwdDelView.setOnClickListener(null);
    ivPwdDelView = null;
    ivAffirmPwdDelView.setOnClickListener(null);
    ivAffirmPwdDelView = null;
    llVisiblityView.setOnClickListener(null);
    llVisiblityView = null;
    tvReadRuleView.setOnClickListener(null);
    tvReadRuleView = null;
    btFinishView.setOnClickListener(null);
    btFinishView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
