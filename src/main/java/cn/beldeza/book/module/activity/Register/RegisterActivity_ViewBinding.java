/*
 * Binds RegisterActivity's eighteen @BindView fields from a root view and hooks up the seven views
 * whose clicks go to its onClick method. Each clickable view is also kept in a field of this class
 * so unbind can remove its listener. unbind sets the activity fields to null first and then
 * detaches the listeners, and it can run only once.
 */
package cn.beldeza.book.module.activity.Register;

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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The seven view fields hold the same objects as the activity fields; they let unbind remove
   * listeners after those fields have been set to null.
   */
  private View viewImgPhoneDel;

  private View viewEtPwd;

  private View viewEtAffirmPwd;

  private View viewLlVisiblity;

  private View viewTvReadRule;

  private View viewBtFinish;

  private View viewLlBack;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so the same object serves as the activity field and as the
    // listener host.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    target.tvCue = Utils.findRequiredViewAsType(source, R.id.tv_cue, "field 'tvCue'", TextView.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    // Finding and casting are split for clickable views because the untyped View is needed
    // afterwards for the listener; the message names both the field and onClick for the error.
    view = Utils.findRequiredView(source, R.id.img_phone_del, "field 'imgPhoneDel' and method 'onClick'");
    target.imgPhoneDel = Utils.castView(view, R.id.img_phone_del, "field 'imgPhoneDel'", ImageView.class);
    viewImgPhoneDel = view;
    // ButterKnife's debouncing listener hands a click to doClick and ignores rapid repeat clicks
    // that follow it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same onClick, which tells them apart by view id.
        target.onClick(v);
      }
    });
    // etCode and btSend get no listener here; the send button's clicks are taken by RxView in the
    // activity instead.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.btSend = Utils.findRequiredViewAsType(source, R.id.bt_send, "field 'btSend'", Button.class);
    view = Utils.findRequiredView(source, R.id.et_pwd, "field 'etPwd' and method 'onClick'");
    target.etPwd = Utils.castView(view, R.id.et_pwd, "field 'etPwd'", EditText.class);
    viewEtPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The clear icons for both password fields are bound without listeners, so tapping them calls
    // nothing through this class.
    target.ivPwdDel = Utils.findRequiredViewAsType(source, R.id.iv_pwd_del, "field 'ivPwdDel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_affirm_pwd, "field 'etAffirmPwd' and method 'onClick'");
    target.etAffirmPwd = Utils.castView(view, R.id.et_affirm_pwd, "field 'etAffirmPwd'", EditText.class);
    viewEtAffirmPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivAffirmPwdDel = Utils.findRequiredViewAsType(source, R.id.iv_affirm_pwd_del, "field 'ivAffirmPwdDel'", ImageView.class);
    target.ivVisiblity = Utils.findRequiredViewAsType(source, R.id.iv_visiblity, "field 'ivVisiblity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_visiblity, "field 'llVisiblity' and method 'onClick'");
    target.llVisiblity = Utils.castView(view, R.id.ll_visiblity, "field 'llVisiblity'", LinearLayout.class);
    viewLlVisiblity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The rules link opens the protocol screen through the shared onClick.
    view = Utils.findRequiredView(source, R.id.tv_read_rule, "field 'tvReadRule' and method 'onClick'");
    target.tvReadRule = Utils.castView(view, R.id.tv_read_rule, "field 'tvReadRule'", TextView.class);
    viewTvReadRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_finish, "field 'btFinish' and method 'onClick'");
    target.btFinish = Utils.castView(view, R.id.bt_finish, "field 'btFinish'", Button.class);
    viewBtFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only fields such as tvBookreadPhoneNum and btnBack are bound without listeners.
    target.tvBookreadPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_bookread_phone_num, "field 'tvBookreadPhoneNum'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", TextView.class);
    // The back row is bound last and goes through the same onClick, where it closes the screen.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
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
    RegisterActivity target = this.target;
    // A second call throws because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llTitle = null;
    target.tvCue = null;
    target.edPhone = null;
    target.imgPhoneDel = null;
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

    // Each listener is set to null before its field is dropped, since a view with a listener still
    // attached keeps that listener reachable.
    viewImgPhoneDel.setOnClickListener(null);
    viewImgPhoneDel = null;
    viewEtPwd.setOnClickListener(null);
    viewEtPwd = null;
    viewEtAffirmPwd.setOnClickListener(null);
    viewEtAffirmPwd = null;
    viewLlVisiblity.setOnClickListener(null);
    viewLlVisiblity = null;
    viewTvReadRule.setOnClickListener(null);
    viewTvReadRule = null;
    viewBtFinish.setOnClickListener(null);
    viewBtFinish = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
