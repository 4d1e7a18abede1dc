/*
 * Shows recommended books as a paged list in a RecyclerView and opens a book's detail screen when
 * a row is tapped. initView puts up a loading view, builds the adapter over the shared bookList,
 * asks the presenter for the first page and registers the load-more listener. The presenter
 * answers through showBooks, showLoadMoreFailed or showNetError, and onRetry and load-more both
 * call loadBooks again.
 */
package cn.beldeza.book.module.activity.RecommBooks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.gsonbean.NetBookInfos;
import cn.beldeza.book.module.activity.BookDetail.BookDetailActivity;
import cn.beldeza.book.module.adapter.NewShelvesAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecommBooksActivity extends BaseActivity implements RecommBooksContract.RecommBooksView {


    private Context context;
    @BindView(R.id.rvRecommBooks)
    RecyclerView rvRecommBooks;
    private NewShelvesAdapter adapter;

    /**
     * Backs the adapter and is only ever appended to, so a row's position in the adapter is also
     * its index here.
     */
    private List<NetBookInfos.DataBean.ItemListBean> bookList;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.llBack)
    LinearLayout llBack;

    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };
    BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent();
            intent.setClass(context, BookDetailActivity.class);
            // Looks the book up by adapter position in bookList, which holds because showBooks
            // appends to the same list the adapter shows.
            intent.putExtra("isbn", bookList.get(position).isbn);
            startActivityForResult(intent, 10000);
        }
    };
    BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            ((RecommBooksPresenterImpl) presenter).loadBooks();
        }
    };

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public RecommBooksPresenterImpl newPresenter() {
        return new RecommBooksPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recomm_books;
    }


    @Override
    protected void initView() {
        context = this;
        // The loading animation covers the list until the presenter's first callback replaces it.
        showView(R.layout.view_loading, rvRecommBooks, R.id.imgAnim, R.drawable.anim_loading_frame);

        // Created only when still null, so a second initView call keeps the books already loaded.
        if (bookList == null) {
            bookList = new ArrayList<>();
        }
        adapter = new NewShelvesAdapter(R.layout.item_new_shelves_book, bookList);
        rvRecommBooks.setLayoutManager(new LinearLayoutManager(RecommBooksActivity.this));
        rvRecommBooks.setHasFixedSize(true);
        rvRecommBooks.setNestedScrollingEnabled(false);
        rvRecommBooks.setAdapter(adapter);

        ((RecommBooksPresenterImpl) presenter).loadBooks();
        // Each load-more request calls loadBooks again; the presenter moves pageIndex forward
        // after every successful page, so this fetches the next page.
        adapter.setOnLoadMoreListener(loadMoreListener, rvRecommBooks);

        llBack.setOnClickListener(backClickListener);
        adapter.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void showBooks(List<NetBookInfos.DataBean.ItemListBean> list) {
        // The base-class showError call comes before the rows are appended on every result,
        // including an empty one.
        showError();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                bookList.add(list.get(i));
            }
            adapter.updateData(bookList);

            // A page shorter than pageSize means there are no more pages: with pageSize 20, a page
            // of 13 (or 0) calls loadMoreEnd, while a full page of 20 calls loadMoreComplete so
            // scrolling can ask for another. A null list skips both, leaving the load-more state
            // as it was.
            if (list.size() < ((RecommBooksPresenterImpl) presenter).pageSize) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showLoadMoreFailed() {
        showError();
        // Only the load-more attempt is marked failed; rows already shown stay in place.
        adapter.loadMoreFail();
    }

    @Override
    public void showNetError() {
        // Swaps the list for a full-screen network error whose button R.id.bt leads to onRetry.
        showViewWithRetry(R.layout.view_error_net, rvRecommBooks, R.id.bt);
    }

    @Override
    public void onRetry() {
        ((RecommBooksPresenterImpl) presenter).loadBooks();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fills the @BindView fields through RecommBooksActivity_ViewBinding once super.onCreate
        // has returned.
        ButterKnife.bind(this);
    }
}
