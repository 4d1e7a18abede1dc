/*
 * Looks up the RecyclerView and back button for DonateNoOneActivity by id, assigns them to its
 * fields, and clears both fields on unbind.
 */
package cn.beldeza.book.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class DonateNoOneActivity_ViewBinding implements Unbinder {
  private DonateNoOneActivity target;

  @UiThread
  public DonateNoOneActivity_ViewBinding(DonateNoOneActivity target, View source) {
    this.target = target;

    // A missing or differently typed view throws here, and the message names the field.
    target.rvDonateCode = Utils.findRequiredViewAsType(source, R.id.rv_donate_code, "field 'rvDonateCode'", RecyclerView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DonateNoOneActivity target = this.target;
    // Clearing the target before nulling makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDonateCode = null;
    target.llBack = null;
  }
}
