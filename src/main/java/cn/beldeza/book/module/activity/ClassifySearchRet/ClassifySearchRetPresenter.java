/*
 * Fetches category search results one page at a time through BookApi.searchBooks and hands them to
 * the view. Each call reads the login state and the checked city from AppPrefs and sends the
 * current pageNum. It then parses the JSON reply into Book objects and appends them to the view's
 * list. pageNum advances only after a page parses, so a repeated call after any failure asks for
 * the same page again.
 */
package cn.beldeza.book.module.activity.ClassifySearchRet;

import android.util.Log;

import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.City;
import cn.beldeza.book.utils.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassifySearchRetPresenter extends ClassifySearchRetContract.ClassifySearchRetPresenterBase {
    ClassifySearchRetContract.ClassifySearchRetView view;
    /**
     * Next page to request, starting at 1. The activity reads it to tell a first-load failure from
     * a later one.
     */
    public int pageNum = 1;
    /**
     * Also the threshold for the last page: any reply shorter than this ends paging.
     */
    private int pageSize = 20;
    public int searchType = 6;

    public ClassifySearchRetPresenter(ClassifySearchRetContract.ClassifySearchRetView view) {
        this.view = view;
    }

    @Override
    void loadBooks(String keyWords) {
        String userId;
        // Logged-out users are sent with an empty user id.
        if (AppPrefs.isLogined()) {
            userId = AppPrefs.getUser().getId();
        } else {
            userId = "";
        }

        City lib = AppPrefs.getCurCheckedCity();
        String libNo = view.getLibNo();
        // With no checked city the method returns without a request or any view callback.
        if (null == lib) {
            return;
        }

        BookApi.searchBooks(userId, lib.code, pageNum, pageSize, searchType, keyWords, libNo, new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                // 显示获取数据后的视图
                boolean isLastPage = true;
                Log.d("beldeza-Classify", "Classify:\n" + response);
                try {
                    List<Book> list = view.getBooks();
                    // The first page replaces what the list held, so a retry of page 1 does not
                    // duplicate rows; later pages append.
                    if (pageNum == 1) {
                        list.clear();
                    }
                    JSONObject jObData = new JSONObject(response);
                    // Expects data.item_list. A missing key or any missing book field throws
                    // JSONException, and the whole page is reported as a load error.
                    JSONArray items = jObData.getJSONObject("data").getJSONArray("item_list");
                    List<Book> parsed = new ArrayList<Book>();
                    // 解析从网上得到的图书
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);

                        Book book = new Book();
                        book.setBibno(item.getString("bibno"));
                        book.setIsbn(item.getString("isbn"));
                        book.setImagesUrl(item.getString("img"));
                        book.setBookName(item.getString("title"));
                        book.setAuthor(item.getString("author"));

                        parsed.add(book);
                    }
                    list.addAll(parsed);
                    // Example: 13 items with a page size of 20 marks the last page. Exactly 20
                    // items leaves paging open, so the next request may return no items.
                    if (items.length() < pageSize) {
                        isLastPage = true;
                    } else {
                        isLastPage = false;
                    }
                    view.showBooks(list, isLastPage);
                    // Incremented only after the view has been updated.
                    pageNum++;
                } catch (JSONException e) {
                    view.showLoadError();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response, Call call, Response response1) {
                // 显示获取数据失败的视图
                view.showLoadError();
                Log.d("beldeza-Classify", "Classify:\n" + response);
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                // 显示请求数据时遇到错误时的视图
                Log.d("beldeza-Classify", "Classify:\n" + e.toString());
                // Transport errors reach the view the same way as server failures.
                view.showLoadError();
            }
        });
    }
}
