/*
 * Connects LogisticsInformationActivity's annotated fields to views found by id in the source
 * layout and routes clicks on llBack, ll_scan and btn_ok to its onViewClicked. The constructor
 * keeps those three clickable views so unbind can remove their listeners. unbind may run only
 * once; it nulls every bound field and detaches the listeners so the activity no longer holds its
 * views.
 */
package cn.beldeza.book.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class LogisticsInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind detects that and fails.
   */
  private LogisticsInformationActivity target;

  /**
   * Kept only to detach its listener in unbind; the same holds for the two fields below.
   */
  private View viewLlBack;

  private View viewLlScan;

  private View viewBtnOk;

  @UiThread
  public LogisticsInformationActivity_ViewBinding(final LogisticsInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, with a message naming both the field and the
    // click method that need it.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtLogisticsNum = Utils.findRequiredViewAsType(source, R.id.edt_logistics_num, "field 'edtLogisticsNum'", EditText.class);
    // imgScan and llRoot are only bound; taps reach onViewClicked through ll_scan, not through the
    // image.
    target.imgScan = Utils.findRequiredViewAsType(source, R.id.img_scan, "field 'imgScan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'llScan' and method 'onViewClicked'");
    target.llScan = Utils.castView(view, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    viewLlScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsInformationActivity target = this.target;
    // Fails on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.edtLogisticsNum = null;
    target.imgScan = null;
    target.llScan = null;
    target.llRoot = null;
    target.btnOk = null;

    // Removing the three listeners drops their references to the activity.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlScan.setOnClickListener(null);
    viewLlScan = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
