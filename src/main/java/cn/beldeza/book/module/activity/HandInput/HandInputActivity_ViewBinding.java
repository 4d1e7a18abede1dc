/*
 * Connects HandInputActivity's annotated view fields to the views of its inflated layout and
 * disconnects them again. The constructor looks up each view by id in source and casts it to the
 * field's type. unbind nulls every field and the stored target, so it can run only once per
 * binding.
 */
package cn.beldeza.book.module.activity.HandInput;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class HandInputActivity_ViewBinding implements Unbinder {
  private HandInputActivity target;

  @UiThread
  public HandInputActivity_ViewBinding(HandInputActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted field name goes into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBookPic = Utils.findRequiredViewAsType(source, R.id.iv_book_pic, "field 'ivBookPic'", ImageView.class);
    target.edtBookName = Utils.findRequiredViewAsType(source, R.id.edt_book_name, "field 'edtBookName'", EditText.class);
    target.edtBookAuthor = Utils.findRequiredViewAsType(source, R.id.edt_book_author, "field 'edtBookAuthor'", EditText.class);
    target.edtBookIsbn = Utils.findRequiredViewAsType(source, R.id.edt_book_isbn, "field 'edtBookIsbn'", EditText.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", Button.class);
    target.edtAmount = Utils.findRequiredViewAsType(source, R.id.edt_amount, "field 'edtAmount'", EditText.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.btnAffirm = Utils.findRequiredViewAsType(source, R.id.btn_affirm, "field 'btnAffirm'", Button.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandInputActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, which is what makes the check above fail on a repeat call.
    this.target = null;

    target.tvTitle = null;
    target.ivBookPic = null;
    target.edtBookName = null;
    target.edtBookAuthor = null;
    target.edtBookIsbn = null;
    target.btnDel = null;
    target.edtAmount = null;
    target.btnAdd = null;
    target.btnAffirm = null;
    target.imgBack = null;
    target.llBack = null;
  }
}
