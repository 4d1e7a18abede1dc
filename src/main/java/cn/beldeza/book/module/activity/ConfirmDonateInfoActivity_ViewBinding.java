/*
 * Wires sixteen views of a ConfirmDonateInfoActivity layout into that activity's fields and later
 * releases them. The constructor looks each view up by id under the given root view and casts it
 * to the field's widget type. unbind nulls the same fields so the activity stops holding its
 * views. The binding keeps its target only between these two calls, and unbind can succeed once.
 */
package cn.beldeza.book.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class ConfirmDonateInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private ConfirmDonateInfoActivity target;

  /**
   * Must run on the main thread. Each lookup is required: if an id is absent under source or the
   * view has another type, the call throws with the quoted field name in its message. A layout
   * change that drops or retypes a view therefore fails here rather than later.
   */
  @UiThread
  public ConfirmDonateInfoActivity_ViewBinding(ConfirmDonateInfoActivity target, View source) {
    this.target = target;

    target.ivBookPic = Utils.findRequiredViewAsType(source, R.id.iv_book_pic, "field 'ivBookPic'", ImageView.class);
    target.tvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_book_author, "field 'tvBookAuthor'", TextView.class);
    target.tvPublishHouse = Utils.findRequiredViewAsType(source, R.id.tv_publish_house, "field 'tvPublishHouse'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.btnDonateAgain = Utils.findRequiredViewAsType(source, R.id.btn_donate_again, "field 'btnDonateAgain'", Button.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RelativeLayout.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvOut = Utils.findRequiredViewAsType(source, R.id.tv_out, "field 'tvOut'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llLl = Utils.findRequiredViewAsType(source, R.id.ll_ll, "field 'llLl'", LinearLayout.class);
    target.tvDonateCoed = Utils.findRequiredViewAsType(source, R.id.tv_donate_coed, "field 'tvDonateCoed'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  /**
   * Overrides must call this. The target is read and cleared before the fields are nulled, so a
   * second call finds null and throws instead of touching an activity that was already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    ConfirmDonateInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBookPic = null;
    target.tvBookAuthor = null;
    target.tvPublishHouse = null;
    target.tvPublishTime = null;
    target.btnDonateAgain = null;
    target.btnComplete = null;
    target.llBack = null;
    target.tvTitle = null;
    target.imgBack = null;
    target.rvTitle = null;
    target.tvBookName = null;
    target.tvOut = null;
    target.tvTime = null;
    target.llLl = null;
    target.tvDonateCoed = null;
    target.llBg = null;
  }
}
