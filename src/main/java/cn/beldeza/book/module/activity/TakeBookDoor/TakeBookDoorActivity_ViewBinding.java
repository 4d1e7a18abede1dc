/*
 * Connects TakeBookDoorActivity to its inflated layout by looking up each required view by id and
 * storing it in the activity's fields. It also sends clicks on the back, submit and history-order
 * views to onViewClicked. The constructor does all lookups and listener setup at once. unbind
 * reverses the work: it nulls every field and detaches the three click listeners. The three
 * clickable views are kept in fields only so that unbind can detach their listeners.
 */
package cn.beldeza.book.module.activity.TakeBookDoor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class TakeBookDoorActivity_ViewBinding implements Unbinder {
  private TakeBookDoorActivity target;

  private View llBackView;

  private View btnSubmitView;

  private View btnHistoryOrderView;

  @UiThread
  public TakeBookDoorActivity_ViewBinding(final TakeBookDoorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap on submit does not open the
    // order screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.elvBooks = Utils.findRequiredViewAsType(source, R.id.elvBooks, "field 'elvBooks'", ExpandableListView.class);
    target.tvCheckedNum = Utils.findRequiredViewAsType(source, R.id.tvCheckedNum, "field 'tvCheckedNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.llSubmit, "field 'llSubmit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_history_order, "field 'btnHistorryOrder' and method 'onViewClicked'");
    target.btnHistorryOrder = Utils.castView(view, R.id.btn_history_order, "field 'btnHistorryOrder'", Button.class);
    btnHistoryOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeBookDoorActivity target = this.target;
    // unbind may run once per binding. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.elvBooks = null;
    target.tvCheckedNum = null;
    target.btnSubmit = null;
    target.llSubmit = null;
    target.btnHistorryOrder = null;
    target.llEmpty = null;
    target.llContent = null;

    // Detaching the listeners drops their references to the activity held by the inner classes.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnHistoryOrderView.setOnClickListener(null);
    btnHistoryOrderView = null;
  }
}
