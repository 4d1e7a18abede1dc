/*
 * Looks up the ten views of AddAddrActivity in the inflated layout and assigns them to its fields,
 * and clears them all on unbind. Every lookup is required: Utils.findRequiredViewAsType throws
 * when the id is absent or the view has another type. edtArea is bound as a TextView to match its
 * field. The field names differ from the ids in two places: btn_save fills btnSave and tv_title
 * fills tvTitle. unbind can run once; a second call throws IllegalStateException.
 */
package cn.beldeza.book.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class AddAddrActivity_ViewBinding implements Unbinder {
  private AddAddrActivity target;

  @UiThread
  public AddAddrActivity_ViewBinding(AddAddrActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.edtReceiverName = Utils.findRequiredViewAsType(source, R.id.edtReceiverName, "field 'edtReceiverName'", EditText.class);
    target.edtReceiverPhone = Utils.findRequiredViewAsType(source, R.id.edtReceiverPhone, "field 'edtReceiverPhone'", EditText.class);
    target.edtArea = Utils.findRequiredViewAsType(source, R.id.edtArea, "field 'edtArea'", TextView.class);
    target.edtAddrDetail = Utils.findRequiredViewAsType(source, R.id.edtAddrDetail, "field 'edtAddrDetail'", EditText.class);
    target.ckbSetDef = Utils.findRequiredViewAsType(source, R.id.ckbSetDef, "field 'ckbSetDef'", CheckBox.class);
    target.llSetDef = Utils.findRequiredViewAsType(source, R.id.llSetDef, "field 'llSetDef'", LinearLayout.class);
    target.tvSetDef = Utils.findRequiredViewAsType(source, R.id.tvSetDef, "field 'tvSetDef'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind fails the check above.
    this.target = null;

    target.llBack = null;
    target.edtReceiverName = null;
    target.edtReceiverPhone = null;
    target.edtArea = null;
    target.edtAddrDetail = null;
    target.ckbSetDef = null;
    target.llSetDef = null;
    target.tvSetDef = null;
    target.btnSave = null;
    target.tvTitle = null;
  }
}
