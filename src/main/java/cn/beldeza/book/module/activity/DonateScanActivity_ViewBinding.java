/*
 * Binds the scanner view and the title text of DonateScanActivity by id, and nulls both on unbind
 * so the activity no longer holds them.
 */
package cn.beldeza.book.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;
import cn.beldeza.book.R;

public class DonateScanActivity_ViewBinding implements Unbinder {
  private DonateScanActivity target;

  @UiThread
  public DonateScanActivity_ViewBinding(DonateScanActivity target, View source) {
    this.target = target;

    // The view must exist and be a ZBarView, or construction throws.
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mQRCodeView'", ZBarView.class);
    target.tvScanTitle = Utils.findRequiredViewAsType(source, R.id.tv_scan_title, "field 'tvScanTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DonateScanActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQRCodeView = null;
    target.tvScanTitle = null;
  }
}
