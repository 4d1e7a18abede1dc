/*
 * Butter Knife binder that looks up eleven views in the recharge layout and assigns them to the
 * activity's fields. Seven of them, the back area, the four amount buttons, the agreement text and
 * the pay button, get a debouncing click listener. Each of those listeners forwards to
 * onViewClicked, which tells them apart by view id. The clickable views are also kept here so
 * unbind can detach their listeners. unbind then clears every field, and a second call throws.
 */
package cn.beldeza.book.module.activity.Recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null means the bindings are already cleared.
   */
  private RechargeActivity target;

  /**
   * Kept separately from the target's fields so unbind can still remove listeners after those
   * fields are nulled.
   */
  private View viewLlBack;

  private View viewBtnRechargeHand;

  private View viewBtnRecharge60;

  private View viewBtnRecharge20;

  private View viewBtnRecharge6;

  private View viewTvRechargeAgreement;

  private View viewBtnRecharge;

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the description string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    // Fails if the found view is not a LinearLayout.
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // Debouncing drops a click that arrives right after another, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.edtRechargeMoney = Utils.findRequiredViewAsType(source, R.id.edtRechargeMoney, "field 'edtRechargeMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnRechargeHand, "field 'btnRechargeHand' and method 'onViewClicked'");
    target.btnRechargeHand = Utils.castView(view, R.id.btnRechargeHand, "field 'btnRechargeHand'", Button.class);
    viewBtnRechargeHand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRecharge60, "field 'btnRecharge60' and method 'onViewClicked'");
    target.btnRecharge60 = Utils.castView(view, R.id.btnRecharge60, "field 'btnRecharge60'", Button.class);
    viewBtnRecharge60 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRecharge20, "field 'btnRecharge20' and method 'onViewClicked'");
    target.btnRecharge20 = Utils.castView(view, R.id.btnRecharge20, "field 'btnRecharge20'", Button.class);
    viewBtnRecharge20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRecharge6, "field 'btnRecharge6' and method 'onViewClicked'");
    target.btnRecharge6 = Utils.castView(view, R.id.btnRecharge6, "field 'btnRecharge6'", Button.class);
    viewBtnRecharge6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRechargeAgreement, "field 'tvRechargeAgreement' and method 'onViewClicked'");
    target.tvRechargeAgreement = Utils.castView(view, R.id.tvRechargeAgreement, "field 'tvRechargeAgreement'", TextView.class);
    viewTvRechargeAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout id ll_bootom is bound to the field llBootom.
    target.llBootom = Utils.findRequiredViewAsType(source, R.id.ll_bootom, "field 'llBootom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnRecharge, "field 'btnRecharge' and method 'onViewClicked'");
    target.btnRecharge = Utils.castView(view, R.id.btnRecharge, "field 'btnRecharge'", Button.class);
    viewBtnRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to its views.
    target.llBack = null;
    target.tvTitle = null;
    target.edtRechargeMoney = null;
    target.btnRechargeHand = null;
    target.btnRecharge60 = null;
    target.btnRecharge20 = null;
    target.btnRecharge6 = null;
    target.tvRechargeAgreement = null;
    target.llBootom = null;
    target.btnRecharge = null;
    target.llRoot = null;

    // Removing listeners drops each view's reference back to the activity through the listener.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewBtnRechargeHand.setOnClickListener(null);
    viewBtnRechargeHand = null;
    viewBtnRecharge60.setOnClickListener(null);
    viewBtnRecharge60 = null;
    viewBtnRecharge20.setOnClickListener(null);
    viewBtnRecharge20 = null;
    viewBtnRecharge6.setOnClickListener(null);
    viewBtnRecharge6 = null;
    viewTvRechargeAgreement.setOnClickListener(null);
    viewTvRechargeAgreement = null;
    viewBtnRecharge.setOnClickListener(null);
    viewBtnRecharge = null;

    // Cleared last, which makes any later unbind throw.
    this.target = null;
  }
}
