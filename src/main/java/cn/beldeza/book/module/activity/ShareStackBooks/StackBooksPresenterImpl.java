/*
 * Fetches one page of a share point's books, optionally filtered by tag, and feeds it to the view.
 * The response text is patched, then parsed into ShareStackBooksBean, and its items are appended
 * to the view's own list. After that, page moves on by one.
 */
package cn.beldeza.book.module.activity.ShareStackBooks;

import cn.beldeza.book.gsonbean.ShareStackBooksBean;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class StackBooksPresenterImpl extends StackBooksContract.StackBooksPresenter {

    /**
     * Next page to fetch; the activity sets it to 1 before a fresh load, so the result replaces
     * the list.
     */
    public int page = 1;
    /**
     * A page with fewer than 12 items is treated as the last one.
     */
    int pageSize = 12;
    List<ShareStackBooksBean.DataBean.ItemListBean> books;
    List<ShareStackBooksBean.DataBean.MetaBean.TagListBean> tags;

    private StackBooksContract.StackBooksView view;

    public StackBooksPresenterImpl(StackBooksContract.StackBooksView view) {
        this.view = view;
    }

    @Override
    void loadBooks(String userId, String pointId, final String tag) {
        BookApi.getShaBookList(userId, pointId, page, pageSize, tag, new ResponseCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                // empty lists may come back as objects; turn them into arrays so they parse
                if (data.contains("item_list\":{}")) {
                    data = data.replace("item_list\":{}", "item_list\":[]");
                }

                if (data.contains("tag_list\":{}")) {
                    data = data.replace("tag_list\":{}", "tag_list\":[]");
                }
                ShareStackBooksBean jsonBean = JsonUtils.fromJson(data, ShareStackBooksBean.class);
                books = view.getBooks();
                tags = new ArrayList<>();
                // Tags are refreshed only on an unfiltered first page, so choosing a tag keeps the
                // full cloud in place; tag must not be null.
                if (page == 1&&tag.toString().equals("")) {
                    for (int i = 0; i < jsonBean.getData().getMeta().getTag_list().size(); i++) {
                        tags.add(jsonBean.getData().getMeta().getTag_list().get(i));
                    }
                    view.showTags(tags, jsonBean.getData().getMeta().getTotal());
                }
                if (page == 1) {
                    books.clear();
                }
                for (int i = 0; i < jsonBean.getData().getItem_list().size(); i++) {
                    books.add(jsonBean.getData().getItem_list().get(i));
                }
                // For example, 12 items leaves loading open, while 5 ends it.
                if (jsonBean.getData().getItem_list().size() >= pageSize) {
                    view.showBooks(books, false);
                } else {
                    view.showBooks(books, true);
                }
                // Advanced after showBooks, so the view's page check sees the page just loaded.
                page++;
            }

            @Override
            public void onFailure(String data, Call call, Response response) {
                // A failed first page replaces the screen with the network error; a failed later
                // page keeps the list and fails only the load-more footer.
                if (page == 1) {
                    view.showNetError();
                } else {
                    view.showLoadMoreError();
                }

            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                // Request errors always show the network error, whatever the page.
                view.showNetError();
            }
        });
    }
}
