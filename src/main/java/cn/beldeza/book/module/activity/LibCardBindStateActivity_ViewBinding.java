/*
 * Connects LibCardBindStateActivity's annotated fields to views found in the source view, and
 * routes four clickable views to onViewClicked. The constructor looks up each id and throws if a
 * view is missing or has the wrong type, with the field name from the description string in the
 * message. Each clickable view is also kept in a field of its own so unbind can detach its
 * listener. unbind nulls the activity's view fields and listeners and may run only once.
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

public class LibCardBindStateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes this field the marker that the bindings have already been
   * cleared.
   */
  private LibCardBindStateActivity target;

  /**
   * Kept apart from target.llBack because unbind nulls the activity fields first and still needs
   * these views to remove their listeners.
   */
  private View llBackView;

  private View btnBindSuccessMyCardView;

  private View btnBindFailMyCardView;

  private View btnBindFailCardHandleView;

  @UiThread
  public LibCardBindStateActivity_ViewBinding(final LibCardBindStateActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", Button.class);
    // The lookup and the cast are separate steps here because the same view receives both a field
    // and a click listener.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Suppresses rapid repeated clicks before forwarding to onViewClicked, so a double tap cannot
    // start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", RelativeLayout.class);
    target.tvBindSuccess = Utils.findRequiredViewAsType(source, R.id.tv_bind_success, "field 'tvBindSuccess'", TextView.class);
    target.tvBindFail = Utils.findRequiredViewAsType(source, R.id.tv_bind_fail, "field 'tvBindFail'", TextView.class);
    // The success and fail "my card" buttons are wired the same way and reach the same switch in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_bind_success_my_card, "field 'btnBindSuccessMyCard' and method 'onViewClicked'");
    target.btnBindSuccessMyCard = Utils.castView(view, R.id.btn_bind_success_my_card, "field 'btnBindSuccessMyCard'", Button.class);
    btnBindSuccessMyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind_fail_my_card, "field 'btnBindFailMyCard' and method 'onViewClicked'");
    target.btnBindFailMyCard = Utils.castView(view, R.id.btn_bind_fail_my_card, "field 'btnBindFailMyCard'", Button.class);
    btnBindFailMyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind_fail_card_handle, "field 'btnBindFailCardHandle' and method 'onViewClicked'");
    target.btnBindFailCardHandle = Utils.castView(view, R.id.btn_bind_fail_card_handle, "field 'btnBindFailCardHandle'", Button.class);
    btnBindFailCardHandleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBindFailBtn = Utils.findRequiredViewAsType(source, R.id.ll_bind_fail_btn, "field 'llBindFailBtn'", LinearLayout.class);
    target.rvProbablyBook = Utils.findRequiredViewAsType(source, R.id.rvProbablyBook, "field 'rvProbablyBook'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibCardBindStateActivity target = this.target;
    // A second call to unbind throws here instead of failing on null views further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call to unbind take the exception path above.
    this.target = null;

    target.tvTitle = null;
    target.btnBack = null;
    target.llBack = null;
    target.llTitle = null;
    target.tvBindSuccess = null;
    target.tvBindFail = null;
    target.btnBindSuccessMyCard = null;
    target.btnBindFailMyCard = null;
    target.btnBindFailCardHandle = null;
    target.llBindFailBtn = null;
    target.rvProbablyBook = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer hold a reference to it.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnBindSuccessMyCardView.setOnClickListener(null);
    btnBindSuccessMyCardView = null;
    btnBindFailMyCardView.setOnClickListener(null);
    btnBindFailMyCardView = null;
    btnBindFailCardHandleView.setOnClickListener(null);
    btnBindFailCardHandleView = null;
  }
}
