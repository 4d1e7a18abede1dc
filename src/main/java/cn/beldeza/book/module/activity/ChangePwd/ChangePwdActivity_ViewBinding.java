/*
 * Binds ChangePwdActivity's annotated view fields to views found by id in the source view and
 * sends clicks on the back and next views to the activity's onClick. The click handlers are
 * DebouncingOnClickListener instances, which ignore clicks that arrive in quick succession. The
 * two clickable views are kept so that unbind can remove their listeners. unbind clears every
 * field and listener once, and calling it again throws.
 */
package cn.beldeza.book.module.activity.ChangePwd;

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

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  /**
   * Kept only so unbind can detach the click listener set on the back view.
   */
  private View viewLlBack;

  private View viewBtNext;

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.btSend = Utils.findRequiredViewAsType(source, R.id.bt_send, "field 'btSend'", Button.class);
    // One lookup serves both the btNext field and the click binding, which is why the error text
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    // castView throws an exception naming btNext if the view found under bt_next is not a Button.
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    viewBtNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so the switch on its id in onClick picks the action.
        target.onClick(v);
      }
    });
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", TextView.class);
    // Bound the same way as bt_next: one lookup feeds the llBack field and the click handler.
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
    ChangePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llTitle = null;
    target.tvPhone = null;
    target.etCode = null;
    target.btSend = null;
    target.btNext = null;
    target.llText = null;
    target.btnBack = null;
    target.llBack = null;

    // Removing the listeners drops the references they hold to the activity.
    viewBtNext.setOnClickListener(null);
    viewBtNext = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
