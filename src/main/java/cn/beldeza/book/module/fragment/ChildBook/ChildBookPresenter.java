/*
 * Loads books for a route one page at a time and writes them straight into the view's list. Each
 * success parses data.item_list into Book objects, clearing the list first when on page 1. It then
 * tells the view whether the page was empty and advances the page counter. Failures and transport
 * errors switch the view to its network error state and show a toast.
 */
package cn.beldeza.book.module.fragment.ChildBook;

import android.util.Log;
import android.widget.Toast;

import cn.beldeza.book.App;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.ToastUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChildBookPresenter extends ChildBookContract.Presenter {

    private ChildBookContract.View2 view;
    /**
     * Five books are requested per call. page starts at 1 and is advanced after each successful
     * parse; nothing here resets it.
     */
    private int pageSize = 5, page = 1;

    public ChildBookPresenter(ChildBookContract.View2 view) {
        this.view = view;
    }

    @Override
    void loadChildrenBooks(String route) {
        // The checked city is read without a null check, so a city must be chosen before any load.
        BookApi.getChildrenBookList(AppPrefs.getCurCheckedCity().getCode(), route,
                page, pageSize, new ResponseCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response resp) {
                        view.showError();
                        Log.d("beldeza-childrenBookList", "childrenBookList：\n" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // A body without data.code shows an empty toast and then a load error
                            // with code -1.
                            if (!object.has("data") || !object.getJSONObject("data").has("code")) {
                                Toast.makeText(App.getContext(),
                                        "" ,
                                        Toast.LENGTH_SHORT).show();
                                view.showLoadError(-1, "");
                                return;
                            }
                            if (object.getJSONObject("data").getInt("code") != 0) {
                                int code = object.getJSONObject("data").getInt("code");
                                String msg = object.getJSONObject("data").getString("msg");
                                view.showLoadError(code, msg);
                            } else {
                                JSONArray array = object.getJSONObject("data").getJSONArray("item_list");
                                List<Book> bookList = view.getBooks();
                                // Only page 1 replaces the earlier contents; later pages append.
                                if (page == 1)
                                    bookList.clear();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject ob = array.getJSONObject(i);
                                    Book book = new Book();
                                    // Every field is required. A missing key throws, and the catch
                                    // only prints the trace, so the view gets no call. Books added
                                    // before the bad item stay in the list.
                                    book.setBookName(ob.getString("title"));
                                    book.setAuthor(ob.getString("author"));
                                    book.setImagesUrl(ob.getString("img"));
                                    book.setIsbn(ob.getString("isbn"));
                                    bookList.add(book);
                                }
                                // Only an empty page marks the end. With pageSize 5, a final page
                                // of 3 books still reports more pages, and the next request,
                                // returning 0, ends the list.
                                if (array.length() == 0) {
                                    view.showBooks(bookList, true);
                                } else {
                                    view.showBooks(bookList, false);
                                }
                                // Advances even after an empty page, so a later request asks for
                                // the page after that.
                                page++;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String response, Call call, Response resp) {
                        Log.d("beldeza-childrenBookList", "childrenBookList：\n" + response);
                        // The network error view is shown at once, then shown again along with a
                        // toast of data.msg when the body carries one.
                        view.showNetError();
                        try {
                            String msg = new JSONObject(response).getJSONObject("data").getString("msg");
                            view.showNetError();
                            ToastUtils.show("" + msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onRequestError(Call call, Response resp, Exception e) {
                        Log.d("beldeza-childrenBookList", "childrenBookList：\n" + e.toString());
                        // Transport errors show the network error view and toast the exception
                        // text.
                        view.showNetError();
                        ToastUtils.show(e.toString());

                    }
                });
    }
}
