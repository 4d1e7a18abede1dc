/*
 * Pairs the comment screen's view callbacks with the presenter base that sends a comment.
 */
package cn.beldeza.book.module.activity.CommentWrite;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;

public interface CommentWriteContract {

    interface CommentWriteView extends StateView {

        void onCommentSuccess();
        void onCommentError();
    }

    abstract  class CommentWritePresenterBase extends BasePresenter<CommentWriteView>{

        /**
         * The implementation answers through onCommentSuccess or onCommentError on the view.
         */
        abstract  void submitComment(String userId, String isbn , int commentId,String content, int score);

    }


}
