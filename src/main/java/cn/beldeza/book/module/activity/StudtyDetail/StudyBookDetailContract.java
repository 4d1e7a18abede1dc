/*
 * Defines the two sides of the book detail screen. The view side lists what the presenter can
 * show: a book, the similar-book and same-author lists, and their error or end-of-list states. The
 * presenter side lists the three load calls it must implement.
 */
package cn.beldeza.book.module.activity.StudtyDetail;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;
import cn.beldeza.book.module.bean.Book;

import java.util.ArrayList;

public interface StudyBookDetailContract {
  interface View2 extends StateView {
    void showLoadError(int code, String msg);

    void showBookDetail(Book book);

    void showMessage(String msg);

    void showBookList(ArrayList<Book> books);

    void showAuthorOtherBooks(ArrayList<Book> books);

    void showAuthorOtherList();

    void showAlikeList();

    void showNoMoreAlikeBooks();

    void showNoMoreAuthorOtherBooks();
  }

  abstract class Presenter extends BasePresenter<StudyBookDetailContract.View2> {
    abstract void loadBookDetail(String isbn);

    abstract void loadBookList(String isbn, String author, String page, int AlikeCount);

    abstract void loadAuthorOtherBooks(String author);
  }
}
