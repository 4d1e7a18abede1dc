/*
 * Binds ClassifySearchActivity's four view fields from its layout and routes clicks on llBack and
 * rlLib to onViewClicked. The two clickable views are also kept in their own fields, so unbind can
 * remove their listeners after the target's fields are nulled. Clicks go through ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind may run only once; a second
 * call throws IllegalStateException.
 */
package cn.beldeza.book.module.activity.ClassifySearch;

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

public class ClassifySearchActivity_ViewBinding implements Unbinder {
  private ClassifySearchActivity target;

  private View llBackView;
  private View rlLibView;

  @UiThread
  public ClassifySearchActivity_ViewBinding(ClassifySearchActivity target, View view) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    // The lookup is split into findRequiredView and castView so one View both fills the field and
    // receives the listener; the message names the field and the method for the error case.
    View view_llBack = Utils.findRequiredView(view, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view_llBack, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view_llBack;
    view_llBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view_rlLib = Utils.findRequiredView(view, R.id.rlLib, "field 'rlLib' and method 'onViewClicked'");
    target.rlLib = Utils.castView(view_rlLib, R.id.rlLib, "field 'rlLib'", RelativeLayout.class);
    rlLibView = view_rlLib;
    view_rlLib.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivClassity = Utils.findRequiredViewAsType(view, R.id.iv_classity, "field 'ivClassity'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifySearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.llBack = null;
    target.rlLib = null;
    target.ivClassity = null;

    // The anonymous listeners capture target, so detaching them stops the views from holding the
    // activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlLibView.setOnClickListener(null);
    rlLibView = null;
  }
}
