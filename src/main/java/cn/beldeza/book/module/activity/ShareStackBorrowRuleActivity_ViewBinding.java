/*
 * Looks up llBack and wvRoot in the inflated source and stores them on
 * ShareStackBorrowRuleActivity. No listeners are attached here, because the activity sets its own
 * in onCreate. unbind clears both fields and throws if it is called a second time.
 */
package cn.beldeza.book.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class ShareStackBorrowRuleActivity_ViewBinding implements Unbinder {
  private ShareStackBorrowRuleActivity target;

  @UiThread
  public ShareStackBorrowRuleActivity_ViewBinding(ShareStackBorrowRuleActivity target,
      View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.wvRoot = Utils.findRequiredViewAsType(source, R.id.wvRoot, "field 'wvRoot'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareStackBorrowRuleActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.wvRoot = null;
  }
}
