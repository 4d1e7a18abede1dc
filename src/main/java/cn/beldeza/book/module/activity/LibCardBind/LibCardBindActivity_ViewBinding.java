/*
 * Connects LibCardBindActivity's view fields to the views of its layout by id and sends clicks on
 * five of them to the activity's onViewClicked. The constructor runs every lookup and listener
 * setup once against the given root view, and unbind reverses both, so the views no longer
 * reference the activity. The fields for the clickable views exist only so unbind can detach their
 * listeners.
 */
package cn.beldeza.book.module.activity.LibCardBind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class LibCardBindActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that the bindings are already cleared.
   */
  private LibCardBindActivity target;

  /**
   * The five views that carry click listeners, kept so unbind can remove them.
   */
  private View llBackView;
  private View rlLibView;
  private View llScanView;
  private View btnBindView;
  private View rvLibTypeView;

  /**
   * findRequiredView throws if an id is missing from the layout, and castView throws if the view
   * is not of the expected class, so a layout change that drops or retypes one of these views
   * fails here at binding time.
   */
  @UiThread
  public LibCardBindActivity_ViewBinding(final LibCardBindActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on back or bind
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLib, "field 'rlLib' and method 'onViewClicked'");
    target.rlLib = Utils.castView(view, R.id.rlLib, "field 'rlLib'", RelativeLayout.class);
    rlLibView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers use findRequiredViewAsType, which combines the lookup and the
    // cast in one call.
    target.edtLibCardNum = Utils.findRequiredViewAsType(source, R.id.edt_lib_card_num, "field 'edtLibCardNum'", EditText.class);
    target.imgScan = Utils.findRequiredViewAsType(source, R.id.img_scan, "field 'imgScan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'llScan' and method 'onViewClicked'");
    target.llScan = Utils.castView(view, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    llScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtLibCardPwd = Utils.findRequiredViewAsType(source, R.id.edt_lib_card_pwd, "field 'edtLibCardPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_lib_card, "field 'btnBindLibCard' and method 'onViewClicked'");
    target.btnBindLibCard = Utils.castView(view, R.id.btn_bind_lib_card, "field 'btnBindLibCard'", Button.class);
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLib = Utils.findRequiredViewAsType(source, R.id.tv_lib, "field 'tvLib'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.tvLibType = Utils.findRequiredViewAsType(source, R.id.tv_lib_type, "field 'tvLibType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rvLibType, "field 'rvLibType' and method 'onViewClicked'");
    target.rvLibType = Utils.castView(view, R.id.rvLibType, "field 'rvLibType'", RelativeLayout.class);
    rvLibTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtIdCard = Utils.findRequiredViewAsType(source, R.id.edt_id_card, "field 'edtIdCard'", EditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibCardBindActivity target = this.target;
    // A second unbind call throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.rlLib = null;
    target.edtLibCardNum = null;
    target.imgScan = null;
    target.llScan = null;
    target.edtLibCardPwd = null;
    target.btnBindLibCard = null;
    target.tvLib = null;
    target.tvTips = null;
    target.llRoot = null;
    target.tvLibType = null;
    target.rvLibType = null;
    target.edtIdCard = null;
    target.edtName = null;

    // Removing the listeners drops the last references from these views to the activity held in
    // the listener closures.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlLibView.setOnClickListener(null);
    rlLibView = null;
    llScanView.setOnClickListener(null);
    llScanView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
    rvLibTypeView.setOnClickListener(null);
    rvLibTypeView = null;
  }
}
