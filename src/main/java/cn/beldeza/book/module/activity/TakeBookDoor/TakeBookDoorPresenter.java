package cn.beldeza.book.module.activity.TakeBookDoor;

import android.content.Context;
import android.util.Log;

import cn.beldeza.book.App;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.gsonbean.CurrentBorrow;
import cn.beldeza.book.gsonbean.MyBorrowBean;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.BookAgency;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;
import cn.beldeza.book.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the user's door-pickup books and renews single books through BookApi, then reports
 * results to the view. loadBooks turns the item list in the response into BookAgency and Book
 * objects, appends them to the list it was given, and calls showBooks or showEmpty. renewBook
 * writes the returned end date onto the Book and calls showRenewed. Refused answers go through
 * showFailure, and request errors go to showError with code -1.
 */
public class TakeBookDoorPresenter extends TakeBookDoorContract.TakeBookDoorBasePresenter {
    private TakeBookDoorContract.TakeBookDoorView view;
    private Context context;
    private final String userId;

    /**
     * Public so the activity can reset it to 1. Each successful load increments it, and only a
     * load made while it is 1 clears the list first.
     */
    public int pageNo = 1;
    private int pageSize = 1000000;


    private String logTag = "TakeBookDoorPresenter";

    public TakeBookDoorPresenter(TakeBookDoorContract.TakeBookDoorView view) {
        this.view = view;
        this.context = App.getContext();
        // Resolved once at construction. A user who logs in later keeps "-1" until a new presenter
        // is created.
        userId=AppPrefs.isLogined()?AppPrefs.getUser().getId():"-1";
    }

    public void loadBooks(final List<BookAgency> agencies){
        BookApi.getVisitBooks("", userId, pageNo, pageSize, new ResponseCallback() {
            @Override
            public void onSuccess(String responseStr, Call call, Response response) {
                List<BookAgency> mAgencies =agencies;
                // Clearing only on the first page lets later pages append. For example, after a
                // payment event resets pageNo to 1, the old entries are removed before the fresh
                // ones are added.
                if (pageNo == 1&& mAgencies!= null) {
                    mAgencies.clear();
                }
                CurrentBorrow currentBorrow = JsonUtils.fromJson(responseStr, CurrentBorrow.class);
                List<CurrentBorrow.DataBean.ItemListBean> item_list=currentBorrow.data.item_list;
                // An empty item list calls showEmpty and leaves the cleared list empty; otherwise
                // fillAgencies appends and calls showBooks.
                if (item_list.size()==0){
                    view.showEmpty();
                }else {
                    fillAgencies(item_list,mAgencies);
                }
                pageNo++;
            }

            @Override
            public void onFailure(String responseStr, Call call, Response response) {
                // The raw response body doubles as the fallback message when its data object
                // cannot be read.
                showFailure(responseStr, responseStr);
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                Log.d(logTag, e.toString());
                view.showError(-1,e.toString());
            }
        });
    }

    /**
     * Shows the code and msg from a refused answer's data object, or -1 with fallback when they
     * can't be read.
     */
    private void showFailure(String responseStr, String fallback) {
        try {
            JSONObject jsonObject=new JSONObject(responseStr);
            int code=jsonObject.getJSONObject("data").getInt("code");
            String msg=jsonObject.getJSONObject("data").getString("msg");
            view.showError(code,msg);
        } catch (JSONException e) {
            view.showError(-1,fallback);
            e.printStackTrace();
        }
    }

    /**
     * Each item becomes one BookAgency holding name, library number and city, and each of its
     * books becomes a Book. New agencies are appended after any entries already in the list.
     */
    private void fillAgencies(List<CurrentBorrow.DataBean.ItemListBean> item_list, List<BookAgency> agencies) {
        // Reassigning the parameter does not reach the caller. In that case the new list is passed
        // to showBooks instead of the caller's list.
        if(agencies==null){
            agencies = new ArrayList<>();
        }
        for (int i = 0; i < item_list.size(); i++) {
            BookAgency agency= new BookAgency();
            agency.setName(item_list.get(i).name);
            agency.setLibraryId(item_list.get(i).lib_no);
            agency.setCityCode(item_list.get(i).city);

            List<Book> books= new ArrayList<>();
            for (int j = 0; j < item_list.get(i).books.size(); j++) {
                CurrentBorrow.DataBean.ItemListBean.BooksBean booksBean=item_list.get(i).books.get(j);
                Book book= new Book();
                book.setBookName(booksBean.book_name);
                book.setIsbn(booksBean.isbn);
                book.setAuthor(booksBean.author);
                book.setImagesUrl(booksBean.img);
                book.setBookStatus(booksBean.book_status);
                book.setEndDate(booksBean.end_date);
                book.setBookId(booksBean.book_id);
                books.add(book);
            }
            agency.setBooks(books);
            agencies.add(agency);
        }

        view.showBooks(agencies);

    }

    public void renewBook(final Book book,String lib_no){
        final String bookId=book.getBookId();
        BookApi.renewLibBook("",userId,bookId,lib_no,"", new ResponseCallback() {
            @Override
            public void onSuccess(String responseStr, Call call, Response response) {
                Log.d("beldeza-bookRenew", "==bookRenew==\n" + responseStr);
                ToastUtils.show("续借成功");
                MyBorrowBean borrowBean= JsonUtils.fromJson(responseStr,MyBorrowBean.class);
                String endTime=borrowBean.data.item.end_date;
                // The caller's Book object itself is updated, then passed to showRenewed, which
                // copies the end date onto every book in the view's list with the same id.
                book.setEndDate(borrowBean.data.item.end_date);
                view.showRenewed(book);
            }

            @Override
            public void onFailure(String responseStr, Call call, Response response) {
                Log.d("beldeza-bookRenew", "==bookRenew==\n" + responseStr);
                // When the refused answer cannot be parsed, the user sees the fixed renewal-error
                // text instead of the raw body.
                showFailure(responseStr, "续借异常");
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                Log.d("beldeza-bookRenew", "==bookRenew==\n" + e.toString());
                view.showError(-1,e.toString());
            }
        });
    }

}
