/*
 * Connects BorrowRankActivity's three annotated view fields to views found by id in the source
 * view, and clears them on unbind. Each lookup throws an exception naming the field when the id is
 * missing or the view has the wrong type.
 */
package cn.beldeza.book.module.activity.BorrowRank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class BorrowRankActivity_ViewBinding implements Unbinder {
  private BorrowRankActivity target;

  @UiThread
  public BorrowRankActivity_ViewBinding(BorrowRankActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvBorrowRank = Utils.findRequiredViewAsType(source, R.id.rvBorrowRank, "field 'rvBorrowRank'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BorrowRankActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.rvBorrowRank = null;
  }
}
