/*
 * Binds TranspOrderFragment's order list, empty-state text and empty-state container. The
 * constructor looks each one up by id in the source view and casts it to the field type, and
 * unbind sets the three fields back to null.
 */
package cn.beldeza.book.module.fragment.TranspOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class TranspOrderFragment_ViewBinding implements Unbinder {
  private TranspOrderFragment target;

  @UiThread
  public TranspOrderFragment_ViewBinding(TranspOrderFragment target, View source) {
    this.target = target;

    target.rcvShareStackOrderList = Utils.findRequiredViewAsType(source, R.id.rcvShareStackOrderList, "field 'rcvShareStackOrderList'", RecyclerView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    target.llNoOrder = Utils.findRequiredViewAsType(source, R.id.llNoOrder, "field 'llNoOrder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranspOrderFragment target = this.target;
    // Unbinding twice throws, because the target is cleared before the fields, so the second call
    // finds nothing to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvShareStackOrderList = null;
    target.tvText = null;
    target.llNoOrder = null;
  }
}
