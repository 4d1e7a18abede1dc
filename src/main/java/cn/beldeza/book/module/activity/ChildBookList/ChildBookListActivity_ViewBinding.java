/*
 * Binds the six view fields of ChildBookListActivity from its inflated layout and clears them
 * again on unbind. The constructor resolves each id with Utils.findRequiredViewAsType, which
 * throws with the quoted field name if the id is missing or the view has another class. unbind
 * nulls target before the fields, so it can succeed only once per binding.
 */
package cn.beldeza.book.module.activity.ChildBookList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class ChildBookListActivity_ViewBinding implements Unbinder {
  private ChildBookListActivity target;

  @UiThread
  public ChildBookListActivity_ViewBinding(ChildBookListActivity target, View view) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(view, R.id.llTitle, "field 'llTitle'", RelativeLayout.class);
    target.tabMain = Utils.findRequiredViewAsType(view, R.id.tabMain, "field 'tabMain'", TabLayout.class);
    target.vpMain = Utils.findRequiredViewAsType(view, R.id.vpMain, "field 'vpMain'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildBookListActivity target = this.target;
    // A second unbind finds target already null and throws here, not silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnBack = null;
    target.llBack = null;
    target.llTitle = null;
    target.tabMain = null;
    target.vpMain = null;
  }
}
