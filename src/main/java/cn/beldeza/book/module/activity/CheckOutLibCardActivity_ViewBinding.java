/*
 * Binds CheckOutLibCardActivity's WebView and back layout, and routes clicks on the layout to
 * onViewClicked through a DebouncingOnClickListener, which drops rapid repeat clicks. clickTarget
 * keeps the clicked view so unbind can detach its listener after nulling the fields. A second
 * unbind throws IllegalStateException.
 */
package cn.beldeza.book.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class CheckOutLibCardActivity_ViewBinding implements Unbinder {
  private CheckOutLibCardActivity target;

  private View clickTarget;

  @UiThread
  public CheckOutLibCardActivity_ViewBinding(final CheckOutLibCardActivity target, View source) {
    this.target = target;

    View view;
    target.wvLibCard = Utils.findRequiredViewAsType(source, R.id.wv_lib_card, "field 'wvLibCard'", WebView.class);
    // One lookup serves both the field and the click method, so the error text names both.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    clickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckOutLibCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvLibCard = null;
    target.llBack = null;

    // Removing the listener stops a late click from reaching a target whose fields are already
    // null.
    clickTarget.setOnClickListener(null);
    clickTarget = null;
  }
}
