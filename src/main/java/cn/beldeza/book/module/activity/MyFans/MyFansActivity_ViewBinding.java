/*
 * Connects MyFansActivity's annotated fields and its back-row click handler to views in the
 * inflated layout, and undoes that in unbind. The constructor looks up each view by ID. Each
 * lookup is required, so a layout that lacks one of these IDs fails when the binding is created.
 * unbind clears the same seven fields and removes the click listener, so the binding no longer
 * holds the activity's views.
 */
package cn.beldeza.book.module.activity.MyFans;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class MyFansActivity_ViewBinding implements Unbinder {
  private MyFansActivity target;

  private View clickView;

  @UiThread
  public MyFansActivity_ViewBinding(final MyFansActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", TextView.class);
    // llBack is fetched as a plain View first, so that the same object can be stored in clickView
    // for unbind and can also receive the click listener.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    clickView = view;
    // The debouncing listener ignores taps that come in quick succession, so a burst of taps on
    // the back row calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", RelativeLayout.class);
    target.rlvMyFans = Utils.findRequiredViewAsType(source, R.id.rlv_my_fans, "field 'rlvMyFans'", RecyclerView.class);
    target.llNoFans = Utils.findRequiredViewAsType(source, R.id.ll_no_fans, "field 'llNoFans'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFansActivity target = this.target;
    // A second call to unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnBack = null;
    target.llBack = null;
    target.llTitle = null;
    target.rlvMyFans = null;
    target.llNoFans = null;
    target.llRoot = null;

    // Removing the listener drops the reference that the anonymous listener holds to the activity.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
