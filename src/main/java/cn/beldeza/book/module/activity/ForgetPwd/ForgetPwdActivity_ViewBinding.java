/*
 * Connects the recovery screen's layout views to the activity's fields and sends clicks on the
 * next, send and back views to onViewClicked. The constructor looks up each view by id, stores it
 * in the target, and wraps each click handler in a debouncing listener. unbind nulls every field
 * and removes those listeners, and it may run only once.
 */
package cn.beldeza.book.module.activity.ForgetPwd;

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

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as released.
   */
  private ForgetPwdActivity target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View view2131689820;

  private View view2131689709;

  private View view2131689671;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when a view is missing or of the
    // wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.imgPhoneRight = Utils.findRequiredViewAsType(source, R.id.img_phone_right, "field 'imgPhoneRight'", ImageView.class);
    target.imgPhoneError = Utils.findRequiredViewAsType(source, R.id.img_phone_error, "field 'imgPhoneError'", ImageView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    view2131689820 = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Setting a click listener replaces any earlier one on the same view, so whichever of this and
    // another listener on bt_send is set last receives its clicks.
    view = Utils.findRequiredView(source, R.id.bt_send, "field 'btSend' and method 'onViewClicked'");
    target.btSend = Utils.castView(view, R.id.bt_send, "field 'btSend'", Button.class);
    view2131689709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    view2131689671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llTitle = null;
    target.etPhone = null;
    target.imgPhoneRight = null;
    target.imgPhoneError = null;
    target.etCode = null;
    target.btNext = null;
    target.btSend = null;
    target.btnBack = null;
    target.llBack = null;

    // Listeners are removed so the views no longer call back into the released activity.
    view2131689820.setOnClickListener(null);
    view2131689820 = null;
    view2131689709.setOnClickListener(null);
    view2131689709 = null;
    view2131689671.setOnClickListener(null);
    view2131689671 = null;
  }
}
