/*
 * Connects the three views of BorrowSuccessFragment to its fields. The constructor looks each one
 * up by id in the source view and casts it to the field's type, and unbind clears the fields
 * again.
 */
package cn.beldeza.book.module.fragment.MyBorrow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class BorrowSuccessFragment_ViewBinding implements Unbinder {
  private BorrowSuccessFragment target;

  @UiThread
  public BorrowSuccessFragment_ViewBinding(BorrowSuccessFragment target, View source) {
    this.target = target;

    target.rvBorrow = Utils.findRequiredViewAsType(source, R.id.rv_borrow, "field 'rvBorrow'", RecyclerView.class);
    target.llNoBorrowBook = Utils.findRequiredViewAsType(source, R.id.ll_no_borrow_book, "field 'llNoBorrowBook'", LinearLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BorrowSuccessFragment target = this.target;
    // A second unbind throws because the target reference is already gone; nulling the fields lets
    // the fragment stop holding the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBorrow = null;
    target.llNoBorrowBook = null;
    target.tvText = null;
  }
}
