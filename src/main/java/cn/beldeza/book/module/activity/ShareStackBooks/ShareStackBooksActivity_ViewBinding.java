/*
 * Binds the share stack screen's views to the activity's fields by id, and routes clicks on the
 * back row and the tag-toggle row to onViewClicked. The constructor does every lookup. unbind
 * reverses them by clearing each field and removing the two click listeners, and it may run only
 * once.
 */
package cn.beldeza.book.module.activity.ShareStackBooks;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

import com.dorvator.tagview.TagCloudView;

public class ShareStackBooksActivity_ViewBinding implements Unbinder {
  private ShareStackBooksActivity target;

  /**
   * Kept only so that unbind can remove the listener set on it; tagDownView serves the same
   * purpose.
   */
  private View backView;

  private View tagDownView;

  @UiThread
  public ShareStackBooksActivity_ViewBinding(final ShareStackBooksActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id or the view has a different type.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on back reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStackName = Utils.findRequiredViewAsType(source, R.id.tvStackName, "field 'tvStackName'", TextView.class);
    target.tcvTags = Utils.findRequiredViewAsType(source, R.id.tcvTags, "field 'tcvTags'", TagCloudView.class);
    target.rvStackBooks = Utils.findRequiredViewAsType(source, R.id.rvStackBooks, "field 'rvStackBooks'", RecyclerView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.llNoBook = Utils.findRequiredViewAsType(source, R.id.llNoBook, "field 'llNoBook'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llTagDown, "field 'llTagDown' and method 'onViewClicked'");
    target.llTagDown = Utils.castView(view, R.id.llTagDown, "field 'llTagDown'", LinearLayout.class);
    tagDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNowTag = Utils.findRequiredViewAsType(source, R.id.tvNowTag, "field 'tvNowTag'", TextView.class);
    target.imgTagDown = Utils.findRequiredViewAsType(source, R.id.imgTagDown, "field 'imgTagDown'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareStackBooksActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.llBack = null;
    target.tvStackName = null;
    target.tcvTags = null;
    target.rvStackBooks = null;
    target.llRoot = null;
    target.llNoBook = null;
    target.llTagDown = null;
    target.tvNowTag = null;
    target.imgTagDown = null;

    // Removing the listeners drops the reference to the activity that they hold through the
    // captured target.
    backView.setOnClickListener(null);
    backView = null;
    tagDownView.setOnClickListener(null);
    tagDownView = null;
  }
}
