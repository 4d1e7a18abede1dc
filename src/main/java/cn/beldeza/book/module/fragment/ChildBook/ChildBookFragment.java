/*
 * Shows a scrolling list of books for one category, backed by a list the presenter fills in place.
 * initView builds the adapter around that list, starts the first load and shows a loading view.
 * Both the adapter's load-more callback and onRetry ask the presenter for the next page of the
 * same category. Tapping a row opens book details by ISBN. The borrow button opens the collection
 * screen with the whole Book, or the login screen when nobody is logged in.
 */
package cn.beldeza.book.module.fragment.ChildBook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseFragment;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.module.activity.BookDetail.BookDetailActivity;
import cn.beldeza.book.module.activity.Login.LoginActivity;
import cn.beldeza.book.module.activity.MuseumCollection.MuseumCollectionActivity;
import cn.beldeza.book.module.adapter.ChildBookAdapter;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.utils.AppPrefs;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChildBookFragment extends BaseFragment implements ChildBookContract.View2 {

    @BindView(R.id.rvChildBook)
    RecyclerView rvChildBook;
    private ChildBookAdapter adapter;
    /**
     * Created in initView and shared by the adapter and, through getBooks, by the presenter;
     * updates only appear if all of them use this one instance.
     */
    private List<Book> books;
    /**
     * Sent to the presenter as the route. It is stored in the arguments too, so it comes back when
     * the framework recreates the fragment through the no-argument constructor.
     */
    private String category;

    BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // position indexes this same list, which is the one the adapter displays.
            Book book = books.get(position);
            Intent intent = new Intent(App.getContext(), BookDetailActivity.class);
            intent.putExtra("isbn", book.getIsbn());
            startActivity(intent);
        }
    };
    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.btnBorrow:
                    // Borrowing needs a logged-in user; otherwise the login screen opens instead.
                    if (AppPrefs.isLogined()) {
                        Book book = books.get(position);
                        Intent intent = new Intent(App.getContext(), MuseumCollectionActivity.class);
                        intent.putExtra("BookDetail", book);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(App.getContext(), LoginActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            ((ChildBookPresenter) presenter).loadChildrenBooks(category);
        }
    };

    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    /**
     * Needed so the framework can recreate the fragment; the category then returns through
     * setArguments.
     */
    public ChildBookFragment() {

    }

    public ChildBookFragment(String category) {
        this.category = category;
        Bundle args = new Bundle();
        args.putString("category", category);
        setArguments(args);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // A null bundle is ignored. A bundle without the key keeps the current category as the
        // fallback.
        if (args != null) category = args.getString("category", category);
    }

    protected ChildBookPresenter createPresenter() {
        return new ChildBookPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_child_book;
    }

    @Override
    protected void initView() {
        // Must run before the load starts, because the presenter's success callback writes into
        // this list through getBooks.
        books = new ArrayList<>();
        adapter = new ChildBookAdapter(R.layout.item_child_book, books);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvChildBook.setLayoutManager(layoutManager);
        rvChildBook.setAdapter(adapter);
        ((ChildBookPresenter) presenter).loadChildrenBooks(category);
        showView(R.layout.view_loading, rvChildBook, R.id.imgAnim, R.drawable.anim_loading_frame);
        bindListeners();
    }

    private void bindListeners() {
        adapter.setOnLoadMoreListener(loadMoreListener, rvChildBook);
        adapter.setOnItemChildClickListener(itemChildClickListener);
        adapter.setOnItemClickListener(itemClickListener);
    }

    @Override
    public List<Book> getBooks() {
        return books;
    }

    @Override
    public void showBooks(List<Book> books, boolean lastPage) {
        showError();
        // The presenter passes back the list it got from getBooks, so this normally reassigns the
        // same instance the adapter already holds. The adapter keeps its own reference, so it
        // would not see a different list.
        this.books = books;
        adapter.notifyDataSetChanged();
        // loadMoreEnd stops further load-more callbacks; loadMoreComplete readies the adapter to
        // request the next page.
        if (lastPage) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }

    }

    @Override
    public void showLoadError(int code, String msg) {
        showError();
        // Marks the load-more footer as failed, so that page can be requested again.
        adapter.loadMoreFail();

    }

    /**
     * Asks for the next page of the same category, using the presenter's current page counter.
     */
    @Override
    public void onRetry() {
        ((ChildBookPresenter) presenter).loadChildrenBooks(category);
    }

    @Override
    public void showNetError() {
        showViewWithRetry(R.layout.view_error_net, rvChildBook, R.id.bt);
    }


}
