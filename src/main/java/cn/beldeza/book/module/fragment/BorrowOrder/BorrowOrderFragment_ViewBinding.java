/*
 * Binds the four views that BorrowOrderFragment declares with @BindView. The constructor looks
 * each id up in source and assigns the view to the fragment's field, and unbind clears those
 * fields and the target.
 */
package cn.beldeza.book.module.fragment.BorrowOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class BorrowOrderFragment_ViewBinding implements Unbinder {
  private BorrowOrderFragment target;

  @UiThread
  public BorrowOrderFragment_ViewBinding(BorrowOrderFragment target, View source) {
    this.target = target;

    target.rvBorrowOrder = Utils.findRequiredViewAsType(source, R.id.rvBorrowOrder, "field 'rvBorrowOrder'", RecyclerView.class);
    target.llBorrowOrderEmpty = Utils.findRequiredViewAsType(source, R.id.ll_borrow_order_empty, "field 'llBorrowOrderEmpty'", LinearLayout.class);
    target.llNone = Utils.findRequiredViewAsType(source, R.id.llNone, "field 'llNone'", LinearLayout.class);
    target.rvProbablyBook = Utils.findRequiredViewAsType(source, R.id.rvProbablyBook, "field 'rvProbablyBook'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BorrowOrderFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBorrowOrder = null;
    target.llBorrowOrderEmpty = null;
    target.llNone = null;
    target.rvProbablyBook = null;
  }
}
