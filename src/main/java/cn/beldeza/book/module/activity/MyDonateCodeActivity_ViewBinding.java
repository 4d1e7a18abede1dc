/*
 * Connects MyDonateCodeActivity's view fields to views in a source layout and sends clicks on the
 * donate-again button and the back row to the activity's onViewClicked. The constructor looks up
 * and assigns every view and attaches the listeners. unbind must be called once afterwards to null
 * those fields and detach the listeners, and a second call throws.
 */
package cn.beldeza.book.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class MyDonateCodeActivity_ViewBinding implements Unbinder {
  private MyDonateCodeActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View btnDonateAgainView;

  private View llBackView;

  @UiThread
  public MyDonateCodeActivity_ViewBinding(final MyDonateCodeActivity target, View source) {
    this.target = target;

    View view;
    target.rvDonateCode = Utils.findRequiredViewAsType(source, R.id.rv_donate_code, "field 'rvDonateCode'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_donate_again, "field 'btnDonateAgain' and method 'onViewClicked'");
    target.btnDonateAgain = Utils.castView(view, R.id.btn_donate_again, "field 'btnDonateAgain'", Button.class);
    btnDonateAgainView = view;
    // The debouncing listener ignores further clicks until its posted reset runs, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDonateCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDonateCode = null;
    target.btnDonateAgain = null;
    target.llBack = null;

    btnDonateAgainView.setOnClickListener(null);
    btnDonateAgainView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
