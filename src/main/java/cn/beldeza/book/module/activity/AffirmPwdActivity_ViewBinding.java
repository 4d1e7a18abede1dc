/*
 * Binds the views of the AffirmPwdActivity layout into the activity's fields and routes clicks on
 * five of them to the activity's onClick. The constructor looks up each view by resource id in the
 * source view and casts it to the field's widget type. Each clickable view is also kept in a
 * private field here so that unbind can later detach its listener. unbind clears the activity's
 * fields and those listeners and may run only once; after that the binding holds no references.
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

public class AffirmPwdActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private AffirmPwdActivity target;

  /**
   * Held only so unbind can remove this view's click listener. The other four View fields serve
   * the same purpose for their views.
   */
  private View viewPwdDel;

  private View viewVisiblity;

  private View viewBack;

  private View viewAffirmPwdDel;

  private View viewCompl;

  @UiThread
  public AffirmPwdActivity_ViewBinding(final AffirmPwdActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The lookup result is stored here, cast into the activity
    // field, kept in its own field, and then given a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // requested class. The quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_del, "field 'ivPwdDel' and method 'onClick'");
    target.ivPwdDel = Utils.castView(view, R.id.iv_pwd_del, "field 'ivPwdDel'", ImageView.class);
    viewPwdDel = view;
    // All five clickable views share target.onClick, which tells them apart by view id. The
    // debouncing listener drops further clicks that arrive before it re-enables itself on the main
    // thread, so a rapid double tap produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etAffirmPwd = Utils.findRequiredViewAsType(source, R.id.et_affirm_pwd, "field 'etAffirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_affirm_pwd_del, "field 'ivAffirmPwdDel' and method 'onClick'");
    target.ivAffirmPwdDel = Utils.castView(view, R.id.iv_affirm_pwd_del, "field 'ivAffirmPwdDel'", ImageView.class);
    viewAffirmPwdDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivVisiblity = Utils.findRequiredViewAsType(source, R.id.iv_visiblity, "field 'ivVisiblity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_visiblity, "field 'llVisiblity' and method 'onClick'");
    target.llVisiblity = Utils.castView(view, R.id.ll_visiblity, "field 'llVisiblity'", LinearLayout.class);
    viewVisiblity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_compl, "field 'btCompl' and method 'onClick'");
    target.btCompl = Utils.castView(view, R.id.bt_compl, "field 'btCompl'", Button.class);
    viewCompl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    viewBack = view;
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
    AffirmPwdActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching fields that are
    // already cleared.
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

    // Removing each listener drops the reference to the activity that the anonymous listener holds
    // through the captured target parameter.
    viewPwdDel.setOnClickListener(null);
    viewPwdDel = null;
    viewAffirmPwdDel.setOnClickListener(null);
    viewAffirmPwdDel = null;
    viewVisiblity.setOnClickListener(null);
    viewVisiblity = null;
    viewCompl.setOnClickListener(null);
    viewCompl = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
