/*
 * Fills the fragment's RecyclerView field from the inflated layout and clears it on unbind. Butter
 * Knife's required-view lookup throws if the id is absent from the layout. unbind works once only;
 * a second call throws IllegalStateException.
 */
package cn.beldeza.book.module.fragment.ChildBook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class ChildBookFragment_ViewBinding implements Unbinder {
  private ChildBookFragment target;

  @UiThread
  public ChildBookFragment_ViewBinding(ChildBookFragment target, View source) {
    this.target = target;

    target.rvChildBook = Utils.findRequiredViewAsType(source, R.id.rvChildBook, "field 'rvChildBook'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildBookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChildBook = null;
  }
}
