/*
 * Butter Knife binding for BindPhoneActivity. The constructor looks up each annotated view in the
 * source layout and assigns it to the activity's field. Eight of these views also get a debouncing
 * click listener that forwards to target.onClick. unbind reverses all of this: it clears the
 * fields, detaches the listeners and drops every reference it kept. It may be called only once.
 */
package cn.beldeza.book.module.activity.BindPhone;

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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is what makes a second unbind throw.
   */
  private BindPhoneActivity target;

  /**
   * Raw references to the eight clickable views, kept so unbind can remove their listeners.
   */
  private View imgPhoneDelView;
  private View btSendView;
  private View etPwdView;
  private View etAffirmPwdView;
  private View llVisiblityView;
  private View tvReadRuleView;
  private View btFinishView;
  private View llBackView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    target.tvCue = Utils.findRequiredViewAsType(source, R.id.tv_cue, "", TextView.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    // Each clickable view follows the same pattern: find it once, cast it into the field's type,
    // keep the raw view and attach a listener. DebouncingOnClickListener filters rapid repeat
    // clicks before calling target.onClick.
    view = Utils.findRequiredView(source, R.id.img_phone_del, "field 'imgPhoneDel' and method 'onClick'");
    target.imgPhoneDel = Utils.castView(view, R.id.img_phone_del, "field 'imgPhoneDel'", ImageView.class);
    imgPhoneDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etCode and ivDelOk are bound without click handlers; only the views listed in the activity's
    // @OnClick get one.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.ivDelOk = Utils.findRequiredViewAsType(source, R.id.iv_del_ok, "field 'ivDelOk'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_send, "field 'btSend' and method 'onClick'");
    target.btSend = Utils.castView(view, R.id.bt_send, "field 'btSend'", Button.class);
    btSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_pwd, "field 'etPwd' and method 'onClick'");
    target.etPwd = Utils.castView(view, R.id.et_pwd, "", EditText.class);
    etPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPwdDel = Utils.findRequiredViewAsType(source, R.id.iv_pwd_del, "field 'ivPwdDel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_affirm_pwd, "field 'etAffirmPwd' and method 'onClick'");
    target.etAffirmPwd = Utils.castView(view, R.id.et_affirm_pwd, "field 'etAffirmPwd'", EditText.class);
    etAffirmPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAffirmPwdDel = Utils.findRequiredViewAsType(source, R.id.iv_affirm_pwd_del, "field 'ivAffirmPwdDel'", ImageView.class);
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
    // The local copy lets the fields be cleared after this.target is nulled, and the check turns a
    // second call into an IllegalStateException.
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to the layout's views.
    target.tvTitle = null;
    target.llTitle = null;
    target.tvCue = null;
    target.edPhone = null;
    target.imgPhoneDel = null;
    target.etCode = null;
    target.ivDelOk = null;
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

    // Listeners are detached before the references are dropped, so none of these views keeps a
    // path back to the activity.
    imgPhoneDelView.setOnClickListener(null);
    imgPhoneDelView = null;
    btSendView.setOnClickListener(null);
    btSendView = null;
    etPwdView.setOnClickListener(null);
    etPwdView = null;
    etAffirmPwdView.setOnClickListener(null);
    etAffirmPwdView = null;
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
