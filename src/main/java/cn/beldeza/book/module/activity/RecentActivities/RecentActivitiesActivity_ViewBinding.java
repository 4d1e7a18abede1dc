/*
 * Wires the layout's wvRoot WebView into the activity's field and clears it again on unbind. A
 * second unbind throws IllegalStateException, because target is null after the first.
 */
package cn.beldeza.book.module.activity.RecentActivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class RecentActivitiesActivity_ViewBinding implements Unbinder {
  private RecentActivitiesActivity target;

  @UiThread
  public RecentActivitiesActivity_ViewBinding(RecentActivitiesActivity target, View source) {
    this.target = target;

    // Throws if the layout has no wvRoot view or it is not a WebView.
    target.wvRoot = Utils.findRequiredViewAsType(source, R.id.wvRoot, "field 'wvRoot'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentActivitiesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvRoot = null;

    this.target = null;
  }
}
