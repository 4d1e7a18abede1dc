/*
 * Binds the three view fields of ClassifySearchRetActivity from the inflated layout and clears
 * them again on unbind.
 */
package cn.beldeza.book.module.activity.ClassifySearchRet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class ClassifySearchRetActivity_ViewBinding implements Unbinder {
  private ClassifySearchRetActivity target;

  @UiThread
  public ClassifySearchRetActivity_ViewBinding(ClassifySearchRetActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.rvClassify = Utils.findRequiredViewAsType(source, R.id.rvClassify, "field 'rvClassify'", RecyclerView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifySearchRetActivity target = this.target;
    // A second unbind call fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvClassify = null;
    target.llBack = null;
    target.tvTitle = null;
  }
}
