/*
 * Connects LibCardHandleStateActivity's annotated fields to the views in its layout and routes
 * clicks on the back area and the add-card area to onViewClicked. The constructor looks up every
 * bound id in source and stores the views on the activity. unbind reverses this by clearing those
 * fields and detaching the two click listeners, and it may be called only once per binding.
 */
package cn.beldeza.book.module.activity.LibCardHandleState;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class LibCardHandleStateActivity_ViewBinding implements Unbinder {
  private LibCardHandleStateActivity activity;

  /**
   * Kept separately so unbind can still remove the click listeners after the activity's fields
   * have been set to null.
   */
  private View llBackView;
  private View rlAddLibCardView;

  @UiThread
  public LibCardHandleStateActivity_ViewBinding(final LibCardHandleStateActivity activity,
      View source) {
    this.activity = activity;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from
    // source or the view has another type, so the layout must contain every id bound here.
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    activity.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", Button.class);
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    activity.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, which keeps a double tap from finishing or navigating twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", RelativeLayout.class);
    activity.imgAddLibCard = Utils.findRequiredViewAsType(source, R.id.img_add_lib_card, "field 'imgAddLibCard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_lib_card, "field 'rlAddLibCard' and method 'onViewClicked'");
    activity.rlAddLibCard = Utils.castView(view, R.id.rl_add_lib_card, "field 'rlAddLibCard'", RelativeLayout.class);
    rlAddLibCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.rlvLibCardState = Utils.findRequiredViewAsType(source, R.id.rlv_lib_card_state, "field 'rlvLibCardState'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibCardHandleStateActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing activity first makes a second unbind fail at the null check instead of touching
    // released views.
    this.activity = null;

    activity.tvTitle = null;
    activity.btnBack = null;
    activity.llBack = null;
    activity.llTitle = null;
    activity.imgAddLibCard = null;
    activity.rlAddLibCard = null;
    activity.rlvLibCardState = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    rlAddLibCardView.setOnClickListener(null);
    rlAddLibCardView = null;
  }
}
