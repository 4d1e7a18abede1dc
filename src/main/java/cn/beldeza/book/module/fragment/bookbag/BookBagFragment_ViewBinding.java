/*
 * Butter Knife binding for BookBagFragment: the constructor finds each required view by id under
 * the given root view and stores it in the fragment field of the same name. unbind() clears those
 * same fields and drops the fragment reference, so it must follow the constructor and can run only
 * once per instance.
 */
package cn.beldeza.book.module.fragment.bookbag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class BookBagFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null in unbind() to mark the bindings as cleared.
   */
  private BookBagFragment target;

  @UiThread
  public BookBagFragment_ViewBinding(BookBagFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name is only used in that error message.
    target.rlMsg = Utils.findRequiredViewAsType(source, R.id.rlMsg, "field 'rlMsg'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.llLogin, "field 'llLogin'", LinearLayout.class);
    target.llCloseNotify = Utils.findRequiredViewAsType(source, R.id.llCloseNotify, "field 'llCloseNotify'", LinearLayout.class);
    target.elvBooks = Utils.findRequiredViewAsType(source, R.id.elvBooks, "field 'elvBooks'", ExpandableListView.class);
    target.tvCheckedNum = Utils.findRequiredViewAsType(source, R.id.tvCheckedNum, "field 'tvCheckedNum'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    // The layout id uses a different name from the field; the id decides which view is found.
    target.btnBorrowBook = Utils.findRequiredViewAsType(source, R.id.btn_borrow_book, "field 'btnBorrowBook'", TextView.class);
    target.llNotify = Utils.findRequiredViewAsType(source, R.id.llNotify, "field 'llNotify'", LinearLayout.class);
    target.llBagEmpty = Utils.findRequiredViewAsType(source, R.id.ll_bag_empty, "field 'llBagEmpty'", LinearLayout.class);
    target.rlMng = Utils.findRequiredViewAsType(source, R.id.rlMng, "field 'rlMng'", RelativeLayout.class);
    target.tvMng = Utils.findRequiredViewAsType(source, R.id.tvMng, "field 'tvMng'", TextView.class);
    target.tvCheckedDelNum = Utils.findRequiredViewAsType(source, R.id.tvCheckedDelNum, "field 'tvCheckedDelNum'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.llSubmit, "field 'llSubmit'", LinearLayout.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
    target.tvUnreadFlag = Utils.findRequiredViewAsType(source, R.id.tvUnreadFlag, "field 'tvUnreadFlag'", TextView.class);
    // Bound as a plain View, so no type check is made for this one.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BookBagFragment target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // fragment.
    this.target = null;

    // Clearing every field lets the views be collected while the fragment object lives on.
    target.rlMsg = null;
    target.llContent = null;
    target.llLogin = null;
    target.llCloseNotify = null;
    target.elvBooks = null;
    target.tvCheckedNum = null;
    target.btnSubmit = null;
    target.tvTip = null;
    target.btnBorrowBook = null;
    target.llNotify = null;
    target.llBagEmpty = null;
    target.rlMng = null;
    target.tvMng = null;
    target.tvCheckedDelNum = null;
    target.btnDelete = null;
    target.llDelete = null;
    target.llSubmit = null;
    target.llAll = null;
    target.tvUnreadFlag = null;
    target.line = null;
  }
}
