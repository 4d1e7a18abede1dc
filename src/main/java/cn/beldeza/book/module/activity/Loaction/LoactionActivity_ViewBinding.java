/*
 * Binds LoactionActivity's view fields to views found by id in a source view, and later clears
 * them. The constructor fills each field with a required lookup, and unbind nulls the same fields
 * and can run only once.
 */
package cn.beldeza.book.module.activity.Loaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class LoactionActivity_ViewBinding implements Unbinder {
  private LoactionActivity target;

  /**
   * Every lookup is required: ButterKnife throws if the id is absent or, for typed lookups, if the
   * view is of another class, and the quoted field name goes into the message. viewLastLine uses
   * the untyped lookup because its field is a plain View.
   */
  @UiThread
  public LoactionActivity_ViewBinding(LoactionActivity target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", TextView.class);
    target.rvAlreadly = Utils.findRequiredViewAsType(source, R.id.rv_alreadly, "field 'rvAlreadly'", RecyclerView.class);
    target.rvToOpen = Utils.findRequiredViewAsType(source, R.id.rv_to_open, "field 'rvToOpen'", RecyclerView.class);
    target.llSuccessGps = Utils.findRequiredViewAsType(source, R.id.ll_success_gps, "field 'llSuccessGps'", LinearLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.tvErrorGps = Utils.findRequiredViewAsType(source, R.id.tv_error_gps, "field 'tvErrorGps'", TextView.class);
    target.tvOnGps = Utils.findRequiredViewAsType(source, R.id.tv_on_gps, "field 'tvOnGps'", TextView.class);
    target.tvNowCity = Utils.findRequiredViewAsType(source, R.id.tv_now_city, "field 'tvNowCity'", TextView.class);
    target.tvLastLocation = Utils.findRequiredViewAsType(source, R.id.tv_last_location, "field 'tvLastLocation'", TextView.class);
    target.llLastLocation = Utils.findRequiredViewAsType(source, R.id.ll_last_location, "field 'llLastLocation'", LinearLayout.class);
    target.viewLastLine = Utils.findRequiredView(source, R.id.view_last_line, "field 'viewLastLine'");
  }

  /**
   * Drops the target first, so a second call finds null and throws. It then nulls every bound
   * field so the activity no longer holds its views. Overrides must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoactionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.ivBack = null;
    target.rvAlreadly = null;
    target.rvToOpen = null;
    target.llSuccessGps = null;
    target.llBack = null;
    target.tvErrorGps = null;
    target.tvOnGps = null;
    target.tvNowCity = null;
    target.tvLastLocation = null;
    target.llLastLocation = null;
    target.viewLastLine = null;
  }
}
