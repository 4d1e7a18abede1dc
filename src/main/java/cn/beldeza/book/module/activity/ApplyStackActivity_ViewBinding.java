/*
 * Looks up ApplyStackActivity's eight view fields in the inflated layout by resource id and
 * assigns them; unbind sets them to null again. No clicks are bound here, because the activity
 * attaches its own listener to three of these views from initView.
 */
package cn.beldeza.book.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class ApplyStackActivity_ViewBinding implements Unbinder {
  private ApplyStackActivity target;

  @UiThread
  public ApplyStackActivity_ViewBinding(ApplyStackActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not a LinearLayout. Each of
    // the following lookups behaves the same way for its own type.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    target.edtArea = Utils.findRequiredViewAsType(source, R.id.edtArea, "field 'edtArea'", TextView.class);
    target.edtAddrDetail = Utils.findRequiredViewAsType(source, R.id.edtAddrDetail, "field 'edtAddrDetail'", EditText.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyStackActivity target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.btnSave = null;
    target.edtName = null;
    target.edtPhone = null;
    target.edtArea = null;
    target.edtAddrDetail = null;
    target.llRoot = null;
  }
}
