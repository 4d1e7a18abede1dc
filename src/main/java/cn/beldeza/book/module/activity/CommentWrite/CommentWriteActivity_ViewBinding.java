/*
 * Binds the annotated views of CommentWriteActivity: the constructor looks each one up by id in
 * the source view, casts it to its field type and stores it on the activity, and unbind clears
 * them again. llScore is not among them, because initView looks it up itself.
 */
package cn.beldeza.book.module.activity.CommentWrite;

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
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class CommentWriteActivity_ViewBinding implements Unbinder {
  private CommentWriteActivity target;

  @UiThread
  public CommentWriteActivity_ViewBinding(CommentWriteActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted field name goes into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", Button.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.tvRefer = Utils.findRequiredViewAsType(source, R.id.tv_refer, "field 'tvRefer'", TextView.class);
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.llSubmit, "field 'llSubmit'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.edtText = Utils.findRequiredViewAsType(source, R.id.edtText, "field 'edtText'", EditText.class);
    target.imgBookPic = Utils.findRequiredViewAsType(source, R.id.imgBookPic, "field 'imgBookPic'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'tvBookName'", TextView.class);
    target.tvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tvBookAuthor, "field 'tvBookAuthor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentWriteActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once it is unbound.
    target.tvTitle = null;
    target.btnBack = null;
    target.llBack = null;
    target.tvRefer = null;
    target.llSubmit = null;
    target.llTitle = null;
    target.tvScore = null;
    target.edtText = null;
    target.imgBookPic = null;
    target.tvBookName = null;
    target.tvBookAuthor = null;
  }
}
