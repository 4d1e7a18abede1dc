/*
 * Lists the user's collected books with paged loading and a one-field keyword search. initView
 * shows a loading placeholder, binds the adapter to the books list and asks the presenter for the
 * first page. The presenter fills that same list through getBooks and answers through showBooks,
 * showEmpty, showNetError or showLoadMoreFailed. The presenter's pageIndex is shared state: the
 * activity resets it to 1 before any new query, while load-more, retry and reload reuse the stored
 * keywords. The searched field is chosen by sortType, which arrives over EventBus from the
 * SearchTypePopup.
 */
package cn.beldeza.book.module.activity.MyCollection;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.module.activity.BookDetail.BookDetailActivity;
import cn.beldeza.book.module.activity.MuseumCollection.MuseumCollectionActivity;
import cn.beldeza.book.module.adapter.MyCollectionAdapter;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.module.bean.Number;
import cn.beldeza.book.utils.ToastUtils;
import cn.beldeza.book.widget.view.SearchTypePopup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCollectionActivity extends BaseActivity implements MyCollectionContract.MyCollectionView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.llTitle)
    RelativeLayout llTitle;
    @BindView(R.id.tv_sort_way)
    TextView tvSortWay;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.edt_my_collection_search)
    EditText edtMyCollectionSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rlv_my_collection)
    RecyclerView rlvMyCollection;
    @BindView(R.id.ll_no_collection)
    LinearLayout llNoCollection;

    private MyCollectionAdapter adapter;

    private List<Book> books = new ArrayList<>();
    /**
     * Labels indexed by sortType's number; the event handler maps only numbers 0 to 2 onto them.
     */
    String[] sortWayNames = {"书名", "作者", "ISBN", "出版社"};
    /**
     * Keywords of the current query. Load-more, retry and the collect-cancel reload reuse them, so
     * every page belongs to the same search.
     */
    String isbnKeyword = "", authorKeyword = "", bookNameKeyword = "";
    int page = 1;
    /**
     * Starts at 0, the book-name search, until a SEARCHBOOK event replaces it.
     */
    Number sortType = new Number(0);

    private SearchTypePopup sortDialog;

    private Context context;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public MyCollectionPresenter newPresenter() {
        return new MyCollectionPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }


    @Override
    protected void initView() {
        context = this;
        // Placeholder over the list until the first response arrives.
        showView(R.layout.view_loading, rlvMyCollection, R.id.imgAnim, R.drawable.anim_loading_frame);
        adapter = new MyCollectionAdapter(R.layout.item_my_collection, books);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlvMyCollection.setLayoutManager(layoutManager);
        rlvMyCollection.setAdapter(adapter);
        ((MyCollectionPresenter) presenter).loadBooks(isbnKeyword, authorKeyword, bookNameKeyword);
        // Registration lets the popup's choice and collect-cancel events reach onEventMainThread;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        initListeners();
    }

    private void initListeners() {
        edtMyCollectionSearch.addTextChangedListener(searchWatcher);
        adapter.setOnItemChildClickListener(itemChildClickListener);
        // Passing the RecyclerView lets the adapter fire loadMoreListener when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(loadMoreListener, rlvMyCollection);
    }


    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // an emptied search box reloads the full list from the first page
            if (edtMyCollectionSearch.getText().toString().equals("")) {
                ((MyCollectionPresenter) presenter).pageIndex = 1;
                // Clearing the stored keywords as well keeps later pages and retries on the
                // unfiltered query.
                isbnKeyword = "";
                authorKeyword = "";
                bookNameKeyword = "";
                ((MyCollectionPresenter) presenter).loadBooks("", "", "");
            }
        }
    };

    /**
     * position indexes books, the list the adapter shows. The row opens the book's details by
     * ISBN. The borrow button passes the whole Book as a Serializable extra, which needs Book to
     * implement Serializable.
     */
    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.rl_my_collection_item:
                    Intent intent = new Intent();
                    intent.setClass(context, BookDetailActivity.class);
                    intent.putExtra("isbn", books.get(position).getIsbn().toString());
                    startActivityForResult(intent, 1100);
                    break;
                case R.id.btn_borrow:
                    Intent borrowIntent = new Intent();
                    borrowIntent.setClass(context, MuseumCollectionActivity.class);
                    borrowIntent.putExtra("BookDetail", (Serializable) books.get(position));
                    startActivityForResult(borrowIntent, 1110);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The presenter clears and appends to this list in place, so it stays the instance the adapter
     * was built with.
     */
    @Override
    public List<Book> getBooks() {
        return books;
    }

    @OnClick({R.id.llBack, R.id.ll_sort, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.ll_sort:
                // Held in a field so the SEARCHBOOK branch of the event handler can dismiss it
                // after a choice.
                sortDialog = new SearchTypePopup(this, tvSortWay.getText().toString().trim());
                sortDialog.showPopupWindow();
                break;
            case R.id.ll_search:
                ((MyCollectionPresenter) presenter).pageIndex = 1;
                // A new search restarts at page 1 with all keywords cleared before one is
                // refilled. Example: sortType 1 with text "Lu" sends author "Lu" with empty ISBN
                // and name, while a number outside 0 to 2 sends all three empty.
                isbnKeyword = "";
                authorKeyword = "";
                bookNameKeyword = "";
                // the selected search type decides which keyword gets the input
                switch (sortType.getNum()) {
                    case 0:
                        bookNameKeyword = edtMyCollectionSearch.getText().toString();
                        break;
                    case 1:
                        authorKeyword = edtMyCollectionSearch.getText().toString();
                        break;
                    case 2:
                        isbnKeyword = edtMyCollectionSearch.getText().toString();
                        break;
                    default:
                        break;
                }
                ((MyCollectionPresenter) presenter).loadBooks(isbnKeyword, authorKeyword, bookNameKeyword);
                break;
        }
    }

    /**
     * Runs on the main thread. A COLLECTCANCEL event reloads the current query from page 1, so a
     * removed book leaves the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent msg) {
        // SEARCHBOOK carries a Number. The label changes only for 0 to 2, while sortType takes any
        // value. sortDialog is assigned only by the ll_sort click, so this branch expects the
        // popup opened from this screen.
        if (msg.type == MsgEvent.SEARCHBOOK) {
            sortType = (Number) msg.data;
            switch (sortType.getNum()) {
                case 0:
                    tvSortWay.setText(sortWayNames[0]);
                    break;
                case 1:
                    tvSortWay.setText(sortWayNames[1]);
                    break;
                case 2:
                    tvSortWay.setText(sortWayNames[2]);
                    break;
                default:
                    break;
            }
            sortDialog.dismiss();
        }else if (msg.type == MsgEvent.COLLECTCANCEL){
            ((MyCollectionPresenter) presenter).pageIndex = 1;
            ((MyCollectionPresenter) presenter).loadBooks(isbnKeyword, authorKeyword, bookNameKeyword);
        }
    }

    /**
     * Unregistering stops events from reaching a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Asks for the page pageIndex points at; the presenter advanced it after the last page that
     * loaded.
     */
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            ((MyCollectionPresenter) presenter).loadBooks(isbnKeyword, authorKeyword, bookNameKeyword);
        }
    };

    /**
     * Hides the empty layout in case showEmpty ran earlier. When isLastPage is true, loadMoreEnd
     * stops further load-more requests; when false, loadMoreComplete re-arms it.
     */
    @Override
    public void showBooks(List<Book> books, boolean isLastPage) {
        showError();
        this.books = books;
        rlvMyCollection.setVisibility(View.VISIBLE);
        llNoCollection.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        if (isLastPage) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }
    /**
     * pageIndex was not advanced, so the next load-more asks for the same page again.
     */
    @Override
    public void showLoadMoreFailed() {
        showError();
        adapter.loadMoreFail();
    }

    /**
     * Swaps the list area for the network error layout, with R.id.bt as its retry control.
     */
    @Override
    public void showNetError() {
        showViewWithRetry(R.layout.view_error_net, rlvMyCollection, R.id.bt);
    }

    /**
     * Hides the list and shows the no-collection layout; showBooks reverses both.
     */
    @Override
    public void showEmpty() {
        showError();
        ToastUtils.show("没有找到图书");
        rlvMyCollection.setVisibility(View.GONE);
        llNoCollection.setVisibility(View.VISIBLE);
    }

    /**
     * Repeats the current query. pageIndex is unchanged after a failure, so the failed page is
     * requested again.
     */
    @Override
    public void onRetry() {
        ((MyCollectionPresenter) presenter).loadBooks(isbnKeyword, authorKeyword, bookNameKeyword);
    }
}
