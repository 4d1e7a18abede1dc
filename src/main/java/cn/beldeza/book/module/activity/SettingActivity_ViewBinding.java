/*
 * Connects SettingActivity to its inflated layout. Each id is looked up in source and stored into
 * the matching field on the target. The six clickable rows also get a debouncing listener that
 * forwards to onViewClicked. unbind reverses this by clearing the target fields and detaching the
 * listeners, and a second call throws.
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

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared for any later unbind call.
   */
  private SettingActivity target;

  /**
   * The clickable views are kept here as well as on the target, because unbind clears the target
   * fields before it detaches the listeners.
   */
  private View feedBackView;
  private View versionBetaView;
  private View aboutUsView;
  private View cleanCookieView;
  private View logOutView;
  private View backView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_feed_back, "field 'llFeedBack' and method 'onViewClicked'");
      target.llFeedBack = Utils.castView(view, R.id.ll_feed_back, "field 'llFeedBack'", LinearLayout.class);
      feedBackView = view;
      // The debouncing listener ignores a click that comes right after another, so a quick double
      // tap on a row reaches onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    // The two text views only display values and get no listener, so a typed lookup is enough.
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tvVersionName, "field 'tvVersionName'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tvCache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_version_beta, "field 'llVersionBeta' and method 'onViewClicked'");
      target.llVersionBeta = Utils.castView(view, R.id.ll_version_beta, "field 'llVersionBeta'", LinearLayout.class);
      versionBetaView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onViewClicked'");
      target.llAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
      aboutUsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.ll_clean_cookie, "field 'llCleanCookie' and method 'onViewClicked'");
      target.llCleanCookie = Utils.castView(view, R.id.ll_clean_cookie, "field 'llCleanCookie'", LinearLayout.class);
      cleanCookieView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.ll_log_out, "field 'llLogOut' and method 'onViewClicked'");
      target.llLogOut = Utils.castView(view, R.id.ll_log_out, "field 'llLogOut'", LinearLayout.class);
      logOutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
      target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Reading target into a local before nulling the field lets the clears below still reach the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFeedBack = null;
    target.tvVersionName = null;
    target.tvCache = null;
    target.llVersionBeta = null;
    target.llAboutUs = null;
    target.llCleanCookie = null;
    target.llLogOut = null;
    target.llBack = null;

      // Removing the listeners stops the views from holding the activity through the anonymous
      // listeners that call target.onViewClicked.
      feedBackView.setOnClickListener(null);
      feedBackView = null;
      versionBetaView.setOnClickListener(null);
      versionBetaView = null;
      aboutUsView.setOnClickListener(null);
      aboutUsView = null;
      cleanCookieView.setOnClickListener(null);
      cleanCookieView = null;
      logOutView.setOnClickListener(null);
      logOutView = null;
      backView.setOnClickListener(null);
      backView = null;
  }
}
