/*
 * Declares the praise exchange for a comment: the presenter sends a praise for a user and a
 * comment, and the view hears of success or failure.
 */
package cn.beldeza.book.module.activity.CommentDetail;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;

public interface CommentDetailContract {

    abstract class CommentDetailPresenterBase extends BasePresenter<CommentDetailView> {
        abstract void praiseComment(String userId, String commentId);
    }

    interface CommentDetailView extends StateView {
        void onPraiseFailed();

        void onPraiseSucceeded();
    }
}
