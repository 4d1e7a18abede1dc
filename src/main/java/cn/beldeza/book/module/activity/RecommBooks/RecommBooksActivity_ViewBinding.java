/*
 * Finds the four views that RecommBooksActivity declares with @BindView in the given root view and
 * assigns them to its fields. unbind later sets those fields to null again.
 */
package cn.beldeza.book.module.activity.RecommBooks;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class RecommBooksActivity_ViewBinding implements Unbinder {
  private RecommBooksActivity target;

  @UiThread
  public RecommBooksActivity_ViewBinding(RecommBooksActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.rvRecommBooks = Utils.findRequiredViewAsType(source, R.id.rvRecommBooks, "field 'rvRecommBooks'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommBooksActivity target = this.target;
    // Bindings can be cleared once; a second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecommBooks = null;
    target.ivBack = null;
    target.llRoot = null;
    target.llBack = null;
  }
}
