/*
 * Looks up the views of the library-card order detail screen inside a given root view and stores
 * them in the activity's fields. Clicks on the back row and on the edit, pay and paid-confirmation
 * buttons all go to the activity's single onViewClicked handler, which tells them apart by view
 * id. The constructor must run on the UI thread, and the layout must already hold every one of
 * these ids because each lookup is required. unbind undoes the work once: it clears the activity's
 * fields and detaches the four click listeners.
 */
package cn.beldeza.book.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class LibCardOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null so that a second call can be detected.
   */
  private LibCardOrderDetailActivity target;

  /**
   * The views that received click listeners, kept only so that unbind can detach them; views that
   * are only looked up need no such reference.
   */
  private View llBackView;
  private View btnEditView;
  private View btnPayView;
  private View btnPayedOkView;

  @UiThread
  public LibCardOrderDetailActivity_ViewBinding(final LibCardOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener ignores further clicks until the main thread has handled this one,
    // so a very fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These views are only looked up and cast; a view of the wrong class makes
    // findRequiredViewAsType throw instead of leaving a wrongly typed field.
    target.tvPaySuccessState = Utils.findRequiredViewAsType(source, R.id.tv_pay_success_state, "field 'tvPaySuccessState'", TextView.class);
    target.tvUnpayState = Utils.findRequiredViewAsType(source, R.id.tv_unpay_state, "field 'tvUnpayState'", TextView.class);
    target.tvLibName = Utils.findRequiredViewAsType(source, R.id.tv_lib_name, "field 'tvLibName'", TextView.class);
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tvOwnerName, "field 'tvOwnerName'", TextView.class);
    target.tvIDCardNO = Utils.findRequiredViewAsType(source, R.id.tvIDCardNO, "field 'tvIDCardNO'", TextView.class);
    target.tvOwnerSchool = Utils.findRequiredViewAsType(source, R.id.tvOwnerSchool, "field 'tvOwnerSchool'", TextView.class);
    target.tvGuardianName = Utils.findRequiredViewAsType(source, R.id.tvGuardianName, "field 'tvGuardianName'", TextView.class);
    target.tvGuardianPhone = Utils.findRequiredViewAsType(source, R.id.tvGuardianPhone, "field 'tvGuardianPhone'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    target.llDeliveryType = Utils.findRequiredViewAsType(source, R.id.llDeliveryType, "field 'llDeliveryType'", LinearLayout.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tvReceiverName, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tvReceiverPhone, "field 'tvReceiverPhone'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tvDeposit, "field 'tvDeposit'", TextView.class);
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tvExpress, "field 'tvExpress'", TextView.class);
    target.imgCertificates = Utils.findRequiredViewAsType(source, R.id.imgCertificates, "field 'imgCertificates'", ImageView.class);
    // The edit button follows the same pattern as the back row, and so do the pay and
    // paid-confirmation buttons below; all of them share one handler.
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onViewClicked'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llUnpayBtn = Utils.findRequiredViewAsType(source, R.id.ll_unpay_btn, "field 'llUnpayBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_payed_ok, "field 'btnPayedOk' and method 'onViewClicked'");
    target.btnPayedOk = Utils.castView(view, R.id.btn_payed_ok, "field 'btnPayedOk'", Button.class);
    btnPayedOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LibCardOrderDetailActivity target = this.target;
    // A second call to unbind throws here, before anything is cleared again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding stops referring to the activity at once.
    this.target = null;

    target.llBack = null;
    target.tvPaySuccessState = null;
    target.tvUnpayState = null;
    target.tvLibName = null;
    target.tvOwnerName = null;
    target.tvIDCardNO = null;
    target.tvOwnerSchool = null;
    target.tvGuardianName = null;
    target.tvGuardianPhone = null;
    target.tvAddr = null;
    target.llDeliveryType = null;
    target.tvReceiverName = null;
    target.tvReceiverPhone = null;
    target.tvDeposit = null;
    target.tvExpress = null;
    target.imgCertificates = null;
    target.btnEdit = null;
    target.btnPay = null;
    target.llUnpayBtn = null;
    target.btnPayedOk = null;

    // Each anonymous listener captures target, so removing the listeners keeps a view that
    // outlives the activity from keeping the activity reachable.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    btnPayedOkView.setOnClickListener(null);
    btnPayedOkView = null;
  }
}
