/*
 * Fills LogisticInfoActivity's view fields by looking up each id in the source view, and clears
 * them again in unbind. The constructor must run after the activity's layout exists.
 * findRequiredViewAsType throws when an id is missing or the view has the wrong type, and its
 * message names the field. unbind works once: it nulls the stored target first, so a second call
 * throws IllegalStateException.
 */
package cn.beldeza.book.module.activity.LogisticInfo;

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

public class LogisticInfoActivity_ViewBinding implements Unbinder {
  private LogisticInfoActivity target;

  @UiThread
  public LogisticInfoActivity_ViewBinding(LogisticInfoActivity target, View source) {
    // The target is kept so that unbind can null the same fields later.
    this.target = target;

    // Each lookup pairs an id with the field's declared class. A layout that lacks one of these
    // eight ids fails here rather than later with a NullPointerException.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.llMsg = Utils.findRequiredViewAsType(source, R.id.llMsg, "field 'llMsg'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", RelativeLayout.class);
    target.rvLogisticInfo = Utils.findRequiredViewAsType(source, R.id.rvLogisticInfo, "field 'rvLogisticInfo'", RecyclerView.class);
    target.tvLogCompany = Utils.findRequiredViewAsType(source, R.id.tvLogCompany, "field 'tvLogCompany'", TextView.class);
    target.tvLogNO = Utils.findRequiredViewAsType(source, R.id.tvLogNO, "field 'tvLogNO'", TextView.class);
    target.rlLogInfo = Utils.findRequiredViewAsType(source, R.id.rlLogInfo, "field 'rlLogInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticInfoActivity target = this.target;
    // The guard makes repeated unbind calls fail loudly instead of silently writing nulls into an
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llBack = null;
    target.llMsg = null;
    target.llTitle = null;
    target.rvLogisticInfo = null;
    target.tvLogCompany = null;
    target.tvLogNO = null;
    target.rlLogInfo = null;
  }
}
