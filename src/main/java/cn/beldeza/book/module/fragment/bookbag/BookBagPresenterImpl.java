/*
 * Fetches the user's book bags for the current city and turns the JSON into BookAgency groups of
 * Book objects for the view, and submits edits to those bags. queryBagInfos hides the loading
 * indicator in every callback and reports results only through onBagsLoaded. editBags maps each
 * result to onBagsDeleted or onError, with -1 and an empty message for failures found on this side
 * rather than reported by the server.
 */
package cn.beldeza.book.module.fragment.bookbag;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.beldeza.book.App;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.BookAgency;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.widget.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookBagPresenterImpl extends BookBagContract.BookBagPresenter {
    private BookBagContract.BookBagView view;
    private Context context;
    public BookBagPresenterImpl(BookBagContract.BookBagView view) {
        this.view = view;
        context = App.getContext();
    }


    @Override
    void queryBagInfos() {
        // Read per call: "-1" when not logged in.
        String userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
        // Uses the currently chosen city, with a fixed code when none is set; page 1 with a very
        // large page size asks for all bags in one request.
        BookApi.queryBags(AppPrefs.getCurCheckedCity() == null ? "3701" : AppPrefs.getCurCheckedCity().getCode(), userId, 1, 200000, new ResponseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

               // Hidden before parsing, so the indicator goes away even if parsing then fails.
               LoadingView.hideLoading();
              Log.d("beldeza-okgo","queryBagInfos===:"+s);
              try {
                JSONObject obj = new JSONObject(s);
                // Only the presence of data.code is checked here; its value is not.
                if (obj.has("data") && obj.getJSONObject("data").has("code")) {


                  JSONArray agencies ;
                  // A missing or non-array item_list becomes an empty array, so the view still
                  // gets onBagsLoaded with an empty list.
                  try {
                    agencies = obj.getJSONObject("data").getJSONArray("item_list");
                  } catch (JSONException e) {
                    agencies = new JSONArray();
                    e.printStackTrace();
                  }


                  List<BookAgency> list = new ArrayList<>();
                  list.clear();
                  // Each entry becomes one agency; name and lib_no are required, and city is read
                  // only when present.
                  for (int i = 0; i < agencies.length(); i++) {
                    JSONObject item = agencies.getJSONObject(i);
                    BookAgency agency = new BookAgency();
                    agency.setName(item.getString("name"));
                    agency.setLibraryId(item.getString("lib_no"));
                    if (item.has("city")) {
                      agency.setCityCode(item.getString("city"));
                    }

                    JSONArray bookJsonArray = item.getJSONArray("books");
                    List<Book> books = new ArrayList<>();

                    // Walks the array backwards, so books come out reversed: a JSON order of A, B,
                    // C gives the list C, B, A.
                    for (int m = bookJsonArray.length() - 1; m >= 0; m--) {
                      JSONObject bookJSON = bookJsonArray.getJSONObject(m);
                      Book book = new Book();
                      book.setRemainTime(bookJSON.getLong("remain_time"));
                      book.setCreateTime(bookJSON.getString("create_time"));
                      book.setIsbn(bookJSON.getString("isbn"));
                      book.setImagesUrl(bookJSON.getString("img"));
                      book.setBookName(bookJSON.getString("book_name"));
                      book.setAuthor(bookJSON.getString("author"));
                      book.setBibno(bookJSON.getString("bib_no"));
                      // Each book carries its agency's library id so later edits can tell where it
                      // belongs.
                      book.setLibID(agency.getLibraryId());
                      books.add(book);
                    }

                    agency.setBooks(books);
                    list.add(agency);
                  }
                  view.showError();
                  view.onBagsLoaded(list);
                } else {
                  Toast.makeText(App.getContext(), "查询书包网络数据格式错误", Toast.LENGTH_SHORT).show();
                }

              } catch (JSONException e) {
                // A missing required key in any agency or book lands here, so the view gets no
                // callback for this load.
                e.printStackTrace();
              }
            }

            @Override
            public void onFailure(String s, Call call, Response response) {
              Log.d("beldeza-okgo","queryBagInfos:"+s);
              LoadingView.hideLoading();
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
              Log.d("beldeza-okgo","queryBagInfos:"+e.toString());
              LoadingView.hideLoading();
            }
        });


    }

    @Override
    void editBags(String userId, String cityCode, final List<BookAgency> agencies) {
      // agencies is final so the callback can hand the same list back; the request itself is built
      // by BookApi.editBags.
      BookApi.editBags(userId, cityCode, 1, agencies, new ResponseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
              Log.d("beldeza-api","bagsEdit\n" + s);
              try {
                JSONObject obj = new JSONObject(s);
                if (obj.has("data") && obj.getJSONObject("data").has("code")) {
                  // On code 0 the view gets the list that was submitted, not data from the
                  // response.
                  if (obj.getJSONObject("data").getInt("code") == 0) {
                    view.onBagsDeleted(agencies);
                  } else {
                    // Server failures keep the server's own code and msg.
                    view.onError(obj.getJSONObject("data").getInt("code"), obj.getJSONObject("data").getString("msg"));
                  }
                } else {
                  Toast.makeText(App.getContext(), "删除网络数据格式错误", Toast.LENGTH_SHORT).show();
                  // Local failures (bad format, parse errors, HTTP failure, request error) all
                  // report -1 with an empty message.
                  view.onError(-1,"");
                }
              } catch (JSONException e) {
                e.printStackTrace();
                view.onError(-1,"");
              }
            }

            @Override
            public void onFailure(String s, Call call, Response response) {
              view.onError(-1,"");
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
              view.onError(-1,"");
            }
        });
    }
}
