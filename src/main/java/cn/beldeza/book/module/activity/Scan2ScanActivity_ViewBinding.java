/*
 * Binds the scan screen's views to the fields of Scan2ScanActivity and routes clicks on the back
 * area, the take-book button and the search-book button to the activity's onClick(View). The
 * constructor finds each view by id, casts it to the field's type, and keeps the three clickable
 * views so that unbind can detach their listeners. unbind may run once: it clears the target, sets
 * every bound field on the activity to null and removes the three listeners, which also drops the
 * activity reference each listener captures.
 */
package cn.beldeza.book.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;
import cn.beldeza.book.R;

public class Scan2ScanActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null, which marks the bindings as cleared.
   */
  private Scan2ScanActivity target;

  /**
   * These are kept only so that unbind can remove the click listeners.
   */
  private View llBackView;
  private View btTakeBookView;
  private View btSearchBookView;

  @UiThread
  public Scan2ScanActivity_ViewBinding(Scan2ScanActivity target, View source) {
    this.target = target;

    View view;
    // The scanner view is looked up like any other view and must be a ZBarView, or the lookup
    // throws with the quoted field name.
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mQRCodeView'", ZBarView.class);
    target.tvScanTitle = Utils.findRequiredViewAsType(source, R.id.tv_scan_title, "field 'tvScanTitle'", TextView.class);
    // The lookup and the cast are separate so that the raw view can be stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same handler, which switches on p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_take_book, "field 'btTakeBook' and method 'onClick'");
    target.btTakeBook = Utils.castView(view, R.id.bt_take_book, "field 'btTakeBook'", Button.class);
    btTakeBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text labels are bound without listeners; only the buttons beside them take clicks.
    target.tvTakeBook = Utils.findRequiredViewAsType(source, R.id.tv_take_book, "field 'tvTakeBook'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_search_book, "field 'btSearchBook' and method 'onClick'");
    target.btSearchBook = Utils.castView(view, R.id.bt_search_book, "field 'btSearchBook'", Button.class);
    btSearchBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSearchBook = Utils.findRequiredViewAsType(source, R.id.tv_search_book, "field 'tvSearchBook'", TextView.class);
    // ll and llBtn are bound only as containers and get no listener.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Scan2ScanActivity target = this.target;
    // A second unbind throws here rather than working on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQRCodeView = null;
    target.tvScanTitle = null;
    target.llBack = null;
    target.btTakeBook = null;
    target.tvTakeBook = null;
    target.btSearchBook = null;
    target.tvSearchBook = null;
    target.ll = null;
    target.llBtn = null;

    // Detaching each listener lets the view stop holding the listener and, through it, the
    // activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btTakeBookView.setOnClickListener(null);
    btTakeBookView = null;
    btSearchBookView.setOnClickListener(null);
    btSearchBookView = null;
  }
}
