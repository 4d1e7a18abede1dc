/*
 * Binds the views of the contact-creation screen from a root view into the activity's fields.
 * Clicks on the back row, the save button and the default-contact row are forwarded to the
 * activity's onViewClicked. The constructor must run on the UI thread, with all seven ids present
 * in source. unbind may run only once; it clears those fields and removes the three click
 * listeners.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class LinkManAddActivity_ViewBinding implements Unbinder {
  private LinkManAddActivity target;

  /**
   * Kept only so that unbind can detach the click listeners later.
   */
  private View llBackView;
  private View btnLinkManSaveView;
  private View llSetDefView;

  @UiThread
  public LinkManAddActivity_ViewBinding(final LinkManAddActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, and the message names the field and the method.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The listener is debounced, so a quick second tap is ignored until the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLinkManSave, "field 'btnLinkManSave' and method 'onViewClicked'");
    target.btnLinkManSave = Utils.castView(view, R.id.btnLinkManSave, "field 'btnLinkManSave'", Button.class);
    btnLinkManSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These views get no listeners; a view of the wrong class makes the typed lookup throw.
    target.edtLinkManName = Utils.findRequiredViewAsType(source, R.id.edtLinkManName, "field 'edtLinkManName'", EditText.class);
    target.edtLinkManPhone = Utils.findRequiredViewAsType(source, R.id.edtLinkManPhone, "field 'edtLinkManPhone'", EditText.class);
    target.ckbSetDef = Utils.findRequiredViewAsType(source, R.id.ckbSetDef, "field 'ckbSetDef'", CheckBox.class);
    target.tvSetDef = Utils.findRequiredViewAsType(source, R.id.tvSetDef, "field 'tvSetDef'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSetDef, "field 'llSetDef' and method 'onViewClicked'");
    target.llSetDef = Utils.castView(view, R.id.llSetDef, "field 'llSetDef'", LinearLayout.class);
    llSetDefView = view;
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
    LinkManAddActivity target = this.target;
    // A second call to unbind throws before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.btnLinkManSave = null;
    target.edtLinkManName = null;
    target.edtLinkManPhone = null;
    target.ckbSetDef = null;
    target.tvSetDef = null;
    target.llSetDef = null;

    // The listeners capture the activity, so they are removed to stop the views keeping it alive.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnLinkManSaveView.setOnClickListener(null);
    btnLinkManSaveView = null;
    llSetDefView.setOnClickListener(null);
    llSetDefView = null;
  }
}
