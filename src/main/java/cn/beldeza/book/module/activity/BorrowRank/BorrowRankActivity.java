/*
 * Shows a paged, scrolling list of books ranked by borrowing and opens a book's detail page when a
 * row is tapped. The activity owns the list of Book objects. BorrowRankPresenter reads that list
 * through getBooks, clears it when loading page 1, appends each fetched page and hands it back
 * through showBooks, which refreshes the adapter and tells it whether more pages remain. initView
 * sets the page to 1 and starts the first load. Scrolling to the end triggers later loads through
 * the load-more listener, and the retry button on the network error view reloads the current page.
 */
package cn.beldeza.book.module.activity.BorrowRank;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.module.activity.BookDetail.BookDetailActivity;
import cn.beldeza.book.module.adapter.BorrowRankAdapter;
import cn.beldeza.book.module.bean.Book;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class BorrowRankActivity extends BaseActivity implements BorrowRankContract.BorrowRankContractView {

    @BindView(R.id.llBack)
    LinearLayout llBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvBorrowRank)
    RecyclerView rvBorrowRank;
    private List<Book> books;
    private BorrowRankAdapter adapter;
    private Context context;

    /**
     * 列表项点击监听
     */
    BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The position indexes the same list the adapter displays, so the tapped row maps
            // directly to its Book; the detail page receives only its ISBN, under the "isbn" key.
            Book book = books.get(position);
            Intent intent = new Intent(App.getContext(), BookDetailActivity.class);
            intent.putExtra("isbn", book.getIsbn());
            startActivity(intent);
        }
    };

    /**
     * 界面事件监听
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llBack:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public BasePresenter createPresenter() {
        // The base class keeps the returned object in presenter, which the rest of this class
        // casts back to BorrowRankPresenter.
        return newPresenter();
    }

    public BorrowRankPresenter newPresenter() {
        return new BorrowRankPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrow_rank;
    }

    @Override
    protected void initView() {
        context = this;

        //初始化加载动画
        showView(R.layout.view_loading, rvBorrowRank, R.id.imgAnim, R.drawable.anim_loading_frame);
        //设置数据适配器
        if (books == null) {
            books = new ArrayList<>();
        }
        // The adapter is built around the shared books list, so items the presenter appends
        // through getBooks appear after notifyDataSetChanged without building a new adapter.
        adapter = new BorrowRankAdapter(R.layout.item_borrow_rank_book, books);
        rvBorrowRank.setLayoutManager(new LinearLayoutManager(this));
        rvBorrowRank.setHasFixedSize(true);
        rvBorrowRank.setNestedScrollingEnabled(false);
        rvBorrowRank.setAdapter(adapter);
        //第一次加载数据
        ((BorrowRankPresenter) presenter).page = 1;
        ((BorrowRankPresenter) presenter).loadBooks();

        // Listeners are bound after the adapter above exists, since load-more and item clicks are
        // registered on it.
        bindListeners();
    }

    //绑定监听
    private void bindListeners() {
        llBack.setOnClickListener(clickListener);
        // The adapter calls loadMoreListener when the list is scrolled near its end, which loads
        // the presenter's current page; the presenter advances page only after a full page
        // arrives.
        adapter.setOnLoadMoreListener(loadMoreListener, rvBorrowRank);
        adapter.setOnItemClickListener(itemClickListener);
    }

    @Override
    public List<Book> getBooks() {
        // The list is created on demand, so the presenter never receives null even if it asks
        // before initView has run.
        if (books == null) {
            books = new ArrayList<>();
        }
        return books;
    }

    @Override
    public void showBooks(List<Book> books, boolean isLast) {
        showError();
        // The presenter passes back the list it got from getBooks, so this normally reassigns the
        // same instance the adapter already holds.
        this.books = books;
        adapter.notifyDataSetChanged();
        // isLast is true when the page came back with fewer than pageSize items, for example 5 of
        // 9; loadMoreEnd stops further load requests, while loadMoreComplete lets the next scroll
        // to the bottom fetch the following page.
        if (isLast) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showError(int code, String msg) {
        showError();
        // Marks the pending load-more as failed, leaving the rows already shown in place.
        adapter.loadMoreFail();
    }

    @Override
    public void showNetError() {
        // The presenter calls this only when page 1 fails, so the whole list area is replaced by
        // an error view whose bt button leads to onRetry.
        showViewWithRetry(R.layout.view_error_net, rvBorrowRank, R.id.bt);

    }

    @Override
    public void onRetry() {
        ((BorrowRankPresenter) presenter).loadBooks();
    }

    //列表自动加载更多监听
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            ((BorrowRankPresenter) presenter).loadBooks();
        }
    };
}
