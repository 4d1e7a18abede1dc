/*
 * Shows a paged, vertically scrolling list of the newest books and opens a book's detail screen
 * when a row is tapped. initView shows a loading view, binds the adapter to the items list and
 * asks NewShelvesPresenter for the first page. Each later page is requested by the adapter's
 * load-more callback. The presenter reports back through showBooks, showLoadMoreFail or
 * showNetError. showBooks appends to the same items list the adapter was built on, so list
 * positions match adapter positions.
 */
package cn.beldeza.book.module.activity.NewShelves;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.gsonbean.NetBookInfos;
import cn.beldeza.book.module.activity.BookDetail.BookDetailActivity;
import cn.beldeza.book.module.adapter.NewShelvesAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewShelvesActivity extends BaseActivity implements NewShelvesContract.NewShelvesView {
    @BindView(R.id.rvNewShelves)
    RecyclerView rvNewShelves;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    /**
     * Holds every page received so far; shared with the adapter and read by the row click
     * listener.
     */
    private List<NetBookInfos.DataBean.ItemListBean> items;
    private NewShelvesAdapter adapter;
    private Context context;
    private String tag = NewShelvesActivity.class.getSimpleName();
    public int itemCount = 0;
    /**
     * The row position indexes items directly; the ISBN is passed under the "isbn" extra and the
     * screen is started with request code 10000.
     */
    BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent();
            intent.setClass(context, BookDetailActivity.class);
            intent.putExtra("isbn", items.get(position).isbn);
            NewShelvesActivity.this.startActivityForResult(intent, 10000);
        }
    };
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            ((NewShelvesPresenter) presenter).loadData();
        }
    };

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public NewShelvesPresenter newPresenter() {
        return new NewShelvesPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_shelves;
    }


    @Override
    protected void initView() {
        context = this;
        showView( R.layout.view_loading,  rvNewShelves, R.id.imgAnim, R.drawable.anim_loading_frame);
        // Only creates the list when none exists, so items already gathered are not replaced.
        if (items == null) {
            items = new ArrayList<>();
        }
        adapter = new NewShelvesAdapter(R.layout.item_new_shelves_book, items);
        rvNewShelves.setLayoutManager(new LinearLayoutManager(this));
        rvNewShelves.setHasFixedSize(true);
        rvNewShelves.setNestedScrollingEnabled(false);
        rvNewShelves.setAdapter(adapter);
        ((NewShelvesPresenter) presenter).loadData();
        // The load-more listener drives every request after the first one made just above.
        adapter.setOnLoadMoreListener(loadMoreListener, rvNewShelves);
        // Records the adapter's size at this moment only; nothing in this class updates it later.
        itemCount = adapter.getData().size();
        llBack.setOnClickListener(backClickListener);
        adapter.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void showBooks(List<NetBookInfos.DataBean.ItemListBean> bookList) {
        showError();
        // A null list leaves items and the load-more state untouched.
        if (bookList != null) {
            for (int i = 0; i < bookList.size(); i++) {
                items.add(bookList.get(i));
            }
            adapter.updateData(items);
            // A short page marks the end: with pageSize 20, a page of 13 calls loadMoreEnd, while
            // a full page of 20 calls loadMoreComplete so reaching the bottom asks for the next
            // page.
            if (bookList.size() < ((NewShelvesPresenter) presenter).pageSize) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showLoadMoreFail() {
        showError();
        adapter.loadMoreFail();
    }

    /**
     * Repeats the request; the presenter advances its page only on success, so after a failure the
     * same page is fetched again.
     */
    @Override
    public void onRetry() {
        ((NewShelvesPresenter) presenter).loadData();
    }

    @Override
    public void showNetError() {
        // Replaces the list area with the network error layout, naming R.id.bt within it as the
        // retry control.
        showViewWithRetry( R.layout.view_error_net,  rvNewShelves, R.id.bt);
    }
}
