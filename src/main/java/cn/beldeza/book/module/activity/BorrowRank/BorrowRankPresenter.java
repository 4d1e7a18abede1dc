/*
 * Fetches the borrow ranking one page at a time through BookApi.loadBookBoard and turns the JSON
 * reply into Book objects appended to the view's own list. page holds the next page to request.
 * The view sets it to 1 before the first load, and it grows by one only after a full page, so a
 * retry or load-more after a short or failed page asks for the same page again. On page 1 the list
 * is cleared first, so a reload replaces items rather than duplicating them.
 */
package cn.beldeza.book.module.activity.BorrowRank;

import android.content.Context;
import android.widget.Toast;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.module.bean.Book;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BorrowRankPresenter extends BorrowRankContract.BorrowRankContractPresenter {

    /**
     * 界面实例
     */
    private BorrowRankContract.BorrowRankContractView view;

    //应用上下文
    private Context context;

    //当前页面和每页数量
    public int page=1;
    /**
     * At most 9 items per request; a reply with fewer items is taken as the last page.
     */
    public int pageSize=9;

    public BorrowRankPresenter(BorrowRankContract.BorrowRankContractView view) {
        this.view = view;
        context=App.getContext();
    }

    @Override
    void loadBooks() {
        BookApi.loadBookBoard(page, pageSize, new ResponseCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                // The view's list is shared with its adapter, so changes made here appear once
                // showBooks notifies the adapter.
                List<Book> books=view.getBooks();
                if (page==1){
                    // Page 1 means a fresh load, so earlier rows are dropped before this page's
                    // items are added.
                    books.clear();
                }
                JSONObject obj = null;
                try {
                    obj = new JSONObject(json);
                    // A reply without a data object, or without its code field, only shows a
                    // toast; no view method is called in that case.
                    if (!obj.has("data") || !obj.getJSONObject("data").has("code")) {
                        Toast.makeText(App.getContext(), App.getContext().getResources().getString(R.string.txt_net_get_data_error), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    JSONObject data = obj.getJSONObject("data");
                    // Code 0 means success; any other code is passed to showError together with
                    // the server's msg text.
                    if (data.getInt("code") != 0) {
                        view.showError(data.getInt("code"), data.getString("msg"));
                    } else {
                        view.showError();
                        // Each entry must carry bibno, isbn, img, title and author as strings; a
                        // missing key throws JSONException and jumps to the catch below, and the
                        // entries of this page added before it stay in the list.
                        JSONArray bookList = data.getJSONArray("item_list");
                        for (int i = 0; i < bookList.length(); i++) {
                            JSONObject jsonObject = bookList.getJSONObject(i);
                            Book book = new Book();
                            book.setBibno(jsonObject.getString("bibno"));
                            book.setIsbn(jsonObject.getString("isbn"));
                            book.setImagesUrl(jsonObject.getString("img"));
                            book.setBookName(jsonObject.getString("title"));
                            book.setAuthor(jsonObject.getString("author"));
                            books.add(book);
                        }
                        // Example: with pageSize 9, a reply of 9 items keeps load-more open and
                        // moves page from 1 to 2, while a reply of 4 ends loading and leaves page
                        // unchanged.
                        if (bookList.length()<pageSize){
                            view.showBooks(books, true);
                        }else{
                            view.showBooks(books, false);
                            page++;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // -1 with an empty message marks a local parse failure rather than a code from
                    // the server.
                    view.showError(-1,"");
                }
            }

            @Override
            public void onFailure(String body, Call call, Response response) {
                view.showError(-1,"");
                // The full-screen network error appears only for page 1; on later pages the failed
                // load-more state set through showError is all the user sees.
                if (page==1){
                    view.showNetError();
                }
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                // Handled the same way as onFailure.
                view.showError(-1,"");
                if (page==1){
                    view.showNetError();
                }
            }
        });
    }
}
