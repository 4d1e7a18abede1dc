/*
 * Wires ShareStackBuyVIPActivity's view fields to views found by id under a source view, and
 * routes clicks on four of them to the activity's onViewClicked. The constructor does every lookup
 * and listener setup at once. unbind later nulls the activity's fields, detaches those four
 * listeners and drops the target, so it can run only once per binding.
 */
package cn.beldeza.book.module.activity.shareStackBuyVIP;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class ShareStackBuyVIPActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private ShareStackBuyVIPActivity target;

  /**
   * The clickable views are kept separately so unbind can still remove their listeners after the
   * activity's fields are cleared.
   */
  private View llBackView;
  private View llRedeemCodeView;
  private View btnOpenView;
  private View llFirstMoreView;

  @UiThread
  public ShareStackBuyVIPActivity_ViewBinding(final ShareStackBuyVIPActivity target, View source) {
    this.target = target;

    View view;
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", TextView.class);
    // findRequiredView fails with an error naming the given description when the id is absent from
    // source, so every id bound here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener filters rapid repeat clicks. All four clickable views forward to the
    // same onViewClicked, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvVIPFirst = Utils.findRequiredViewAsType(source, R.id.rcvVIPFirst, "field 'rcvVIPFirst'", RecyclerView.class);
    target.rcvVIPSecond = Utils.findRequiredViewAsType(source, R.id.rcvVIPSecond, "field 'rcvVIPSecond'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llRedeemCode, "field 'llRedeemCode' and method 'onViewClicked'");
    target.llRedeemCode = Utils.castView(view, R.id.llRedeemCode, "field 'llRedeemCode'", LinearLayout.class);
    llRedeemCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOpen, "field 'btnOpen' and method 'onViewClicked'");
    target.btnOpen = Utils.castView(view, R.id.btnOpen, "field 'btnOpen'", Button.class);
    btnOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFirstMore = Utils.findRequiredViewAsType(source, R.id.tvFirstMore, "field 'tvFirstMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llFirstMore, "field 'llFirstMore' and method 'onViewClicked'");
    target.llFirstMore = Utils.castView(view, R.id.llFirstMore, "field 'llFirstMore'", LinearLayout.class);
    llFirstMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgUpDown = Utils.findRequiredViewAsType(source, R.id.imgUpDown, "field 'imgUpDown'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareStackBuyVIPActivity target = this.target;
    // Guards against a double unbind: the first call sets target to null, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.llBack = null;
    target.rcvVIPFirst = null;
    target.rcvVIPSecond = null;
    target.llRedeemCode = null;
    target.btnOpen = null;
    target.tvFirstMore = null;
    target.llFirstMore = null;
    target.imgUpDown = null;
    target.tvDesc = null;

    // The listeners are removed as well, because each one captures the activity and would keep it
    // reachable through the views.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llRedeemCodeView.setOnClickListener(null);
    llRedeemCodeView = null;
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
    llFirstMoreView.setOnClickListener(null);
    llFirstMoreView = null;
  }
}
