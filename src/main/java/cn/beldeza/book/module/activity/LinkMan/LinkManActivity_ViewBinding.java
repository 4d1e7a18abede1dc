/*
 * Connects LinkManActivity's annotated fields to its layout views and forwards clicks on the back
 * area and the add-contact button to onViewClicked. The constructor binds every field from source.
 * unbind clears the fields and detaches both listeners, and a second unbind throws
 * IllegalStateException.
 */
package cn.beldeza.book.module.activity.LinkMan;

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

public class LinkManActivity_ViewBinding implements Unbinder {
  private LinkManActivity activity;

  private View llBackView;
  /**
   * Held apart from the activity's fields so unbind can detach the listeners after those fields
   * are nulled.
   */
  private View btnAddLinkManView;

  @UiThread
  public LinkManActivity_ViewBinding(final LinkManActivity activity, View source) {
    this.activity = activity;

    View view;
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // btnBack is looked up as a TextView, matching the field's declared type; a Button in the
    // layout would also pass, since Button extends TextView.
    activity.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    activity.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", RelativeLayout.class);
    activity.rlvLinkMan = Utils.findRequiredViewAsType(source, R.id.rlv_link_man, "field 'rlvLinkMan'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_link_man, "field 'btnAddLinkMan' and method 'onViewClicked'");
    activity.btnAddLinkMan = Utils.castView(view, R.id.btn_add_link_man, "field 'btnAddLinkMan'", Button.class);
    btnAddLinkManView = view;
    // Debounced so a double tap on the add button does not start two add screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkManActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing activity first makes any later unbind fail at the null check instead of touching
    // released views.
    this.activity = null;

    activity.tvTitle = null;
    activity.btnBack = null;
    activity.llBack = null;
    activity.llTitle = null;
    activity.rlvLinkMan = null;
    activity.btnAddLinkMan = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    btnAddLinkManView.setOnClickListener(null);
    btnAddLinkManView = null;
  }
}
