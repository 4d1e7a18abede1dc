/*
 * Defines the contract between the comment list screen and its presenter. The view exposes its
 * backing comment list and receives pages, load failures and praise rollbacks. The presenter loads
 * a book's comments and sends praise requests.
 */
package cn.beldeza.book.module.activity.CommentList;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.module.bean.Comment;

import java.util.List;

public interface CommentContract {
    interface CommentView extends StateView {

        List<Comment> getComments();

        void showComments(List<Comment> comments, boolean isLastPage);

        void onLoadFailed(int code, String msg);

        void showNetError(int code, String msg);

        void onPraiseFailed(String commentId);

    }
    abstract class CommentPresenter extends BasePresenter<CommentView> {

        /**
         * 加载评论
         */
        abstract void loadComments(String isbn);

        abstract void praiseComment(String currentUserId, String commentId);

    }
}
