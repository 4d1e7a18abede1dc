/*
 * Drives the book search screen: it builds the hot-tag list, runs keyword searches page by page
 * and loads the library list, passing each result to the view. Searches append parsed books to the
 * list the view returns from getBooks, so presenter and view share one list. A page value of 1
 * clears that list first, and page advances only after a response parses. Search failures and
 * parse errors both end in view.showError2.
 */
package cn.beldeza.book.module.activity.SearchBook;

import android.util.Log;

import cn.beldeza.book.gsonbean.LibCardBean;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.City;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;
import cn.beldeza.book.utils.ToastUtils;

import com.dorvator.tagview.TagBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchBookPresenterImpl extends SearchBookContract.SearchBookPresenter {

    SearchBookContract.SearchBookView view;

    /**
     * Next page to request; setting it to 1 makes the next successful search replace the view's
     * list instead of appending to it.
     */
    public int page = 1;

    private int pageSize = 20;
    /**
     * Sent unchanged, together with sortBy, to BookApi.searchBooks on every search.
     */
    public int searchType = 4;
    public String sortBy = "";

    public SearchBookPresenterImpl(SearchBookContract.SearchBookView view) {
        this.view = view;
    }

    /**
     * Handles three cases. A null list becomes a new list of 20 tags named 飞鸟1 to 飞鸟20. An empty
     * list gets 20 tags all named 飞鸟. Otherwise one tag is appended, named 标签 plus the size before
     * adding, so a 3-tag list gains 标签3.
     */
    @Override
    void loadHotTags(ArrayList<TagBean> tags) {
        if (tags == null) {
            tags = new ArrayList<>();
            for (int i = 0; i < 20; i++) {
                TagBean t = new TagBean();
                t.setTag("飞鸟" + (i + 1));
                tags.add(t);
            }
        } else if (tags.size() == 0) {
            for (int i = 0; i < 20; i++) {
                TagBean t = new TagBean();
                t.setTag("飞鸟");
                tags.add(t);
            }
        } else {
            TagBean t = new TagBean();
            t.setTag("标签" + tags.size());
            tags.add(t);
        }
        view.showHotTags(tags);
    }

    /**
     * Logged-out users search with an empty user id. With no checked city the method returns
     * before any request, and the view gets no callback.
     */
    @Override
    void searchBooks(String keyWord) {
        String userId = "";
        if (AppPrefs.isLogined()) {
            userId = AppPrefs.getUser().getId();
        }
        City city = AppPrefs.getCurCheckedCity();
        if (city == null) {
            return;
        }
        String cityCode = city.code;
        BookApi.searchBooks(userId, cityCode,
                page, pageSize, searchType, sortBy, keyWord,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        boolean isEnd = false;
                        Log.d("libapp-bookSearch", "bookSearch:\n" + data);
                        try {
                            // Fills the view's own list in place, so a first page empties it
                            // before the new results go in.
                            List<Book> books = view.getBooks();
                            if (page == 1) {
                                books.clear();
                            }
                            JSONObject jo = new JSONObject(data);
                            JSONArray ja = jo.getJSONObject("data").getJSONArray("item_list");
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject joo = ja.getJSONObject(i);
                                Book b = new Book();
                                // getString throws JSONException when a field is missing; that
                                // skips page++, so the same page is asked for next time.
                                b.setBibno(joo.getString("bibno"));
                                b.setIsbn(joo.getString("isbn"));
                                b.setImagesUrl(joo.getString("img"));
                                b.setBookName(joo.getString("title"));
                                b.setAuthor(joo.getString("author"));
                                books.add(b);
                            }
                            // a short page means there is nothing more to load
                            isEnd = ja.length() >= pageSize ? false : true;
                            // With pageSize 20, a full page of 20 keeps loading open while 7 items
                            // end it. showBooks runs before page++, so the view still sees the
                            // page just loaded.
                            view.showBooks(books, isEnd);
                            page++;
                        } catch (JSONException e) {
                            view.showError2();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String data, Call call, Response response) {
                        view.showError2();
                        Log.d("libapp-bookSearch", "bookSearch:\n" + data);
                    }

                    @Override
                    public void onRequestError(Call call, Response response, Exception e) {
                        Log.d("libapp-bookSearch", "bookSearch:\n" + e.toString());
                        view.showError2();
                    }
                });
    }

    @Override
    void loadLibraries() {
        // Logged-out users send -1 as the user id, and the city code falls back to 3701 when no
        // city is checked. A single page of size 1000000 is requested.
        BookApi.queryLibraries("",AppPrefs.isLogined() ?AppPrefs.getUser().getId(): "-1",1,1000000,"","",AppPrefs.getCurCheckedCity()==null?"3701":AppPrefs.getCurCheckedCity().getCode(), new ResponseCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                LibCardBean bean = JsonUtils.fromJson(data, LibCardBean.class);
                List<LibCardBean.DataBean.ItemListBean> el = bean.data.item_list;
                // 0 items shows the 数据异常 toast, exactly 1 goes to showDefaultLibrary, and 2 or
                // more go to showLibraries.
                if (bean.data.item_list.size() == 0) {
                    ToastUtils.show("数据异常");
                } else if (bean.data.item_list.size() == 1) {
                    view.showDefaultLibrary(el);
                } else {
                    view.showLibraries(el);
                }
            }

            @Override
            public void onFailure(String data, Call call, Response response) {

            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {

            }
        });
    }
}
