/*
 * Connects SignatureActivity to its inflated layout. All seven views are looked up and stored on
 * the target. The save button and llBack also get debouncing listeners that forward to onClick.
 * unbind nulls every field, detaches both listeners and throws if it has already run.
 */
package cn.beldeza.book.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class SignatureActivity_ViewBinding implements Unbinder {
  private SignatureActivity target;

  /**
   * Kept so unbind can detach the two listeners after the target fields have been cleared.
   */
  private View saveView;
  private View backView;

  @UiThread
  public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The debounced listener means a quick double tap on save sends only one updateProfile
    // request.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
      target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
      saveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'etSignature'", EditText.class);
    target.tvCharacterNum = Utils.findRequiredViewAsType(source, R.id.tv_character_num, "field 'tvCharacterNum'", TextView.class);
    // btnBack is bound without a listener; the onClick back case is reached through llBack.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onClick'");
      target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignatureActivity target = this.target;
    // Guards against a second unbind, which would otherwise detach listeners from views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnSave = null;
    target.llTitle = null;
    target.etSignature = null;
    target.tvCharacterNum = null;
    target.btnBack = null;
    target.llBack = null;

      saveView.setOnClickListener(null);
      saveView = null;
      backView.setOnClickListener(null);
      backView = null;
  }
}
