/*
 * Fills MenuScanActivity's eight view fields from the source view and nulls them in unbind. It
 * sets no click listeners; the activity attaches those itself in onAfterInit, after this binding
 * runs. Any missing id or wrong view type makes the constructor throw with the field named. unbind
 * clears the stored target first, so a second call throws IllegalStateException.
 */
package cn.beldeza.book.module.activity.MenuSacan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class MenuScanActivity_ViewBinding implements Unbinder {
  private MenuScanActivity target;

  @UiThread
  public MenuScanActivity_ViewBinding(MenuScanActivity target, View source) {
    // The target is stored so unbind can reach the same fields.
    this.target = target;

    // Each lookup names both the id and the expected widget class. A layout change that swaps a
    // Button for another view type fails here.
    target.btnScan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btnScan'", Button.class);
    target.btnHand = Utils.findRequiredViewAsType(source, R.id.btn_hand, "field 'btnHand'", Button.class);
    target.btnBookHome = Utils.findRequiredViewAsType(source, R.id.btn_book_home, "field 'btnBookHome'", Button.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.btnDonateCode = Utils.findRequiredViewAsType(source, R.id.btn_donate_code, "field 'btnDonateCode'", Button.class);
    target.tvDonateNum = Utils.findRequiredViewAsType(source, R.id.tv_donate_num, "field 'tvDonateNum'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuScanActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnScan = null;
    target.btnHand = null;
    target.btnBookHome = null;
    target.llBtn = null;
    target.btnDonateCode = null;
    target.tvDonateNum = null;
    target.linearLayout = null;
    target.llBack = null;
  }
}
