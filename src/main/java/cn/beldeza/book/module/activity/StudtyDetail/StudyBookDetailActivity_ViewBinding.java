/*
 * Connects a StudyBookDetailActivity to its inflated layout using Butter Knife. The constructor
 * finds each required view by ID under the given root, casts it to the declared widget type and
 * stores it in the activity's matching field. For clickable views it also attaches a debouncing
 * listener that forwards to the activity's single onClick(View). Views that carry a listener are
 * kept in this object's own fields so that unbind can detach them later. unbind may run only once;
 * afterwards the activity's view fields are null and the listeners are gone.
 */
package cn.beldeza.book.module.activity.StudtyDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class StudyBookDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private StudyBookDetailActivity target;

  /**
   * Each of these view fields is kept only so that unbind can remove its click listener; the
   * activity's own field for the same view is cleared separately.
   */
  private View otherChangeView;

  private View likeChangeView;

  private View collectionView;

  private View buyBookView;

  private View borrowView;

  private View shareView;

  private View backView;

  private View moreView;

  /**
   * Must run on the main thread once the layout exists. Any ID missing from source makes the
   * lookup throw, with the quoted field name in the message, so the layout and this field list
   * must stay in step.
   */
  @UiThread
  public StudyBookDetailActivity_ViewBinding(StudyBookDetailActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view between its lookup, its cast and the attaching of its
    // listener.
    View view;
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ivBookPic = Utils.findRequiredViewAsType(source, R.id.iv_book_pic, "field 'ivBookPic'", ImageView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_coll, "field 'ivCollection'", ImageView.class);
    target.tvBookAmount = Utils.findRequiredViewAsType(source, R.id.tv_book_amount, "field 'tvBookAmount'", TextView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    // Clickable views are looked up untyped first, so the same instance can be cast into the typed
    // field and also saved for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_other_change, "field 'tvOtherChange' and method 'onClick'");
    target.tvOtherChange = Utils.castView(view, R.id.tv_other_change, "field 'tvOtherChange'", TextView.class);
    otherChangeView = view;
    // Every listener forwards to the one onClick(View), which must tell the sources apart by the
    // ID of v; the debouncing base class drops a rapid second tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like_change, "field 'tvLikeChange' and method 'onClick'");
    target.tvLikeChange = Utils.castView(view, R.id.tv_like_change, "field 'tvLikeChange'", TextView.class);
    likeChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBookIsbn = Utils.findRequiredViewAsType(source, R.id.tv_book_isbn, "field 'tvBookIsbn'", TextView.class);
    target.tvBookPress = Utils.findRequiredViewAsType(source, R.id.tv_book_press, "field 'tvBookPress'", TextView.class);
    target.llBookDetail = Utils.findRequiredViewAsType(source, R.id.ll_book_detail, "field 'llBookDetail'", LinearLayout.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    target.llBrief = Utils.findRequiredViewAsType(source, R.id.ll_brief, "field 'llBrief'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onClick'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_book, "field 'tvBuyBook' and method 'onClick'");
    target.tvBuyBook = Utils.castView(view, R.id.tv_buy_book, "field 'tvBuyBook'", TextView.class);
    buyBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_borrow, "field 'tvBorrow' and method 'onClick'");
    target.tvBorrow = Utils.castView(view, R.id.tv_borrow, "field 'tvBorrow'", TextView.class);
    borrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both lists are only bound here; their adapters and layout managers are left to the activity.
    target.rvAlikeBook = Utils.findRequiredViewAsType(source, R.id.rvAlikeBook, "field 'rvAlikeBook'", RecyclerView.class);
    target.rvAuthorOtherBook = Utils.findRequiredViewAsType(source, R.id.rvAuthorOtherBook, "field 'rvAuthorOtherBook'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", ScrollView.class);
    target.llAuthorOther = Utils.findRequiredViewAsType(source, R.id.ll_author_other, "field 'llAuthorOther'", LinearLayout.class);
    target.llLikeBook = Utils.findRequiredViewAsType(source, R.id.ll_like_book, "field 'llLikeBook'", LinearLayout.class);
    target.studyBookNotFind = Utils.findRequiredViewAsType(source, R.id.study_book_not_find, "field 'studyBookNotFind'", LinearLayout.class);
    // btnBack gets a field but no listener; the back click is bound on llBack below instead.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_more is wired only for clicks: the activity has no field for it, so it is held only in
    // moreView.
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'onClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local before being cleared, so the view fields below can still be
    // nulled; a second call finds null and throws.
    StudyBookDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the views be collected even while the activity object lives
    // on.
    target.llTitle = null;
    target.ivBookPic = null;
    target.ivCollection = null;
    target.tvBookAmount = null;
    target.tvBookName = null;
    target.tvAuthor = null;
    target.tvOtherChange = null;
    target.tvLikeChange = null;
    target.tvBookIsbn = null;
    target.tvBookPress = null;
    target.llBookDetail = null;
    target.tvBrief = null;
    target.llBrief = null;
    target.llCollection = null;
    target.tvBuyBook = null;
    target.tvBorrow = null;
    target.rvAlikeBook = null;
    target.rvAuthorOtherBook = null;
    target.btnShare = null;
    target.llAll = null;
    target.llAuthorOther = null;
    target.llLikeBook = null;
    target.studyBookNotFind = null;
    target.btnBack = null;
    target.llBack = null;

    // Each anonymous listener holds a reference to the activity, so removing it breaks the link
    // from view to activity; this step uses only this object's saved views, not the fields cleared
    // above.
    otherChangeView.setOnClickListener(null);
    otherChangeView = null;
    likeChangeView.setOnClickListener(null);
    likeChangeView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    buyBookView.setOnClickListener(null);
    buyBookView = null;
    borrowView.setOnClickListener(null);
    borrowView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
