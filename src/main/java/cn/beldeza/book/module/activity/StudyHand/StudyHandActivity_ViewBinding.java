/*
 * Wires the activity to its layout: each annotated field gets the view with the matching id, cast
 * to the field's type. Five views (delete, add, change page, confirm, back) also get a click
 * listener that forwards to the activity's single onClick. Those five views are kept in their own
 * fields, so unbind can still remove their listeners after the activity's fields are nulled.
 * Construction must happen on the UI thread after the layout exists. unbind may run only once, and
 * it releases every view reference the activity holds.
 */
package cn.beldeza.book.module.activity.StudyHand;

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

import com.dorvator.tagview.TagCloudView;

public class StudyHandActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind nulls it to mark the bindings cleared.
   */
  private StudyHandActivity target;

  /**
   * Clickable views held so unbind can detach their listeners.
   */
  private View viewBtnDel;
  private View viewBtnAdd;
  private View viewTvChange;
  private View viewBtnAffirm;
  private View viewLlBack;

  /**
   * Looks up every bound view in source and attaches click forwarding.
   */
  @UiThread
  public StudyHandActivity_ViewBinding(final StudyHandActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted field name appears in
    // the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBookPic = Utils.findRequiredViewAsType(source, R.id.iv_book_pic, "field 'ivBookPic'", ImageView.class);
    target.edtBookName = Utils.findRequiredViewAsType(source, R.id.edt_book_name, "field 'edtBookName'", EditText.class);
    target.edtBookAuthor = Utils.findRequiredViewAsType(source, R.id.edt_book_author, "field 'edtBookAuthor'", EditText.class);
    target.edtBookIsbn = Utils.findRequiredViewAsType(source, R.id.edt_book_isbn, "field 'edtBookIsbn'", EditText.class);
    // Finding and casting are done as two steps, so the same view is stored, cast into the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onClick'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
    viewBtnDel = view;
    // The debouncing listener suppresses rapid repeat clicks before calling the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edtAmount = Utils.findRequiredViewAsType(source, R.id.edt_amount, "field 'edtAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onClick'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    viewTvChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_affirm, "field 'btnAffirm' and method 'onClick'");
    target.btnAffirm = Utils.castView(view, R.id.btn_affirm, "field 'btnAffirm'", Button.class);
    viewBtnAffirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Tag cloud whose checked positions confirm reads.
    target.tcvBook = Utils.findRequiredViewAsType(source, R.id.tcvBook, "field 'tcvBook'", TagCloudView.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
    target.studyHandNotFind = Utils.findRequiredViewAsType(source, R.id.study_hand_not_find, "field 'studyHandNotFind'", LinearLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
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
    StudyHandActivity target = this.target;
    // A second unbind throws rather than running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so the views are not held past unbinding.
    target.tvTitle = null;
    target.ivBookPic = null;
    target.edtBookName = null;
    target.edtBookAuthor = null;
    target.edtBookIsbn = null;
    target.btnDel = null;
    target.edtAmount = null;
    target.btnAdd = null;
    target.tvChange = null;
    target.btnAffirm = null;
    target.tcvBook = null;
    target.rlAll = null;
    target.studyHandNotFind = null;
    target.btnBack = null;
    target.llBack = null;

    // Removing the listeners breaks the link from each view back to the activity.
    viewBtnDel.setOnClickListener(null);
    viewBtnDel = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewTvChange.setOnClickListener(null);
    viewTvChange = null;
    viewBtnAffirm.setOnClickListener(null);
    viewBtnAffirm = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
