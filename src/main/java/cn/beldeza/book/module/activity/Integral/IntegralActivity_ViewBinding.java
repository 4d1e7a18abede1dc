/*
 * Connects IntegralActivity's view fields to its layout and routes clicks on llBack and
 * llIntegralRule to onViewClicked. The two clickable views are also kept in fields of their own so
 * that unbind can remove their listeners. Before that, unbind nulls every activity field, which
 * drops the references the binding holds into the screen.
 */
package cn.beldeza.book.module.activity.Integral;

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

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  private View llBackView;

  private View llIntegralRuleView;

  @UiThread
  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first, so one lookup serves both the cast into the field and the click
    // listener. The message names the field and the method for the error thrown when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched, so
    // a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llIntegralRule, "field 'llIntegralRule' and method 'onViewClicked'");
    target.llIntegralRule = Utils.castView(view, R.id.llIntegralRule, "field 'llIntegralRule'", LinearLayout.class);
    llIntegralRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llWalletMoney = Utils.findRequiredViewAsType(source, R.id.llWalletMoney, "field 'llWalletMoney'", LinearLayout.class);
    target.rcvIntegral = Utils.findRequiredViewAsType(source, R.id.rcvIntegral, "field 'rcvIntegral'", RecyclerView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralActivity target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvIntegral = null;
    target.llIntegralRule = null;
    target.llWalletMoney = null;
    target.rcvIntegral = null;
    target.llRoot = null;

    // Removing the listeners stops these anonymous listeners, which capture target, from calling
    // into the activity after unbind.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llIntegralRuleView.setOnClickListener(null);
    llIntegralRuleView = null;
  }
}
