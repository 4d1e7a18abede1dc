/*
 * Loads a book's details, its similar books and the same author's other books through BookApi,
 * parses each reply with a ResponseParser and passes the outcome to the View2 given at
 * construction. The two lists page independently: each counter starts at 1 and advances only after
 * a non-empty page, so repeated calls fetch successive pages. User ID and city code are fixed at
 * construction, except that the detail request rereads the login state on each call.
 */
package cn.beldeza.book.module.activity.StudtyDetail;

import android.widget.Toast;

import cn.beldeza.book.App;
import cn.beldeza.book.net.ResponseParser;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.NetParseRet;
import cn.beldeza.book.utils.LogUtil;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.ToastUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class StudyBookDetailPresenter extends StudyBookDetailContract.Presenter {

  /**
   * Parsers are created lazily on first use and reused for later responses.
   */
  ResponseParser listParser;
  ResponseParser authorOtherParser;
  //详情数据
  private ResponseParser detailParser;
  StudyBookDetailContract.View2 view;

  /**
   * Next similar-books page; a value of 1 means no page has been shown yet.
   */
  private int bookPage = 1;

  private int authorOtherPage = 1;


  private final String userId;
  private final String cityCode;

  public StudyBookDetailPresenter(StudyBookDetailContract.View2 view) {
    this.view = view;
    // "-1" stands for a logged-out user in the requests below.
    userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
    String cityCode2 = "3701";
    // Falls back to the fixed code when no current location is stored. Both values are captured
    // once, so later login or location changes do not reach the list requests.
    cityCode = AppPrefs.getCurLocation() == null ? cityCode2 : AppPrefs.getCurLocation().getCode();
  }


  @Override
  void loadBookDetail(String isbn) {
    // Read on each call instead of using userId, so a login after construction is picked up here.
    final String id = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
    if (detailParser == null) {
      detailParser = new ResponseParser();
    }
    // A null or empty ISBN sends no request and leaves the view unchanged.
    if (isbn != null && isbn.length() > 0) {
      BookApi.getBookDetail(id, isbn, new ResponseCallback() {
        @Override
        public void onSuccess(String s, Call call, Response response) {
          NetParseRet ret = detailParser.parseBookInfo(s);
          Book book = (Book) ret.obj;
          view.showError();
          // A nonzero code or a missing book shows a not-found message instead of the details.
          if (ret.code == 0 && book != null) {
            view.showBookDetail(book);
          }else {
            view.showMessage("该图书未找到!");
          }
        }

        @Override
        public void onFailure(String s, Call call, Response response) {
          Toast.makeText(App.getContext(), "获取网络数据错误", Toast.LENGTH_SHORT).show();
          view.showLoadError(-1, "");
        }

        @Override
        public void onRequestError(Call call, Response response, Exception e) {
          Toast.makeText(App.getContext(), "获取网络数据错误", Toast.LENGTH_SHORT).show();
          view.showLoadError(-1, "");
        }
      });
    }

  }

  @Override
  void loadBookList(String isbn, String author, String page, int AlikeCount) {
    if (listParser == null) {
      listParser = new ResponseParser();
    }
    // Both the caller's page string and the internal bookPage counter are sent; bookPage is what
    // advances between calls.
    BookApi.getSimilarBooks(isbn, author, page, cityCode, bookPage, AlikeCount, new ResponseCallback() {
      @Override
      public void onSuccess(String s, Call call, Response response) {
        NetParseRet ret = listParser.parseBookList(s);
        ArrayList<Book> result = (ArrayList<Book>) ret.obj;
        if (ret.code == 0 && result != null && result.size() > 0) {
          view.showAlikeList();
          view.showBookList(result);
          bookPage++;
        }
        // Example: the first page returns 6 books, so bookPage becomes 2; a following empty page
        // leaves it at 2 and shows the end-of-list notice. An empty first page stays silent.
        if (bookPage == 1) {
          //首页无数据时不提示
        } else if ((ret.code == 0) && result.size() == 0) {
          ToastUtils.show("没有更多图书");
          view.showNoMoreAlikeBooks();
        }
      }

      @Override
      public void onFailure(String s, Call call, Response response) {
        // Failures are reported only after at least one page has loaded, and they end the list
        // through showNoMoreAlikeBooks.
        if (bookPage != 1 ) {
          ToastUtils.show("加载失败，请重试");
          view.showNoMoreAlikeBooks();

        }
      }

      @Override
      public void onRequestError(Call call, Response response, Exception e) {
        if (bookPage != 1 ) {
          ToastUtils.show("加载失败，请重试");
          view.showNoMoreAlikeBooks();
        }
      }

    });


  }


  @Override
  void loadAuthorOtherBooks(String author) {

    // Requests the author's books for the current authorOtherPage, using the user and city
    // captured at construction.
    BookApi.searchBooks(userId, cityCode, authorOtherPage, 4, 5, author, "", new ResponseCallback() {
      @Override
      public void onSuccess(String s, Call call, Response response) {
        LogUtil.debug("测试===", "mAuthorOther  " + s);
        if (authorOtherParser == null) {
          authorOtherParser = new ResponseParser();
        }
        NetParseRet ret = authorOtherParser.parseSearchBooks(s);
        ArrayList<Book> result = (ArrayList<Book>) ret.obj;
        if (ret.code == 0 && result != null && result.size() > 0) {
          LogUtil.debug("测试===", "mAuthorOther  " + result.size());
          view.showAuthorOtherList();
          view.showAuthorOtherBooks(result);
          authorOtherPage++;
        }
        // Same paging rule as the similar list: silent while nothing has loaded, and an end notice
        // once a later page comes back empty.
        if (authorOtherPage == 1) {
          //首页无数据时不提示
        } else if ((ret.code == 0) && result.size() == 0) {
          ToastUtils.show("没有更多图书");
          view.showNoMoreAuthorOtherBooks();
        }
      }

      @Override
      public void onFailure(String s, Call call, Response response) {
        if (authorOtherPage!= 1) {
          ToastUtils.show("加载失败，请重试");
          view.showNoMoreAuthorOtherBooks();

        }
      }

      @Override
      public void onRequestError(Call call, Response response, Exception e) {
        if (authorOtherPage != 1) {
          ToastUtils.show("加载失败，请重试");
          view.showNoMoreAuthorOtherBooks();
        }
      }
    });
  }
}
