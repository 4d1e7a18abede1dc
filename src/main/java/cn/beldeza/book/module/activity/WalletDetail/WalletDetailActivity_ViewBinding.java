/*
 * Connects WalletDetailActivity's annotated fields to the views in its layout and sends
 * back-button clicks to onViewClicked. The constructor looks up each view by id in source. A view
 * that is missing or of the wrong type throws, with a message naming the field. unbind reverses
 * this by nulling the fields and removing the click listener. It may run only once: a second call
 * throws because target has already been cleared.
 */
package cn.beldeza.book.module.activity.WalletDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class WalletDetailActivity_ViewBinding implements Unbinder {
  private WalletDetailActivity target;

  /**
   * Kept so that unbind can remove the listener it set on the back button.
   */
  private View clickView;

  @UiThread
  public WalletDetailActivity_ViewBinding(WalletDetailActivity target, View source) {
    this.target = target;

    View clickView;
    clickView = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(clickView, R.id.llBack, "field 'llBack'", LinearLayout.class);
    this.clickView = clickView;
    // The debouncing listener stops rapid repeated taps from calling onViewClicked several times
    // in quick succession.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rcvWalletDetail = Utils.findRequiredViewAsType(source, R.id.rcvWalletDetail, "field 'rcvWalletDetail'", RecyclerView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.llNoWalletDetail = Utils.findRequiredViewAsType(source, R.id.llNoWalletDetail, "field 'llNoWalletDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.rcvWalletDetail = null;
    target.llRoot = null;
    target.llNoWalletDetail = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
