/*
 * Connects LeadPageActivity to its layout. The constructor resolves the pager, the indicator row,
 * the container and the enter button by id, casting each to its declared type. Debounced clicks on
 * the button go to onViewClicked. unbind nulls those fields and detaches the button listener, and
 * it throws if called twice.
 */
package cn.beldeza.book.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class LeadPageActivity_ViewBinding implements Unbinder {
  private LeadPageActivity target;

  /**
   * Kept separately so the listener can still be removed after target.btnEnter is nulled.
   */
  private View btnEnterView;

  @UiThread
  public LeadPageActivity_ViewBinding(final LeadPageActivity target, View source) {
    this.target = target;

    View view;
    target.vpLead = Utils.findRequiredViewAsType(source, R.id.vpLead, "field 'vpLead'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
    target.rlFull = Utils.findRequiredViewAsType(source, R.id.rlFull, "field 'rlFull'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnEnter, "field 'btnEnter' and method 'onViewClicked'");
    target.btnEnter = Utils.castView(view, R.id.btnEnter, "field 'btnEnter'", Button.class);
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeadPageActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpLead = null;
    target.indicator = null;
    target.rlFull = null;
    target.btnEnter = null;

    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
