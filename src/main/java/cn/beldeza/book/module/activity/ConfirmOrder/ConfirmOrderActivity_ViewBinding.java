/*
 * Binds the confirm-order screen's views to fields of a ConfirmOrderActivity, then releases them.
 * The constructor looks up each view by resource id inside the given source view and stores it in
 * the matching field of the target. unbind nulls those same fields and drops the target, so each
 * binding can be unbound once.
 */
package cn.beldeza.book.module.activity.ConfirmOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. A null value marks the bindings as already cleared.
   */
  private ConfirmOrderActivity target;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name goes into that error message.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.elvBooks = Utils.findRequiredViewAsType(source, R.id.elvBooks, "field 'elvBooks'", ExpandableListView.class);
    target.ckbAgree = Utils.findRequiredViewAsType(source, R.id.ckbAgree, "field 'ckbAgree'", CheckBox.class);
    target.llAgree = Utils.findRequiredViewAsType(source, R.id.llAgree, "field 'llAgree'", LinearLayout.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tvProtocol, "field 'tvProtocol'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.llSubmit, "field 'llSubmit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind on the same binding lands here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.llContent = null;
    target.elvBooks = null;
    target.ckbAgree = null;
    target.llAgree = null;
    target.tvProtocol = null;
    target.btnSubmit = null;
    target.llSubmit = null;
  }
}
