/*
 * Binds the eight views of the contact-editing screen from a root view into the activity. Clicks
 * on the back row, the save button, the default-contact row and the delete label go to
 * onViewClicked, which switches on the view id. The constructor must run on the UI thread, with
 * every id present in source. unbind may run only once; it nulls the activity's fields and
 * detaches the four listeners.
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

public class LinkManEditActivity_ViewBinding implements Unbinder {
  private LinkManEditActivity target;

  private View llBackView;
  /**
   * Holds the view behind the activity's btnLinkManSave field, kept so that unbind can detach its
   * listener.
   */
  private View btnSaveView;
  private View llSetDefView;
  private View tvLinkManDelView;

  @UiThread
  public LinkManEditActivity_ViewBinding(final LinkManEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing from source.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Each debounced listener ignores a repeat tap until the current one has been handled, which
    // lowers the chance of a quick double tap sending save or delete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLinkManSave, "field 'btnLinkManSave' and method 'onViewClicked'");
    target.btnLinkManSave = Utils.castView(view, R.id.btnLinkManSave, "field 'btnLinkManSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Plain lookups; a view of the wrong class makes findRequiredViewAsType throw.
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
    // The delete label is a TextView but is wired to the same handler as the buttons.
    view = Utils.findRequiredView(source, R.id.tvLinkManDel, "field 'tvLinkManDel' and method 'onViewClicked'");
    target.tvLinkManDel = Utils.castView(view, R.id.tvLinkManDel, "field 'tvLinkManDel'", TextView.class);
    tvLinkManDelView = view;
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
    LinkManEditActivity target = this.target;
    // A second call to unbind throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.btnLinkManSave = null;
    target.edtLinkManName = null;
    target.edtLinkManPhone = null;
    target.ckbSetDef = null;
    target.tvSetDef = null;
    target.llSetDef = null;
    target.tvLinkManDel = null;

    // Removing the listeners drops the reference to the activity that each one captured.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    llSetDefView.setOnClickListener(null);
    llSetDefView = null;
    tvLinkManDelView.setOnClickListener(null);
    tvLinkManDelView = null;
  }
}
