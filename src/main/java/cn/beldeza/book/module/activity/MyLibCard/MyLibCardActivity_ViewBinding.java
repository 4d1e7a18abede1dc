/*
 * Binds MyLibCardActivity's annotated fields to views found in source, and routes clicks on
 * llBack, btn_bind_lib_card and btn_handle_lib_card to onViewClicked. Each lookup throws if the
 * view is missing or has the wrong type. unbind reverses all of this by clearing the fields and
 * detaching the listeners, and it may run only once.
 */
package cn.beldeza.book.module.activity.MyLibCard;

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

public class MyLibCardActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields. It is set to null by unbind, which is how a
   * second call is detected.
   */
  private MyLibCardActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View llBackView;
  private View btnBindView;
  private View btnHandleView;

  @UiThread
  public MyLibCardActivity_ViewBinding(final MyLibCardActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", TextView.class);
    View view;
    // Uses findRequiredView and then castView, instead of findRequiredViewAsType, because the raw
    // view is also needed to attach the listener. The description string names both the field and
    // the method for the error message.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // debounced, and it forwards the rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", RelativeLayout.class);
    target.rlvLibCard = Utils.findRequiredViewAsType(source, R.id.rlv_lib_card, "field 'rlvLibCard'", RecyclerView.class);
    target.llCardEmpty = Utils.findRequiredViewAsType(source, R.id.ll_card_empty, "field 'llCardEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_lib_card, "field 'btnBindLibCard' and method 'onViewClicked'");
    target.btnBindLibCard = Utils.castView(view, R.id.btn_bind_lib_card, "field 'btnBindLibCard'", Button.class);
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_handle_lib_card, "field 'btnHandleLibCard' and method 'onViewClicked'");
    target.btnHandleLibCard = Utils.castView(view, R.id.btn_handle_lib_card, "field 'btnHandleLibCard'", Button.class);
    btnHandleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLibCardActivity target = this.target;
    // A second call throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnBack = null;
    target.llBack = null;
    target.llTitle = null;
    target.rlvLibCard = null;
    target.llCardEmpty = null;
    target.btnBindLibCard = null;
    target.btnHandleLibCard = null;
    target.llRoot = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
    btnHandleView.setOnClickListener(null);
    btnHandleView = null;
  }
}
