/*
 * Binds BannerUrlActivity's wvRoot to the WebView with id wvRoot in source, and unbind clears it.
 * unbind may run only once, because a second call finds target null and throws.
 */
package cn.beldeza.book.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class BannerUrlActivity_ViewBinding implements Unbinder {
  private BannerUrlActivity target;

  @UiThread
  public BannerUrlActivity_ViewBinding(BannerUrlActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no wvRoot or that view is not a WebView.
    target.wvRoot = Utils.findRequiredViewAsType(source, R.id.wvRoot, "field 'wvRoot'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerUrlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvRoot = null;
  }
}
