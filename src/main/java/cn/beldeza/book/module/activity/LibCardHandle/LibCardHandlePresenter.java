package cn.beldeza.book.module.activity.LibCardHandle;

import cn.beldeza.book.gsonbean.LibCardBean;
import cn.beldeza.book.module.bean.BookLib;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Loads the libraries of the checked city into the lists the screen passes in, then hands those
 * same lists back to the view, so an adapter built on libNames sees the new entries.
 */
public class LibCardHandlePresenter extends LibCardHandleContract.Presenter {
    private LibCardHandleContract.View2 view;

    public LibCardHandlePresenter(LibCardHandleContract.View2 view) {
        this.view = view;
    }

    @Override
    void showLibs(final List<BookLib> bookLibs, final List<String> libNames) {
        String userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
        BookApi.queryLibraries("", userId, 1, 1000000, "", "", AppPrefs.getCurCheckedCity().getCode(), new ResponseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                LibCardBean temp = JsonUtils.fromJson(response, LibCardBean.class);
                bookLibs.clear();
                libNames.clear();
                for (LibCardBean.DataBean.ItemListBean item : temp.data.item_list) {
                    BookLib lib = new BookLib();
                    lib.setLibId(item.lib_no);
                    lib.setName(item.name);
                    bookLibs.add(lib);
                    libNames.add(item.name);
                }
                view.showLibs(bookLibs, libNames);
            }

            // Failures leave the lists as they were.
            @Override
            public void onFailure(String response, Call call, Response response2) {
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
            }
        });
    }
}
