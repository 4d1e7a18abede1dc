/*
 * Binds the views of SearchBookActivity and releases them. The constructor looks up each view by
 * id in the source view and assigns it to the matching field, and unbind clears those fields
 * again. The fields it fills are the ones marked @BindView in the activity, so a field added there
 * needs both a lookup and a null assignment here.
 */
package cn.beldeza.book.module.activity.SearchBook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

import com.dorvator.tagview.TagCloudView;

public class SearchBookActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private SearchBookActivity target;

  @UiThread
  public SearchBookActivity_ViewBinding(SearchBookActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type raises an error whose text
    // names the field, for example field 'etSearch'.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llClear = Utils.findRequiredViewAsType(source, R.id.llClear, "field 'llClear'", LinearLayout.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    target.tcvHistory = Utils.findRequiredViewAsType(source, R.id.tcvHistory, "field 'tcvHistory'", TagCloudView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    target.llTags = Utils.findRequiredViewAsType(source, R.id.llTags, "field 'llTags'", LinearLayout.class);
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rvResult, "field 'rvResult'", RecyclerView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.llResult, "field 'llResult'", LinearLayout.class);
    target.llFresh = Utils.findRequiredViewAsType(source, R.id.llFresh, "field 'llFresh'", LinearLayout.class);
    target.tcvHot = Utils.findRequiredViewAsType(source, R.id.tcvHot, "field 'tcvHot'", TagCloudView.class);
    target.tvClasses = Utils.findRequiredViewAsType(source, R.id.tv_classes, "field 'tvClasses'", TextView.class);
    target.llClasses = Utils.findRequiredViewAsType(source, R.id.ll_classes, "field 'llClasses'", LinearLayout.class);
    target.tvSearchLib = Utils.findRequiredViewAsType(source, R.id.tvSearchLib, "field 'tvSearchLib'", TextView.class);
    target.llSearchLib = Utils.findRequiredViewAsType(source, R.id.llSearchLib, "field 'llSearchLib'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBookActivity target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the assignments below go through the local copy.
    this.target = null;

    // Every bound field is set to null, so the activity no longer holds references to these views.
    target.etSearch = null;
    target.llTitle = null;
    target.llBack = null;
    target.llSearch = null;
    target.llClear = null;
    target.btnSearch = null;
    target.tvClear = null;
    target.tcvHistory = null;
    target.tvChange = null;
    target.llTags = null;
    target.rvResult = null;
    target.llResult = null;
    target.llFresh = null;
    target.tcvHot = null;
    target.tvClasses = null;
    target.llClasses = null;
    target.tvSearchLib = null;
    target.llSearchLib = null;
  }
}
