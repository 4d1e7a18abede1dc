/*
 * Binds BookDetailActivity's view fields to views in its layout through ButterKnife, and later
 * clears them. The constructor looks up each resource ID under the given root view, casts the view
 * to the field's type and stores it directly in the activity. unbind then sets those same fields
 * back to null. The only state is the activity reference, which stays non-null from construction
 * until the first unbind, so unbind can succeed exactly once per binding.
 */
package cn.beldeza.book.module.activity.BookDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

/**
 * Implementing Unbinder lets the owner keep this object and release every bound field with one
 * unbind call, without knowing which fields exist.
 */
public class BookDetailActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity until unbind; null afterwards, which is how a repeated unbind is
     * detected.
     */
    private BookDetailActivity activity;

    /**
     * Must run on the main thread; the lookups run in this order, so if any required ID is absent
     * or has the wrong class, the call throws and the activity keeps the fields already assigned
     * above that point.
     */
    @UiThread
    public BookDetailActivity_ViewBinding(BookDetailActivity activity, View view) {
        this.activity = activity;

        // findRequiredViewAsType searches the subtree of view for the ID and casts the result to
        // the given class; the quoted string only names the field in the exception message if that
        // fails.
        activity.llTitle = Utils.findRequiredViewAsType(view, R.id.llTitle, "field 'llTitle'",
                LinearLayout.class);
        activity.imgBookPic = Utils.findRequiredViewAsType(view, R.id.imgBookPic, "field 'imgBookPic'",
                ImageView.class);
        activity.tvBookName = Utils.findRequiredViewAsType(view, R.id.tvBookName, "field 'tvBookName'",
                TextView.class);
        activity.tvAuthor = Utils.findRequiredViewAsType(view, R.id.tvAuthor, "field 'tvAuthor'",
                TextView.class);
        activity.llBook = Utils.findRequiredViewAsType(view, R.id.llBook, "field 'llBook'",
                LinearLayout.class);
        activity.llBookLoad = Utils.findRequiredViewAsType(view, R.id.llBookLoad, "field 'llBookLoad'",
                LinearLayout.class);
        activity.tvBrief = Utils.findRequiredViewAsType(view, R.id.tvBrief, "field 'tvBrief'",
                TextView.class);
        activity.llBrief = Utils.findRequiredViewAsType(view, R.id.llBrief, "field 'llBrief'",
                LinearLayout.class);
        activity.tvByBook = Utils.findRequiredViewAsType(view, R.id.tvByBook, "field 'tvByBook'",
                TextView.class);
        activity.tvBorrow = Utils.findRequiredViewAsType(view, R.id.tvBorrow, "field 'tvBorrow'",
                TextView.class);
        activity.imgHeader = Utils.findRequiredViewAsType(view, R.id.imgHeader, "field 'imgHeader'",
                ImageView.class);
        activity.tvUserName = Utils.findRequiredViewAsType(view, R.id.tvUserName, "field 'tvUserName'",
                TextView.class);
        activity.tvScoreInfo = Utils.findRequiredViewAsType(view, R.id.tvScoreInfo, "field 'tvScoreInfo'",
                TextView.class);
        activity.tvItemScore = Utils.findRequiredViewAsType(view, R.id.tvItemScore, "field 'tvItemScore'",
                TextView.class);
        // The layout ID here is imgEssences while the field is imgEssence; the message string
        // follows the field name, not the ID.
        activity.imgEssence = Utils.findRequiredViewAsType(view, R.id.imgEssences, "field 'imgEssence'",
                ImageView.class);
        activity.tvComment = Utils.findRequiredViewAsType(view, R.id.tvComment, "field 'tvComment'",
                TextView.class);
        activity.tvCommentTime = Utils.findRequiredViewAsType(view, R.id.tvCommentTime, "field 'tvCommentTime'",
                TextView.class);
        activity.tvCommentPraiseNum = Utils.findRequiredViewAsType(view, R.id.tvCommentPraiseNum, "field 'tvCommentPraiseNum'",
                TextView.class);
        activity.llCommentPraise = Utils.findRequiredViewAsType(view, R.id.llCommentPraise, "field 'llCommentPraise'",
                LinearLayout.class);
        activity.tvAllComment = Utils.findRequiredViewAsType(view, R.id.tvAllComment, "field 'tvAllComment'",
                TextView.class);
        activity.tvWriteComment = Utils.findRequiredViewAsType(view, R.id.tvWriteComment, "field 'tvWriteComment'",
                TextView.class);
        // Snake_case layout IDs such as tv_like_change still go to camelCase fields; each
        // ID-to-field pair is fixed here, so renaming either side means editing this line.
        activity.tvLikeChange = Utils.findRequiredViewAsType(view, R.id.tv_like_change, "field 'tvLikeChange'",
                TextView.class);
        activity.tvColl = Utils.findRequiredViewAsType(view, R.id.tv_coll, "field 'tvColl'",
                TextView.class);
        activity.tvAuthorOther = Utils.findRequiredViewAsType(view, R.id.tv_author_other, "field 'tvAuthorOther'",
                TextView.class);
        activity.llCommentPraiseBtns = Utils.findRequiredViewAsType(view, R.id.llCommentPraiseBtns, "field 'llCommentPraiseBtns'",
                LinearLayout.class);
        activity.llComment = Utils.findRequiredViewAsType(view, R.id.llComment, "field 'llComment'",
                LinearLayout.class);
        activity.rvAlikeBook = Utils.findRequiredViewAsType(view, R.id.rvAlikeBook, "field 'rvAlikeBook'",
                RecyclerView.class);
        activity.rvAuthorOtherBook = Utils.findRequiredViewAsType(view, R.id.rvAuthorOtherBook, "field 'rvAuthorOtherBook'",
                RecyclerView.class);
        // The class argument must match the view's real type in the layout; here llRoot receives a
        // ScrollView, so declaring a different type on either side makes the cast fail at bind
        // time.
        activity.llRoot = Utils.findRequiredViewAsType(view, R.id.llRoot, "field 'llRoot'",
                ScrollView.class);
        activity.ivColl = Utils.findRequiredViewAsType(view, R.id.iv_coll, "field 'ivColl'",
                ImageView.class);
        activity.llCollection = Utils.findRequiredViewAsType(view, R.id.ll_collection, "field 'llCollection'",
                LinearLayout.class);
        activity.llBack = Utils.findRequiredViewAsType(view, R.id.llBack, "field 'llBack'",
                LinearLayout.class);
        activity.btnBookBag = Utils.findRequiredViewAsType(view, R.id.btnBookBag, "field 'btnBookBag'",
                ImageView.class);
        activity.llBookBag = Utils.findRequiredViewAsType(view, R.id.llBookBag, "field 'llBookBag'",
                LinearLayout.class);
        activity.btnShare = Utils.findRequiredViewAsType(view, R.id.btnShare, "field 'btnShare'",
                ImageView.class);
        activity.llShare = Utils.findRequiredViewAsType(view, R.id.llShare, "field 'llShare'",
                LinearLayout.class);
        // rvComment is bound as a RelativeLayout, not a RecyclerView, so code using the field can
        // only rely on RelativeLayout methods.
        activity.rvComment = Utils.findRequiredViewAsType(view, R.id.rv_comment, "field 'rvComment'",
                RelativeLayout.class);
        // The ID ll_comment fills llHintComment, not llComment, which comes from llComment above.
        activity.llHintComment = Utils.findRequiredViewAsType(view, R.id.ll_comment, "field 'llHintComment'",
                LinearLayout.class);
        activity.imgPraise = Utils.findRequiredViewAsType(view, R.id.imgPraise, "field 'imgPraise'",
                ImageView.class);
        activity.imgScoreNone = Utils.findRequiredViewAsType(view, R.id.imgScoreNone, "field 'imgScoreNone'",
                ImageView.class);
        activity.imgCommentNone = Utils.findRequiredViewAsType(view, R.id.imgCommentNone, "field 'imgCommentNone'",
                ImageView.class);
        activity.tvScoreTotal = Utils.findRequiredViewAsType(view, R.id.tvScoreTotal, "field 'tvScoreTotal'",
                TextView.class);
        activity.llLikeBook = Utils.findRequiredViewAsType(view, R.id.ll_like_book, "field 'llLikeBook'",
                LinearLayout.class);
        activity.llAuthorOther = Utils.findRequiredViewAsType(view, R.id.ll_author_other, "field 'llAuthorOther'",
                LinearLayout.class);
        activity.BookNotFind = Utils.findRequiredViewAsType(view, R.id.book_not_find, "field 'BookNotFind'",
                LinearLayout.class);
        activity.llBookDetailAll = Utils.findRequiredViewAsType(view, R.id.llBookDetailAll, "field 'llBookDetailAll'",
                LinearLayout.class);
        activity.llCandB = Utils.findRequiredViewAsType(view, R.id.llCandB, "field 'llCandB'",
                LinearLayout.class);
        activity.btnReserve = Utils.findRequiredViewAsType(view, R.id.btnReserve, "field 'btnReserve'",
                Button.class);
        activity.btnCancelReserve = Utils.findRequiredViewAsType(view, R.id.btnCancelReserve, "field 'btnCancelReserve'",
                Button.class);
        activity.llCancelReserve = Utils.findRequiredViewAsType(view, R.id.llCancelReserve, "field 'llCancelReserve'",
                LinearLayout.class);
        activity.llReserved = Utils.findRequiredViewAsType(view, R.id.llReserved, "field 'llReserved'",
                LinearLayout.class);
        // findRequiredView returns a plain View without any cast, so whiteView can be any widget
        // type in the layout.
        activity.whiteView = Utils.findRequiredView(view, R.id.whiteView, "field 'whiteView'");
        activity.tvReserved = Utils.findRequiredViewAsType(view, R.id.tvReserved, "field 'tvReserved'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the reference into a local first, because the field is nulled before the
        // activity's fields are cleared.
        BookDetailActivity target = this.activity;
        if (target == null) {
            // A second unbind fails here, since the first call already set activity to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before the field resets marks the binding as used even if a later
        // step throws.
        this.activity = null;

        // Every field assigned in the constructor is reset here in the same order, so the activity
        // holds no views after unbind; a field added to the constructor needs a matching line
        // here.
        target.llTitle = null;
        target.imgBookPic = null;
        target.tvBookName = null;
        target.tvAuthor = null;
        target.llBook = null;
        target.llBookLoad = null;
        target.tvBrief = null;
        target.llBrief = null;
        target.tvByBook = null;
        target.tvBorrow = null;
        target.imgHeader = null;
        target.tvUserName = null;
        target.tvScoreInfo = null;
        target.tvItemScore = null;
        target.imgEssence = null;
        target.tvComment = null;
        target.tvCommentTime = null;
        target.tvCommentPraiseNum = null;
        target.llCommentPraise = null;
        target.tvAllComment = null;
        target.tvWriteComment = null;
        target.tvLikeChange = null;
        target.tvColl = null;
        target.tvAuthorOther = null;
        target.llCommentPraiseBtns = null;
        target.llComment = null;
        target.rvAlikeBook = null;
        target.rvAuthorOtherBook = null;
        target.llRoot = null;
        target.ivColl = null;
        target.llCollection = null;
        target.llBack = null;
        target.btnBookBag = null;
        target.llBookBag = null;
        target.btnShare = null;
        target.llShare = null;
        target.rvComment = null;
        target.llHintComment = null;
        target.imgPraise = null;
        target.imgScoreNone = null;
        target.imgCommentNone = null;
        target.tvScoreTotal = null;
        target.llLikeBook = null;
        target.llAuthorOther = null;
        target.BookNotFind = null;
        target.llBookDetailAll = null;
        target.llCandB = null;
        target.btnReserve = null;
        target.btnCancelReserve = null;
        target.llCancelReserve = null;
        target.llReserved = null;
        target.whiteView = null;
        target.tvReserved = null;
    }
}
