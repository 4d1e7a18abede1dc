/*
 * Looks up the ten views CheckDonateInfoActivity declares and assigns each to its field, then
 * nulls all ten in unbind so the activity stops holding views. Each lookup throws if its id is
 * absent from the layout or the view is not of the expected class, and the error text quotes the
 * field name. Unbinding works only once: target is cleared first, so a repeat call throws
 * IllegalStateException instead of nulling the fields again.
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
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class CheckDonateInfoActivity_ViewBinding implements Unbinder {
  private CheckDonateInfoActivity target;

  @UiThread
  public CheckDonateInfoActivity_ViewBinding(CheckDonateInfoActivity target, View source) {
    this.target = target;

    // Lookups run in declaration order, so the first missing id stops binding and leaves the later
    // fields null.
    target.ivBookPic = Utils.findRequiredViewAsType(source, R.id.iv_book_pic, "field 'ivBookPic'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_book_author, "field 'tvBookAuthor'", TextView.class);
    target.tvBookIsbn = Utils.findRequiredViewAsType(source, R.id.tv_book_isbn, "field 'tvBookIsbn'", TextView.class);
    target.tvBookPress = Utils.findRequiredViewAsType(source, R.id.tv_book_press, "field 'tvBookPress'", TextView.class);
    target.tvBookDate = Utils.findRequiredViewAsType(source, R.id.tv_book_date, "field 'tvBookDate'", TextView.class);
    target.tvBookAbstract = Utils.findRequiredViewAsType(source, R.id.tv_book_abstract, "field 'tvBookAbstract'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckDonateInfoActivity target = this.target;
    // Clearing this.target before the fields is what makes a second unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBookPic = null;
    target.tvBookName = null;
    target.tvBookAuthor = null;
    target.tvBookIsbn = null;
    target.tvBookPress = null;
    target.tvBookDate = null;
    target.tvBookAbstract = null;
    target.btnConfirm = null;
    target.imgBack = null;
    target.llBack = null;
  }
}
