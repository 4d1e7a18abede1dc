/*
 * Connects MyBorrowActivity's annotated fields to views found under a source view and sends clicks
 * on the back and take-book-door areas to onViewClicked. The constructor does every lookup, and
 * unbind undoes them and may run only once.
 */
package cn.beldeza.book.module.activity.MyBorrow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class MyBorrowActivity_ViewBinding implements Unbinder {
  private MyBorrowActivity target;

  private View llBackView;

  private View llTakeBookDoorView;

  /**
   * Each required lookup throws if the id is absent or the view has another type, and the message
   * names the field. A layout missing one of these ids therefore fails here rather than later.
   */
  @UiThread
  public MyBorrowActivity_ViewBinding(final MyBorrowActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    // Kept in a field of its own so unbind can detach the listener after the activity's field is
    // cleared.
    llBackView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTakeBookDoor = Utils.findRequiredViewAsType(source, R.id.tvTakeBookDoor, "field 'tvTakeBookDoor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llTakeBookDoor, "field 'llTakeBookDoor' and method 'onViewClicked'");
    target.llTakeBookDoor = Utils.castView(view, R.id.llTakeBookDoor, "field 'llTakeBookDoor'", LinearLayout.class);
    llTakeBookDoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", RelativeLayout.class);
    target.tabMain = Utils.findRequiredViewAsType(source, R.id.tabMain, "field 'tabMain'", TabLayout.class);
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vpMain, "field 'vpMain'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBorrowActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call always hits this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnBack = null;
    target.llBack = null;
    target.tvTakeBookDoor = null;
    target.llTakeBookDoor = null;
    target.llTitle = null;
    target.tabMain = null;
    target.vpMain = null;

    // Detaching releases the anonymous listeners, which hold the activity through the captured
    // target.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llTakeBookDoorView.setOnClickListener(null);
    llTakeBookDoorView = null;
  }
}
