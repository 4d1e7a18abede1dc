/*
 * Looks up the six views of CommentListActivity by id, stores them in its fields, and clears them
 * again on unbind.
 */
package cn.beldeza.book.module.activity.CommentList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class CommentListActivity_ViewBinding implements Unbinder {
  private CommentListActivity target;

  /**
   * Each lookup searches source for the id and casts the view to the field's type. The quoted
   * string names that field for error reporting.
   */
  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'tvBookName'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    target.llBookname = Utils.findRequiredViewAsType(source, R.id.ll_bookname, "field 'llBookname'", LinearLayout.class);
    target.imgWriteComment = Utils.findRequiredViewAsType(source, R.id.imgWriteComment, "field 'imgWriteComment'", ImageView.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rvComments, "field 'rvComments'", RecyclerView.class);
  }

  /**
   * Can run only once: a second call finds target null and throws. Setting the fields to null
   * drops the activity's references to its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvBookName = null;
    target.tvAuthor = null;
    target.llBookname = null;
    target.imgWriteComment = null;
    target.rvComments = null;
  }
}
