/*
 * Connects LibCardDetailActivity's annotated fields to views found in the source view, and routes
 * the back and unbind views to onViewClicked. Each lookup throws if the id is missing or has the
 * wrong type. The two clickable views are kept in fields of their own so unbind can remove their
 * listeners after nulling the activity's fields. unbind may run only once.
 */
package cn.beldeza.book.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class LibCardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind can be detected.
   */
  private LibCardDetailActivity target;

  private View llBackView;

  /**
   * Kept so its listener can still be removed after target.tvUnBind is nulled.
   */
  private View tvUnBindView;

  @UiThread
  public LibCardDetailActivity_ViewBinding(final LibCardDetailActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps because this view receives both a field and a
    // click listener.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLibName = Utils.findRequiredViewAsType(source, R.id.tv_lib_name, "field 'tvLibName'", TextView.class);
    target.tvLibCardName = Utils.findRequiredViewAsType(source, R.id.tv_lib_card_name, "field 'tvLibCardName'", TextView.class);
    target.tvLibCardNormal = Utils.findRequiredViewAsType(source, R.id.tv_lib_card_normal, "field 'tvLibCardNormal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_unbind, "field 'tvUnBind' and method 'onViewClicked'");
    target.tvUnBind = Utils.castView(view, R.id.tv_unbind, "field 'tvUnBind'", TextView.class);
    tvUnBindView = view;
    // The debounce drops rapid repeated taps, so one double tap cannot open two unbind dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLibCardType = Utils.findRequiredViewAsType(source, R.id.tv_lib_card_type, "field 'tvLibCardType'", TextView.class);
    target.tvLibCardNum = Utils.findRequiredViewAsType(source, R.id.tv_lib_card_num, "field 'tvLibCardNum'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibCardDetailActivity target = this.target;
    // A repeated call throws here before touching any views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvLibName = null;
    target.tvLibCardName = null;
    target.tvLibCardNormal = null;
    target.tvUnBind = null;
    target.tvLibCardType = null;
    target.tvLibCardNum = null;
    target.llRoot = null;

    // Detaching the listeners releases the captured activity reference held by the anonymous
    // classes.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvUnBindView.setOnClickListener(null);
    tvUnBindView = null;
  }
}
