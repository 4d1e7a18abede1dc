/*
 * Binds the order-success screen's views to BagOrderSuccessActivity's fields and connects three of
 * them to its onViewClicked handler. The constructor looks up each view by id in source, casts it
 * and stores it on the target. The three clickable views are also kept here so that unbind can
 * detach their listeners. unbind works only once after binding: it clears every field it set and
 * removes the click listeners, and a second call throws.
 */
package cn.beldeza.book.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class BagOrderSuccessActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind sets this to null, and that is how a repeated unbind is
   * detected.
   */
  private BagOrderSuccessActivity target;

  /**
   * These clickable views are kept only so that unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View llBackView;
  private View btnCheckOrderView;
  private View btnBackMainView;

  @UiThread
  public BagOrderSuccessActivity_ViewBinding(BagOrderSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // findRequiredView throws an exception naming this description if the layout has no such id,
    // so a missing view shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // All three click listeners pass the clicked view to the same onViewClicked, so the view
    // passed in is what tells the three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", RelativeLayout.class);
    target.tvOrderSuccess = Utils.findRequiredViewAsType(source, R.id.tv_order_success, "field 'tvOrderSuccess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_check_order, "field 'btnCheckOrder' and method 'onViewClicked'");
    target.btnCheckOrder = Utils.castView(view, R.id.btn_check_order, "field 'btnCheckOrder'", Button.class);
    btnCheckOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_main, "field 'btnBackMain' and method 'onViewClicked'");
    target.btnBackMain = Utils.castView(view, R.id.btn_back_main, "field 'btnBackMain'", Button.class);
    btnBackMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.rvProbablyBook = Utils.findRequiredViewAsType(source, R.id.rvProbablyBook, "field 'rvProbablyBook'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BagOrderSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llBack = null;
    target.llTitle = null;
    target.tvOrderSuccess = null;
    target.btnCheckOrder = null;
    target.btnBackMain = null;
    target.llBtn = null;
    target.rvProbablyBook = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    btnCheckOrderView.setOnClickListener(null);
    btnCheckOrderView = null;
    btnBackMainView.setOnClickListener(null);
    btnBackMainView = null;
  }
}
