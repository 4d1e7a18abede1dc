/*
 * Shows the books held at one share point in a three-column grid, with a tag filter above it. The
 * point id and name come from the launching intent. The presenter then fills the books list that
 * getBooks hands out, and showBooks passes that list to the adapter. Picking a tag, a refresh
 * event or scrolling to the end calls loadBooks again; the first two set the presenter's page back
 * to 1 first, so the list is replaced. Tapping a cover opens the book detail screen, and the
 * EventBus subscription lasts from initView to onDestroy.
 */
package cn.beldeza.book.module.activity.ShareStackBooks;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.gsonbean.ShareStackBooksBean;
import cn.beldeza.book.module.activity.BookDetail.BookDetailActivity;
import cn.beldeza.book.module.adapter.ShareStackBooksAdapter;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.utils.AppPrefs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvator.tagview.TagBean;
import com.dorvator.tagview.TagCloudView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareStackBooksActivity extends BaseActivity implements StackBooksContract.StackBooksView {
    @BindView(R.id.btnBack)
    TextView btnBack;
    private Context context;

    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.tvStackName)
    TextView tvStackName;
    @BindView(R.id.tcvTags)
    TagCloudView tcvTags;
    @BindView(R.id.rvStackBooks)
    RecyclerView rvStackBooks;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.llNoBook)
    LinearLayout llNoBook;

    String pointId;
    String pointName;
    private ShareStackBooksAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * Shared with the presenter through getBooks: the presenter clears it and appends to it there,
     * and showBooks stores the list it gets back.
     */
    private List<ShareStackBooksBean.DataBean.ItemListBean> books = new ArrayList<>();

    /**
     * Tag data without the leading total entry, so tag cloud position p maps to index p - 1.
     */
    private List<ShareStackBooksBean.DataBean.MetaBean.TagListBean> tagBeans = new ArrayList<>();

    @BindView(R.id.llTagDown)
    LinearLayout llTagDown;

    @BindView(R.id.tvNowTag)
    TextView tvNowTag;

    @BindView(R.id.imgTagDown)
    ImageView imgTagDown;

    /**
     * Display strings for the cloud: the total entry first, then one tag(nums) string per tag.
     */
    List tagNames = new ArrayList<>();
    private ArrayList<TagBean> tagList;
    /**
     * Empty means no filter; load-more requests reuse it, so later pages keep the chosen tag.
     */
    String currentTag = "";

    /**
     * Read once when the activity is created, and -1 when nobody is logged in.
     */
    String userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public StackBooksPresenterImpl newPresenter() {
        return new StackBooksPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_stack_books;
    }

    @Override
    protected void initView() {
        context = this;
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        if (!isNetworkAvailable()) {
            showViewWithRetry(R.layout.view_error_net, llRoot, R.id.bt);
        }
        showView(R.layout.view_loading, llRoot, R.id.imgAnim, R.drawable.anim_loading_frame);

        // Without extras, pointId and pointName both stay null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            pointId = (String) getIntent().getSerializableExtra("point_id");
            pointName = (String) getIntent().getSerializableExtra("point_name");
        }

        tvStackName.setText(pointName);

        adapter = new ShareStackBooksAdapter(R.layout.item_share_stack_book, books);
        layoutManager = new GridLayoutManager(App.getContext(), 3);
        rvStackBooks.setHasFixedSize(true);
        rvStackBooks.setLayoutManager(layoutManager);
        rvStackBooks.setAdapter(adapter);
        // The listeners are set before the first load is requested, and that load uses no tag
        // filter.
        setAdapterListeners();
        ((StackBooksPresenterImpl) presenter).loadBooks(userId, pointId, "");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * false means the cloud is collapsed to two lines; toggleTags flips it.
     */
    boolean tagsExpanded = false;

    TagCloudView.OnTagClickListener tagClickListener = new TagCloudView.OnTagClickListener() {
        @Override
        public void onTagClick(int position, int i, String s) {
            // mark as expanded so the toggle collapses the tag cloud after a pick
            tagsExpanded = true;
            toggleTags();
            // Position 0 is the total entry that showTags adds first, so it clears the filter;
            // position 3, for example, selects tagBeans.get(2).
            if (position == 0) {
                currentTag = "";
                tvNowTag.setText("全部");
            } else {
                currentTag = tagBeans.get(position - 1).getTag();
                tvNowTag.setText(currentTag);
            }
            ((StackBooksPresenterImpl) presenter).page = 1;
            ((StackBooksPresenterImpl) presenter).loadBooks(userId, pointId, currentTag);
        }
    };

    private void setAdapterListeners() {
        adapter.setOnLoadMoreListener(loadMoreListener, rvStackBooks);
        adapter.setOnItemChildClickListener(itemChildClickListener);
    }

    /**
     * Only taps on the cover image act, and position indexes the books list the adapter shows.
     */
    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.iv_book_pic:
                    Intent intent = new Intent();
                    intent.setClass(App.getContext(), BookDetailActivity.class);
                    // The detail screen receives the isbn, this point's id, the row's cab_order_id
                    // and isTP set to true.
                    intent.putExtra("isbn", books.get(position).getIsbn());
                    intent.putExtra("point_id", pointId);
                    intent.putExtra("cab_order_id", books.get(position).getCab_order_id());
                    intent.putExtra("isTP", true);
                    startActivityForResult(intent, 10086);
                    break;
            }
        }
    };

    /**
     * Requests the presenter's current page, which it advanced after the last successful load,
     * using the active tag.
     */
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            ((StackBooksPresenterImpl) presenter).loadBooks(userId, pointId, currentTag);
        }
    };

    /**
     * Rebuilds the TagBean list from tagNames and hands it to the cloud together with the click
     * listener.
     */
    private void setupTags() {
        tagList = new ArrayList<>();
        for (int i = 0; i < tagNames.size(); i++) {
            TagBean t = new TagBean();
            t.setTag(tagNames.get(i).toString());
            tagList.add(t);
        }
        tcvTags.setTags(tagList, R.layout.item_study_tag, R.id.tvTag, 1);
        tcvTags.setOnTagClickListener(tagClickListener);
    }

    @Override
    public List<ShareStackBooksBean.DataBean.ItemListBean> getBooks() {
        return books;
    }

    @Override
    public void showBooks(List<ShareStackBooksBean.DataBean.ItemListBean> books, boolean isLast) {
        showError();
        this.books = books;
        // The empty screen shows only for an empty first page. The presenter calls showBooks
        // before page++, so page still equals the page just loaded; an empty later page leaves
        // earlier books in the list and just ends loading.
        if (((StackBooksPresenterImpl) presenter).page == 1 && (this.books == null || this.books.size() == 0)) {
            llNoBook.setVisibility(View.VISIBLE);
            llRoot.setVisibility(View.GONE);
        } else {
            llNoBook.setVisibility(View.GONE);
            llRoot.setVisibility(View.VISIBLE);

            adapter.replaceBooks(this.books);
            // loadMoreEnd stops further load-more requests; loadMoreComplete lets the next scroll
            // to the end ask for another page.
            if (isLast) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showNetError() {
        showViewWithRetry(R.layout.view_error_net, llRoot, R.id.bt);
    }

    @Override
    public void showLoadMoreError() {
        // loadMoreFail keeps the books on screen and marks only the load-more footer as failed.
        showError();
        adapter.loadMoreFail();
    }

    @Override
    public void showTags(List<ShareStackBooksBean.DataBean.MetaBean.TagListBean> bean, int total) {
        tagBeans = bean;
        tagNames.clear();
        // For example, a total of 30 with tags A (10) and B (20) gives 全部(30), A(10), B(20).
        tagNames.add(0, "全部(" + total + ")");
        for (int i = 0; i < tagBeans.size(); i++) {
            String tagName = tagBeans.get(i).getTag();
            String tagNums = tagBeans.get(i).getNums();
            tagNames.add(tagName + "(" + tagNums + ")");
        }

        setupTags();
    }

    @Override
    public void onRetry() {
        // Reads the login state again instead of using the field, and reloads without a tag filter
        // at whatever page the presenter is on.
        String userId = "-1";
        if (AppPrefs.isLogined()) {
            userId = AppPrefs.getUser().getId();
        }
        ((StackBooksPresenterImpl) presenter).loadBooks(userId, pointId, "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent event) {
        // Event 40004 reloads from page 1 with no tag filter and sets the tag back to 全部.
        switch (event.type) {
            case MsgEvent.ShareStackRefreshStack:
                currentTag = "";
                tvNowTag.setText("全部");
                // Empties the shared list before the request goes out.
                books.clear();
                ((StackBooksPresenterImpl) presenter).page = 1;
                ((StackBooksPresenterImpl) presenter).loadBooks(userId, pointId, "");
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.llBack, R.id.llTagDown})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.llTagDown:
                toggleTags();
                break;
        }
    }

    private void toggleTags() {
        if (!tagsExpanded) {
            // Expanded shows up to 100 lines and collapsed shows 2; the arrow switches between
            // tag_up and tag_down to match.
            tcvTags.setMaxLines(100);
            tcvTags.setTags(tagList, R.layout.item_study_tag, R.id.tvTag, 1);
            tagsExpanded = true;
            imgTagDown.setImageResource(R.drawable.tag_up);
        } else {
            tcvTags.setMaxLines(2);
            tcvTags.setTags(tagList, R.layout.item_study_tag, R.id.tvTag, 1);
            tagsExpanded = false;
            imgTagDown.setImageResource(R.drawable.tag_down);
        }
    }

}
