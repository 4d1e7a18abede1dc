/*
 * Connects the view fields of CommentDetailActivity to the inflated layout and routes clicks on
 * llBack, btn_write, imgHeader and llPraise to its onViewClicked. The constructor looks up each
 * view and casts it to the field's type. For the four clickable views it also installs a
 * debouncing listener and keeps the view so that unbind can remove that listener. unbind may run
 * only once: it nulls every field on the activity and detaches the four listeners, after which the
 * binding holds no reference to the activity.
 */
package cn.beldeza.book.module.activity.CommentDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  private CommentDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener set on this view; the next three fields
   * serve the same purpose.
   */
  private View llBackView;
  private View btnWriteView;
  private View imgHeaderView;
  private View llPraiseView;

  @UiThread
  public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is found untyped first and then cast, because the same
    // view also gets a listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", Button.class);
    // The description names both the field and the method, so the error for a missing view
    // mentions both.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_write, "field 'btnWrite' and method 'onViewClicked'");
    target.btnWrite = Utils.castView(view, R.id.btn_write, "field 'btnWrite'", Button.class);
    btnWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views are found and cast in one step.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgHeader, "field 'imgHeader' and method 'onViewClicked'");
    target.imgHeader = Utils.castView(view, R.id.imgHeader, "field 'imgHeader'", ImageView.class);
    imgHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvCommentUseless = Utils.findRequiredViewAsType(source, R.id.tv_comment_useless, "field 'tvCommentUseless'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.imgEssences = Utils.findRequiredViewAsType(source, R.id.imgEssences, "field 'imgEssences'", ImageView.class);
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rlUserInfo, "field 'rlUserInfo'", RelativeLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.imgPraise = Utils.findRequiredViewAsType(source, R.id.imgPraise, "field 'imgPraise'", ImageView.class);
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tvPraiseNum, "field 'tvPraiseNum'", TextView.class);
    target.ivBookPic = Utils.findRequiredViewAsType(source, R.id.ivBookPic, "field 'ivBookPic'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'tvBookName'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llPraise, "field 'llPraise' and method 'onViewClicked'");
    target.llPraise = Utils.castView(view, R.id.llPraise, "field 'llPraise'", LinearLayout.class);
    llPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llScore = Utils.findRequiredViewAsType(source, R.id.llScore, "field 'llScore'", LinearLayout.class);
    target.slvAll = Utils.findRequiredViewAsType(source, R.id.slv_all, "field 'slvAll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailActivity target = this.target;
    // Calling unbind twice throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnBack = null;
    target.llBack = null;
    target.btnWrite = null;
    target.llTitle = null;
    target.imgHeader = null;
    target.tvUserName = null;
    target.tvCommentUseless = null;
    target.tvScore = null;
    target.imgEssences = null;
    target.rlUserInfo = null;
    target.tvComment = null;
    target.tvTime = null;
    target.imgPraise = null;
    target.tvPraiseNum = null;
    target.ivBookPic = null;
    target.tvBookName = null;
    target.tvAuthor = null;
    target.llPraise = null;
    target.llScore = null;
    target.slvAll = null;

    // The listeners are detached through the binding's own view references, which are separate
    // from the activity fields cleared above.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnWriteView.setOnClickListener(null);
    btnWriteView = null;
    imgHeaderView.setOnClickListener(null);
    imgHeaderView = null;
    llPraiseView.setOnClickListener(null);
    llPraiseView = null;
  }
}
