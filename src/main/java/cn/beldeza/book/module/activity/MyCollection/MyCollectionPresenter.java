/*
 * Loads the collection one page at a time. loadBooks sends the user id, the three keywords,
 * pageIndex and pageSize through BookApi, parses item_list into Book objects and appends them to
 * the view's list. pageIndex is shared with the activity, which resets it to 1 for a new query,
 * and only a fully parsed page advances it. Failed responses and parse errors show the full error
 * view on page 1 and the load-more failure on later pages; request errors always show the error
 * view.
 */
package cn.beldeza.book.module.activity.MyCollection;

import android.content.Context;

import cn.beldeza.book.App;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectionPresenter extends MyCollectionContract.MyCollectionBasePresenter {

    private MyCollectionContract.MyCollectionView view;
    /**
     * Next page to request, starting at 1.
     */
    public int pageIndex = 1;
    /**
     * A page shorter than this is taken as the last. Example: 10 items keep load-more on and 7 end
     * it. If the final page holds exactly 10, the next request returns an empty list. Since
     * pageIndex is then above 1, showBooks runs with nothing added and ends loading.
     */
    int pageSize = 10;
    private Context context;


    public MyCollectionPresenter(MyCollectionContract.MyCollectionView view) {
        this.view = view;
        this.context = App.getContext();
    }

    @Override
    void loadBooks(String isbnKeyword, String authorKeyword, String bookNameKeyword) {
        // "-1" is sent when nobody is logged in.
        String stuId = "-1";
        if (AppPrefs.isLogined()) {
            stuId = AppPrefs.getUser().getId();
        }
        BookApi.queryBookCollect(stuId, isbnKeyword, authorKeyword, bookNameKeyword, pageIndex, pageSize, new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");

                    JSONArray array = data.getJSONArray("item_list");
                    List<Book> books = view.getBooks();
                    // Page 1 clears the list first, so a new query replaces the old rows instead
                    // of adding to them.
                    if (pageIndex == 1) {
                        books.clear();
                    }
                    // an empty first page means nothing matched
                    if (pageIndex == 1 && response.contains("\"item_list\":[]"))
                        view.showEmpty();
                    else {
                        List<Book> page = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            Book book = new Book();
                            JSONObject jsonObject1 = array.getJSONObject(i);
                            book.setBookName(jsonObject1.getString("book_name"));
                            book.setAuthor(jsonObject1.getString("author"));
                            book.setIsbn(jsonObject1.getString("isbn"));
                            book.setImagesUrl(jsonObject1.getString("img"));
                            page.add(book);
                        }
                        books.addAll(page);
                        if (array.length() >= pageSize) {
                            view.showBooks(books, false);
                        } else {
                            view.showBooks(books, true);
                        }
                        // Advanced only here, so every failure path leaves it at the page to
                        // retry.
                        pageIndex++;
                    }
                } catch (JSONException e) {
                    // A missing field stops parsing with no page advance and is reported like a
                    // failed request. Rows of the broken page are not added to the list.
                    e.printStackTrace();
                    if (pageIndex == 1) {
                        view.showNetError();
                    } else {
                        view.showLoadMoreFailed();
                    }
                }
            }

            @Override
            public void onFailure(String response, Call call, Response response1) {
                if (pageIndex == 1) {
                    view.showNetError();
                } else {
                    view.showLoadMoreFailed();
                }
            }

            // Shows the full error view whatever page was requested.
            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                view.showNetError();
            }
        });
    }
}
