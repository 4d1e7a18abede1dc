/*
 * Binds twelve views of DonationDetailActivity's layout into its fields and releases them again.
 * The constructor finds each view by id under the given root and checks its type. unbind clears
 * the target, then nulls the same twelve fields.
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

public class DonationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Is null after unbind; this is how a repeated unbind is detected.
   */
  private DonationDetailActivity target;

  /**
   * Must run on the main thread. Each lookup throws if the id is missing under source or the view
   * has a different type, and the message names the field. Once this returns, every listed field
   * of the activity is set.
   */
  @UiThread
  public DonationDetailActivity_ViewBinding(DonationDetailActivity target, View source) {
    this.target = target;

    target.mConfirmDonate = Utils.findRequiredViewAsType(source, R.id.btn_confirm_donate, "field 'mConfirmDonate'", Button.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.ivBookPic = Utils.findRequiredViewAsType(source, R.id.iv_book_pic, "field 'ivBookPic'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_book_author, "field 'tvBookAuthor'", TextView.class);
    target.tvBookIsbn = Utils.findRequiredViewAsType(source, R.id.tv_book_isbn, "field 'tvBookIsbn'", TextView.class);
    target.tvBookPress = Utils.findRequiredViewAsType(source, R.id.tv_book_press, "field 'tvBookPress'", TextView.class);
    target.tvBookDate = Utils.findRequiredViewAsType(source, R.id.tv_book_date, "field 'tvBookDate'", TextView.class);
    target.tvBookAbstract = Utils.findRequiredViewAsType(source, R.id.tv_book_abstract, "field 'tvBookAbstract'", TextView.class);
    target.tvBookAmount = Utils.findRequiredViewAsType(source, R.id.tv_book_amount, "field 'tvBookAmount'", TextView.class);
  }

  /**
   * Overrides must call this. Reading and clearing the target first means a second call throws
   * "Bindings already cleared." instead of nulling fields on a released activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    DonationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConfirmDonate = null;
    target.llBack = null;
    target.tvTitle = null;
    target.imgBack = null;
    target.ivBookPic = null;
    target.tvBookName = null;
    target.tvBookAuthor = null;
    target.tvBookIsbn = null;
    target.tvBookPress = null;
    target.tvBookDate = null;
    target.tvBookAbstract = null;
    target.tvBookAmount = null;
  }
}
