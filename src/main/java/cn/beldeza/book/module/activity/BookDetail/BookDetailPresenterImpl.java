/*
 * Backs the book detail screen: each presenter method sends one request through BookApi, handles
 * the reply in an anonymous ResponseCallback and passes the result to the stored view. Replies are
 * read either by a ResponseParser created on first use or directly from the "data" object of the
 * JSON body, where a "code" of 0 counts as success. The user id ("-1" when not logged in) and the
 * school code (a fixed default when no city is chosen) are captured once in the constructor. The
 * praise, collect, cancel and submit requests instead read the login state again on every call.
 * Two page counters, one for similar books and one for same-author books, start at 1 and advance
 * only when a page returns books.
 */
package cn.beldeza.book.module.activity.BookDetail;

import android.util.Log;
import android.widget.Toast;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.Comment;
import cn.beldeza.book.module.bean.NetParseRet;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.net.ResponseParser;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.LogUtil;
import cn.beldeza.book.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the view passed to the constructor and calls it from every callback. The three parsers and
 * the two page counters are its only other mutable state.
 */
public class BookDetailPresenterImpl extends BookDetailContract.BookDetailPresenter {
    //获取相似图书的解析类
    private  ResponseParser bookListParser;
    //获取图书明细信息的解析类
    private ResponseParser bookParser;
    /**
     * Unlike the other two parsers, this one is created inside the success callback of
     * loadAuthorOtherBooks, so it stays null until the first same-author reply arrives.
     */
    ResponseParser authorParser;

    //相似图书页数
    private int pageIndex = 1;//第一页
    //同作者书籍页数
    private int authorPageIndex = 1;

    //活动Vew
    BookDetailContract.BookDetailView view;

    //用户id
    private final String userId;
    //当前学校测城市选中
    private final String schoolCode;

    //****************************实例化*********************************************************
    public BookDetailPresenterImpl(BookDetailContract.BookDetailView view) {

        //初始化activityView
        this.view = view;
        //获取当前的用户id
        userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
        //当前学校测城市选中
        schoolCode = AppPrefs.getCurCheckedCity() == null ? "3701"
                : AppPrefs.getCurCheckedCity().getCode();
    }

    //****************************获取图书明细数据*********************************************************
    @Override
    void loadBook(String bookCode) {
        // bookParser is shared with loadComment, and whichever method runs first creates it. It is
        // created here even when the code check below returns early.
        if (bookParser == null) {
            bookParser = new ResponseParser();
        }
        // A null or empty code returns before any request is made, so no view method is called for
        // this load.
        if (bookCode == null || bookCode.length() <= 0) {
            return;
        }

        // Uses the userId cached at construction, so a login after the presenter was built does
        // not change the id sent here.
        BookApi.getBookDetail(userId, bookCode, new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response resp) {
                // The cast assumes ret.obj holds a Book or null. Success is judged only by
                // ret.code being 0 together with a non-null book.
                NetParseRet ret = bookParser.parseBookInfo(response);
               Book book = (Book) ret.obj;
                //隐藏loading
        view.showError();
                // showError runs for every reply that reaches onSuccess. On a non-zero code or a
                // null book, that is the only call the view gets and no detail is shown.
                if (ret.code == 0 && book != null ) {
                    //显示图书详情
                    view.showBookDetail(book);
                }
            }
            @Override
            public void onFailure(String response, Call call, Response resp) {
                // Both failure paths show the same toast and pass -1 to showNetError. The same
                // failures in loadBookInfo pass 0, and that value tells the two loads apart.
                Toast.makeText(App.getContext(),App.getContext().getResources().getString(R.string.txt_net_get_data_error ),Toast.LENGTH_SHORT).show();
                view.showNetError(-1, "");
            }
            @Override
            public void onRequestError(Call call, Response resp, Exception e) {
                Toast.makeText(App.getContext(),App.getContext().getResources().getString(R.string.txt_net_get_data_error ),Toast.LENGTH_SHORT).show();
                view.showNetError(-1, "");
            }
        });
    }

