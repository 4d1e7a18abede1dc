/*
 * Fills RechargeAgreementActivity's only WebView field from a source view, and fails if the id is
 * absent or not a WebView. unbind nulls the field and throws on a second call.
 */
package cn.beldeza.book.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class RechargeAgreementActivity_ViewBinding implements Unbinder {
  private RechargeAgreementActivity target;

  @UiThread
  public RechargeAgreementActivity_ViewBinding(RechargeAgreementActivity target, View source) {
    this.target = target;

    target.wvRoot = Utils.findRequiredViewAsType(source, R.id.wvRoot, "field 'wvRoot'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind throw.
    this.target = null;

    target.wvRoot = null;
  }
}
