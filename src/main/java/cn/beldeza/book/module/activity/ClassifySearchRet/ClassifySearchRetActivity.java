/*
 * Shows a paged list of books for one search category, chosen by the SearchPicAndName and libNo
 * extras of the launching Intent. initView binds an adapter to a single list, sets the title and
 * starts the first load through ClassifySearchRetPresenter. The adapter's load-more callback and
 * the retry view both call loadBooks again, and the presenter answers through showBooks or
 * showLoadError. The presenter appends each page to the list that getBooks returns, which is the
 * same list the adapter displays, so the adapter only needs to be notified.
 */
package cn.beldeza.book.module.activity.ClassifySearchRet;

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
import cn.beldeza.book.module.adapter.ClassifySearchRetAdapter;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.SearchPicAndName;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类搜索显示书籍的结果
 */

public class ClassifySearchRetActivity
        extends BaseActivity<ClassifySearchRetPresenter>
        implements ClassifySearchRetContract.ClassifySearchRetView {
    @BindView(R.id.rvClassify)
    RecyclerView rvClassify;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Read from the "SearchPicAndName" extra. Its icon name becomes the title, and its keyword is
     * sent with every page request.
     */
    private SearchPicAndName searchPicAndName;
    /**
     * Handed to the presenter through getLibNo and sent with each search request.
     */
    private String libNo;
    /**
     * Created once in initView and shared with the adapter; the presenter fills it in place.
     */
    private List<Book> books;
    private ClassifySearchRetAdapter adapter;

    @Override
    public ClassifySearchRetPresenter createPresenter() {
        return buildPresenter();
    }

    public ClassifySearchRetPresenter buildPresenter() {
        return new ClassifySearchRetPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify_search_ret;
    }

    @Override
    protected void initView() {
        // getExtras() is dereferenced directly, so the launching Intent must carry extras.
        searchPicAndName = (SearchPicAndName) getIntent().getExtras().getSerializable("SearchPicAndName");
        libNo = (String) getIntent().getExtras().getSerializable("libNo");

        books = new ArrayList<>();
        adapter = new ClassifySearchRetAdapter(R.layout.item_home_search, books);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // 设置LayoutManager
        // 这里用线性显示 类似于listview
        rvClassify.setLayoutManager(manager);
        // 设置adapter
        rvClassify.setAdapter(adapter);
        // Without a category nothing is loaded and no loading view is shown, so the list stays
        // empty.
        if (searchPicAndName != null) {
            tvTitle.setText(searchPicAndName.getIconName());
            presenter.loadBooks(searchPicAndName.getKeyWord());
            showView(R.layout.view_loading, rvClassify, R.id.imgAnim, R.drawable.anim_loading_frame);
        }

        bindListeners();
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.llBack:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // Uses the presenter's current pageNum, which advances only after a page parses, so
            // this fetches the next page.
            presenter.loadBooks(searchPicAndName.getKeyWord());
        }
    };

    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(App.getContext(), BookDetailActivity.class);
            // position indexes books, which is the adapter's own list, so the tapped row and the
            // isbn match.
            intent.putExtra("isbn", books.get(position).getIsbn());
            startActivity(intent);
        }
    };

    private void bindListeners() {
        llBack.setOnClickListener(backClickListener);
        // Passing rvClassify lets the adapter fire this listener when the list is scrolled to its
        // end.
        adapter.setOnLoadMoreListener(loadMoreListener, rvClassify);
        adapter.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void showBooks(List<Book> books, boolean isLastPage) {
        showError();
        if (books != null) {
            // The presenter passes back the list from getBooks, so this keeps the same object the
            // adapter holds.
            this.books = books;
            adapter.notifyDataSetChanged(); //刷新数据
            // A short page, with fewer items than the page size, ends load-more; otherwise the
            // adapter may ask for another page.
            if (isLastPage) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showLoadError() {
        showError();
        adapter.notifyDataSetChanged(); //刷新数据
        adapter.loadMoreFail();
        // pageNum stays 1 until a first page succeeds, so only a failed first load replaces the
        // list with the network error view and its retry button. Later failures keep the rows and
        // mark load-more as failed.
        if (presenter.pageNum == 1) {
            showViewWithRetry(R.layout.view_error_net, rvClassify, R.id.bt);
        }
    }

    @Override
    public List<Book> getBooks() {
        // Creates the list lazily if the presenter asks for it before initView has run.
        if (books == null) {
            books = new ArrayList<>();
        }
        return books;
    }

    @Override
    public void onRetry() {
        // Retries with the same pageNum, because failed requests never advance it.
        presenter.loadBooks(searchPicAndName.getKeyWord());
        showView(R.layout.view_loading, rvClassify, R.id.imgAnim, R.drawable.anim_loading_frame);
    }

    @Override
    public String getLibNo() {
        return libNo;
    }
}
