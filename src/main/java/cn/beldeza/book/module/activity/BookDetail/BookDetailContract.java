/*
 * Defines the contract between the book detail screen and its presenter. BookDetailView lists the
 * callbacks the presenter uses to push book data, comments, lists, collect and reserve results,
 * and errors back to the screen. BookDetailPresenter, tied to that view through BasePresenter,
 * declares the loading and action requests the screen can start.
 */
package cn.beldeza.book.module.activity.BookDetail;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.Comment;

import java.util.ArrayList;

public interface BookDetailContract {
    interface BookDetailView extends StateView{
        void showNetError(int id,String msg);
        void showBookDetail(Book book);
        /**
         * Along with the comment, this passes the collected count, the score and the total comment
         * count, so the screen can fill those values from a single call.
         */
        void showComment(Comment commentModel,int collectedNum,double score,int commentsNum);
        void showLikeBooks(ArrayList<Book> books);

        void showCommentError(int id,String msg);
        void showBookStatus(Book book);

        void showAuthorOtherBooks(ArrayList<Book> books);

        void showNoComment();

        void showAuthorOther();
        void showLikeBook();

        void resetLikeButton();

        void resetAuthorOtherButton();

        void showUnpraised();

        void onEmptyEvent();

        void onCollectSuccess();

        void onCollectRemoved();

        void onCollectCancelled();

        void onCollectAdded();

        void onReserveCancelled();

        void  onCancelReserveFailed();

        void onBorrowSuccess();

        void onSubmitFailed();

        void showSubmitDialog();

        /**
         * Takes the collect state as an int, while collectBook sends isCollect as a String.
         */
        void updateCollectState(int isCollect);
    }

    /**
     * Its abstract methods have no access modifier, so only classes in this package can implement
     * or call them.
     */
    abstract class BookDetailPresenter extends BasePresenter<BookDetailView>{
        abstract void loadBook(String bookId);
        abstract void loadBookInfo(String bookId,String userId);

        abstract void collectBook(String bookId, String userId, String isCollect);

        /**
         * The url argument chooses which list endpoint is queried, and limit caps how many books
         * are asked for.
         */
        abstract void loadBookList(String url, String bookId, String userId ,int limit);

        abstract void loadComment(String bookId);

        abstract void praiseComment(String commentId, String userId);

        abstract void submitComment(String bookId, String userId, String content);

        abstract void loadCollectFlag(String userId);

        abstract void cancelCollect(String bookId);

        abstract void loadAuthorOtherBooks(String bookId);

        abstract void cancelSubmitComment(String bookId);
    }
}