//****************************加载图书明细数据****************************





    @Override
    void loadBookInfo(String ISBN, String schoolCode) {

        // Only the ISBN is checked. schoolCode here is the argument, not the field, so the caller
        // chooses the school and the value is passed on to BookApi unchanged.
        if (ISBN == null || ISBN.length() <= 0) {
            return;
        }
        BookApi.getShaBookDetail(userId, ISBN, schoolCode,new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response resp) {
                try {
                    // The item must sit at data.item. A missing "data" or "item" key throws
                    // JSONException, and control goes to the catch below.
                    JSONObject mboject=new JSONObject(response).getJSONObject("data").getJSONObject("item");
                    Book book=new Book();
                    // Each field is copied only when its key is present. For absent keys the Book
                    // keeps whatever value its constructor gave it.
                    if (mboject.has("title")){
                        book.setBookName(mboject.getString("title"));
                    }
                    if (mboject.has("isbn")){
                        book.setIsbn(mboject.getString("isbn"));
                    }
                    if (mboject.has("publish")){
                        book.setPublish(mboject.getString("publish"));
                    }
                    if (mboject.has("author")){
                        book.setAuthor(mboject.getString("author"));
                    }
                    if (mboject.has("bookinfo")){
                        book.setBrief(mboject.getString("bookinfo"));
                    }
                    if (mboject.has("img")){
                        book.setImagesUrl(mboject.getString("img"));
                    }
                    if (mboject.has("bk_code")){
                        book.setBkCode(mboject.getString("bk_code"));
                    }
                    // getInt accepts a number or a numeric string. Any other value throws and
                    // abandons the whole Book, including the fields already set above.
                    if (mboject.has("status")){
                        book.setStatus(mboject.getInt("status"));
                    }
                    if (mboject.has("self_booked")) {
                        book.setSelf_booked(mboject.getInt("self_booked"));
                    }
                    if (mboject.has("order_id")) {
                        book.setOrderId(mboject.getString("order_id"));
                    }

                    //隐藏loading
                    view.showError();
                    view.showBookStatus(book);
                } catch (JSONException e) {
                    // A malformed reply ends here. showError and showBookStatus are both skipped,
                    // and the view reports the error as it does for a failed request.
                    e.printStackTrace();
                    view.showNetError(0, "");
                }
            }

            @Override
            public void onFailure(String response, Call call, Response resp) {
                Toast.makeText(App.getContext(),App.getContext().getResources().getString(R.string.txt_net_get_data_error ),Toast.LENGTH_SHORT).show();
                view.showNetError(0, "");
            }

            @Override
            public void onRequestError(Call call, Response resp, Exception e) {
                Toast.makeText(App.getContext(),App.getContext().getResources().getString(R.string.txt_net_get_data_error ),Toast.LENGTH_SHORT).show();
                view.showNetError(0, "");
            }
        });
    }


    //****************************加载评论数据****************************
    @Override
    void loadComment(String bookCode) {
        // Shares bookParser with loadBook. Whichever of the two methods runs first creates it.
        if (bookParser == null) {
            bookParser = new ResponseParser();
        }

        if (bookCode == null || bookCode.length() <= 0) {
            return;
        }
        // The two numeric arguments are fixed at 1 on every call. Only the first comment of the
        // returned list is ever shown.
        BookApi.getCommentList(userId, bookCode, 1, 1,new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response resp) {
                try {
                    NetParseRet ret = bookParser.parseCommentList(response);
                    List<Comment> comments = (List<Comment>) ret.obj;

                    // A non-zero code, a null list and an empty list all lead to showNoComment.
                    // The score and the total are read only when at least one comment exists.
                    if (ret.code == 0 && comments != null && comments.size() > 0) {
                        // Both extras go through toString, so a null or non-numeric value throws
                        // here, and the catch drops it without calling the view. Example: objEX1
                        // "4.5" gives a score of 4.5, and objEX2 "12" gives 12.
                        double score =  Double.valueOf(ret.objEX1.toString());
                        int hotPointTotal = Integer.parseInt(ret.objEX2.toString());
                        // The count passed is the size of the parsed list, alongside the first
                        // comment in it.
                        view.showComment(comments.get(0), comments.size(),score,hotPointTotal);

                    } else {
                        view.showNoComment();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response, Call call, Response resp) {
                try {
                    // A failed reply is still read as JSON with data.code and data.msg. If the
                    // body cannot be read that way, the exception text becomes the message with
                    // code -1.
                    JSONObject mboject = new JSONObject(response);
                    int code = mboject.getJSONObject("data").getInt("code");
                    String msg = mboject.getJSONObject("data").getString("msg");
                    view.showCommentError(code, msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showCommentError(-1, e.toString());
                }
            }

            @Override
            public void onRequestError(Call call, Response resp, Exception e) {
                // Transport errors also use -1, with the exception text as the message.
                view.showCommentError(-1, e.toString() );
            }
        });
    }



    //******************加载相似图书**********************************************
    @Override
    void loadBookList(String bookCate, String bookName, String bookCode, int count) {

        // Created before the request, unlike authorParser, and reused for every later page.
        if (null == bookListParser) {
            bookListParser = new ResponseParser();
        }
        // pageIndex is read when the request is built. Two calls made before a reply arrives
        // therefore ask for the same page.
        BookApi.getSimilarBooks(bookCate, bookName, bookCode, schoolCode, pageIndex, count, new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response resp) {
                NetParseRet ret = bookListParser.parseBookList(response);
                // The cast assumes ret.obj is an ArrayList of Book or null.
                ArrayList<Book> books = (ArrayList<Book>) ret.obj;

                if (ret.code == 0 && books != null && books.size() > 0) {
                    view.showLikeBook();
                    view.showLikeBooks(books);
                    // The counter moves only after a non-empty page. After a first successful load
                    // pageIndex is 2, so the next call fetches page 2.
                    pageIndex++;
                }

                // The "no more" toast appears only after a page has loaded, because an empty first
                // page leaves pageIndex at 1. Example: pages 1 and 2 return books and page 3
                // returns none, so pageIndex is 3, the toast shows and the like button is reset.
                if (pageIndex != 1 && ret.code == 0 && books.size() == 0) {
                    ToastUtils.show(App.getContext().getResources().getString(R.string.txt_book_detail_no_more_book));
                    view.resetLikeButton();
                }
            }
            @Override
            public void onFailure(String response, Call call, okhttp3.Response resp) {

                // Failures on the first page are silent. Only a later page shows the failure toast
                // and resets the like button.
                if (pageIndex != 1) {
                    ToastUtils.show(App.getContext().getResources().getString(R.string.txt_book_detail_load_faile));
                    view.resetLikeButton();
                }
            }
            @Override
            public void onRequestError(Call call, okhttp3.Response resp, Exception e) {
                // The same pageIndex rule applies here, so a transport error on the first page is
                // silent too.
                if (pageIndex != 1) {
                    ToastUtils.show(App.getContext().getResources().getString(R.string.txt_book_detail_load_faile));
                    view.resetLikeButton();
                }
            }

        });
    }


    //****************************加载点赞数据****************************
    @Override
    void praiseComment(String id, String codeId) {
        // Reads the login state at call time rather than using the cached userId. Only codeId is
        // sent; the id argument is not used.
        BookApi.praiseComment(AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1", codeId,new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response resp) {
                try {
                    JSONObject mboject = new JSONObject(response);
                    int code=mboject.getJSONObject("data").getInt("code");
                    // Only code 0 gives feedback. Other codes, and bodies that fail to parse, end
                    // without calling the view.
                    if (code==0){
                        view.onEmptyEvent();
                        ToastUtils.show(App.getContext().getResources().getString(R.string.txt_book_detail_praise_ok));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response, Call call, Response resp) {
                Log.d("beldeza-praisecomment", "praisecomment:\n" + response);
                // Both failure paths call showUnpraised and show no toast.
                view.showUnpraised();

            }

            @Override
            public void onRequestError(Call call, Response resp, Exception e) {
                view.showUnpraised();
            }
        });
    }

    //****************************加载同作者其书****************************
    @Override
    void loadAuthorOtherBooks(String author) {


        // The author is the search term and the last argument is an empty string. authorPageIndex
        // selects the page and advances by the same rule as pageIndex.
        BookApi.searchBooks(userId, schoolCode, authorPageIndex, 4, 5, author, "", new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response resp) {
                LogUtil.debug("测试===","mAuthorOther  "+response);
                if (null == authorParser) {
                    authorParser = new ResponseParser();
                }

                // parseSearchBooks is used here rather than parseBookList, and the cast assumes an
                // ArrayList of Book or null.
                NetParseRet ret = authorParser.parseSearchBooks(response);
                ArrayList<Book> books = (ArrayList<Book>) ret.obj;

                if (ret.code == 0 && books != null && books.size() > 0) {

                    LogUtil.debug("测试===","mAuthorOther  "+books.size());
                    //隐藏Loading效果
                    view.showAuthorOther();
                    //显示作者其他图书
                    view.showAuthorOtherBooks(books);
                    // Incremented only after a non-empty page. After two successful loads the next
                    // request asks for page 3.
                    authorPageIndex++;
                }

                // Mirrors the similar-books rule: the empty-page toast and resetAuthorOtherButton
                // apply only once a page has loaded.
                if (authorPageIndex != 1 && ret.code == 0 && books.size() == 0) {
                    ToastUtils.show(App.getContext().getResources().getString(R.string.txt_book_detail_no_more_book));
                    view.resetAuthorOtherButton();
                }
            }
            @Override
            public void onFailure(String response, Call call, okhttp3.Response resp) {


                // Failures while authorPageIndex is still 1 show nothing. Later pages show the
                // failure toast and reset the button.
                if (authorPageIndex != 1) {
                    ToastUtils.show(App.getContext().getResources().getString(R.string.txt_book_detail_load_faile));
                    view.resetAuthorOtherButton();
                }


            }
            @Override
            public void onRequestError(Call call, okhttp3.Response resp, Exception e) {
                if (authorPageIndex != 1) {
                    ToastUtils.show(App.getContext().getResources().getString(R.string.txt_book_detail_load_faile));
                    view.resetAuthorOtherButton();
                }
            }

        });
    }

    //****************************加载收藏标志****************************
    @Override
    void loadCollectFlag(String code_id) {


        // Reads the login state at call time. The reply decides the collect flag that the view
        // shows.
        BookApi.confirmBookCollect(AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1", code_id, new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response resp) {

                try {
                    JSONObject mboject = new JSONObject(response);
                    int code=mboject.getJSONObject("data").getInt("code");
                    // The flag is taken from data.item.flag and passed to updateCollectState as
                    // is. A non-zero code leaves the shown state untouched.
                    if (code==0){
                        int flag=mboject.getJSONObject("data").getJSONObject("item").getInt("flag");
                        view.updateCollectState(flag);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onFailure(String response, Call call, okhttp3.Response resp) {
                // A failed reply shows a short txt_net_data_error toast, while a transport error
                // shows a long txt_net_get_data_error toast.
                Toast.makeText(App.getContext(),App.getContext().getResources().getString(R.string.txt_net_data_error ),Toast.LENGTH_SHORT).show();

            }
            @Override
            public void onRequestError(Call call, okhttp3.Response resp, Exception e) {
                Toast.makeText(App.getContext(),App.getContext().getResources().getString(R.string.txt_net_get_data_error),Toast.LENGTH_LONG).show();
            }
        });
    }

    //****************************收藏数据****************************
    @Override
    void collectBook(String bookName, String codeId, String creator) {


        // Sends the current user together with bookName, codeId and creator.
        BookApi.collectBook(AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1", bookName,codeId,creator,new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response resp) {

                try {
                    JSONObject mboject = new JSONObject(response);
                    int code=mboject.getJSONObject("data").getInt("code");
                    // A non-zero code gives no feedback here. Only the failure and request-error
                    // paths undo the optimistic collect.
                    if (code==0){
                        view.onCollectSuccess();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response, Call call, Response resp) {
                // A failure calls onCollectRemoved, the state opposite to the request, before
                // showing the collect-failed toast.
                view.onCollectRemoved();
                Toast.makeText(App.getContext(),App.getContext().getResources().getString(R.string.txt_book_detail_collect_faile),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestError(Call call, Response resp, Exception e) {

                // A transport error reverses the state in the same way but shows the generic
                // network toast for longer.
                view.onCollectRemoved();
                Toast.makeText(App.getContext(),App.getContext().getResources().getString(R.string.txt_net_get_data_error),Toast.LENGTH_LONG).show();
            }
        });
    }


    //****************************取消收藏的数据****************************
    @Override
    void cancelCollect(String code_id) {

        // The reverse of collectBook: success calls onCollectCancelled, and failure restores the
        // collected state.
        BookApi.cancelBookCollect(AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1", code_id,new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response resp) {
                try {
                    JSONObject mboject = new JSONObject(response);
                    int code=mboject.getJSONObject("data").getInt("code");
                    // As with collecting, a non-zero code changes nothing on screen. Only the two
                    // failure paths undo the optimistic cancel.
                    if (code==0){
                        view.onCollectCancelled();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response, Call call, okhttp3.Response resp) {
                // A failed cancel calls onCollectAdded so the view shows the book as collected
                // again.
                view.onCollectAdded();
                Toast.makeText(App.getContext(),App.getContext().getResources().getString(R.string.txt_book_detail_collect_cancel_faile),Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onRequestError(Call call, okhttp3.Response resp, Exception e) {

                view.onCollectAdded();
                Toast.makeText(App.getContext(),App.getContext().getResources().getString(R.string.txt_net_get_data_error),Toast.LENGTH_LONG).show();
            }
     });
    }

    //****************************取消求编书的数据****************************
    @Override
    void cancelSubmitComment(String id) {

    // Sends the current user and id. Code 0 calls onReserveCancelled and shows a confirmation
    // toast.
    BookApi.cancelShaBook( AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1",id,new ResponseCallback() {
        @Override
        public void onSuccess(String response, Call call, okhttp3.Response resp) {
            try {
                JSONObject mboject = new JSONObject(response);
                int code=mboject.getJSONObject("data").getInt("code");
                if (code==0){
                    view.onReserveCancelled();
                    ToastUtils.show(App.getContext().getResources().getString(R.string.txt_book_detail_submit_cancel));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onFailure(String response, Call call, okhttp3.Response resp) {
            Log.d("beldeza-praisecomment", "praisecomment:\n" + response);
            // Both failure paths call onCancelReserveFailed. Unparseable success bodies are only
            // printed.
            view.onCancelReserveFailed();
        }
        @Override
        public void onRequestError(Call call, okhttp3.Response resp, Exception e) {
            view.onCancelReserveFailed();
        }
    });
}

    //****************************提交求编图书****************************
    @Override
    void submitComment(String buyerId, String codeId, String isbn) {
        // Sends the current user along with buyerId, codeId and isbn. Code 0 calls onBorrowSuccess
        // and shows the submitted toast.
        BookApi.submitShaOrder(AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1",buyerId,codeId,isbn,new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response resp) {
                try {
                    JSONObject mboject = new JSONObject(response);
                    int code=mboject.getJSONObject("data").getInt("code");
                    if (code==0){
                        view.onBorrowSuccess();
                        ToastUtils.show(App.getContext().getResources().getString(R.string.txt_book_detail_submited));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response, Call call, okhttp3.Response resp) {
                Log.d("beldeza-praisecomment", "praisecomment:\n" + response);
                int code = -1;
                try {
                    JSONObject mboject = new JSONObject(response);
                    // The failure body must still carry data.code, because that value decides
                    // between the submit dialog and the server message.
                    code=mboject.getJSONObject("data").getInt("code");
                    //10701：未登录
                    if(code== 10701) {
                        view.showSubmitDialog();
                    } else {
                        // Any code other than 10701 shows the server's own message and hides
                        // loading. A body that is not valid JSON reports a failed submit.
                        String data=mboject.getJSONObject("data").getString("msg");
                        ToastUtils.show(data);
                        view.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.onSubmitFailed();
                }

            }

            @Override
            public void onRequestError(Call call, okhttp3.Response resp, Exception e) {
                // A transport error skips the code check and reports a failed submit directly.
                view.onSubmitFailed();
            }
        });
    }
}
