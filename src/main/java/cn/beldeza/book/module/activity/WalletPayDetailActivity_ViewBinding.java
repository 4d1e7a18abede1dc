/*
 * Binds WalletPayDetailActivity's back row, title, detail text views and root layout from source
 * into the activity's fields, and sends clicks on the back row to onViewClicked. The back row is
 * also kept in llBackView so unbind can remove its listener. unbind nulls every field and may run
 * only once per binding; a second call throws IllegalStateException.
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

public class WalletPayDetailActivity_ViewBinding implements Unbinder {
  private WalletPayDetailActivity target;

  private View llBackView;

  @UiThread
  public WalletPayDetailActivity_ViewBinding(final WalletPayDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and castView throws when the found view is
    // not a LinearLayout, so a layout without a usable back row fails here.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener drops repeated clicks arriving in quick succession, so a double
    // tap reaches onViewClicked, and so finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each remaining view is required and type-checked the same way; none of them gets a listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTransactionMoney = Utils.findRequiredViewAsType(source, R.id.tvTransactionMoney, "field 'tvTransactionMoney'", TextView.class);
    target.tvTransactionType = Utils.findRequiredViewAsType(source, R.id.tvTransactionType, "field 'tvTransactionType'", TextView.class);
    target.tvTransactionStatus = Utils.findRequiredViewAsType(source, R.id.tvTransactionStatus, "field 'tvTransactionStatus'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvMoneyType = Utils.findRequiredViewAsType(source, R.id.tvMoneyType, "field 'tvMoneyType'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
    target.tvBusinessType = Utils.findRequiredViewAsType(source, R.id.tvBusinessType, "field 'tvBusinessType'", TextView.class);
    target.tvTransactionNum = Utils.findRequiredViewAsType(source, R.id.tvTransactionNum, "field 'tvTransactionNum'", TextView.class);
    target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tvPayNum, "field 'tvPayNum'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletPayDetailActivity target = this.target;
    // A null target means unbind already ran; clearing it first makes any later call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvTransactionMoney = null;
    target.tvTransactionType = null;
    target.tvTransactionStatus = null;
    target.tvCreateTime = null;
    target.tvMoneyType = null;
    target.tvPayType = null;
    target.tvBusinessType = null;
    target.tvTransactionNum = null;
    target.tvPayNum = null;
    target.llRoot = null;

    // The listener captures target, so detaching it stops the back row from keeping the activity
    // reachable.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
