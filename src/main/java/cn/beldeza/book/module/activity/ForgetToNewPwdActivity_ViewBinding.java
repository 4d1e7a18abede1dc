/*
 * Connects ForgetToNewPwdActivity to its layout. The constructor resolves each required id under
 * source, casts it to the declared widget type and assigns the activity field. For the five
 * clickable ids it also installs a debouncing listener that passes the view to onClick. Those five
 * views are kept in this binding's own fields so that unbind can detach their listeners after the
 * activity fields are nulled. unbind may run only once; a second call throws because target is
 * already null.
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

public class ForgetToNewPwdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private ForgetToNewPwdActivity target;

  private View ivPwdDelView;

  private View ivAffirmPwdDelView;

  private View llVisiblityView;

  private View btComplView;

  private View llBackView;

  @UiThread
  public ForgetToNewPwdActivity_ViewBinding(final ForgetToNewPwdActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // This required lookup throws if the id is missing, and the message names both the field and
    // the method. A mismatch between layout and fields therefore shows up when binding.
    view = Utils.findRequiredView(source, R.id.iv_pwd_del, "field 'ivPwdDel' and method 'onClick'");
    target.ivPwdDel = Utils.castView(view, R.id.iv_pwd_del, "field 'ivPwdDel'", ImageView.class);
    ivPwdDelView = view;
    // Every listener here calls the same onClick, which switches on the view id to choose the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etAffirmPwd = Utils.findRequiredViewAsType(source, R.id.et_affirm_pwd, "field 'etAffirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_affirm_pwd_del, "field 'ivAffirmPwdDel' and method 'onClick'");
    target.ivAffirmPwdDel = Utils.castView(view, R.id.iv_affirm_pwd_del, "field 'ivAffirmPwdDel'", ImageView.class);
    ivAffirmPwdDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivVisiblity = Utils.findRequiredViewAsType(source, R.id.iv_visiblity, "field 'ivVisiblity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_visiblity, "field 'llVisiblity' and method 'onClick'");
    target.llVisiblity = Utils.castView(view, R.id.ll_visiblity, "field 'llVisiblity'", LinearLayout.class);
    llVisiblityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A click on bt_compl is the only path to submit and the server request.
    view = Utils.findRequiredView(source, R.id.bt_compl, "field 'btCompl' and method 'onClick'");
    target.btCompl = Utils.castView(view, R.id.bt_compl, "field 'btCompl'", Button.class);
    btComplView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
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
    ForgetToNewPwdActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llTitle = null;
    target.etPwd = null;
    target.ivPwdDel = null;
    target.etAffirmPwd = null;
    target.ivAffirmPwdDel = null;
    target.ivVisiblity = null;
    target.llVisiblity = null;
    target.btCompl = null;
    target.btnBack = null;
    target.llBack = null;

    // Detaching each listener releases its captured reference to the activity before the view
    // reference is dropped.
    ivPwdDelView.setOnClickListener(null);
    ivPwdDelView = null;
    ivAffirmPwdDelView.setOnClickListener(null);
    ivAffirmPwdDelView = null;
    llVisiblityView.setOnClickListener(null);
    llVisiblityView = null;
    btComplView.setOnClickListener(null);
    btComplView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
