/*
 * Book search screen. The user types a keyword and may pick a search type through a popup and a
 * library through a picker; the search button hands page 1, the keyword and the type to
 * SearchBookPresenterImpl, which answers through the SearchBookView methods. Search history is
 * stored in AppPrefs as a TagList, newest first, and is drawn in one tag cloud. Hot tags fill a
 * second cloud, and clicks in either cloud feed back into the search button. Further pages load
 * through the adapter's load-more callback, and type changes arrive over EventBus.
 */
package cn.beldeza.book.module.activity.SearchBook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.gsonbean.LibCardBean;
import cn.beldeza.book.module.activity.BookDetail.BookDetailActivity;
import cn.beldeza.book.module.adapter.HomeSearchAdapter;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.LibSearchMultiItem;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.module.bean.TagList;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.ToastUtils;
import cn.beldeza.book.widget.view.BasePopups.LibPickerDialog;
import cn.beldeza.book.widget.view.SearchTypePopup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvator.tagview.TagBean;
import com.dorvator.tagview.TagCloudView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchBookActivity extends BaseActivity implements SearchBookContract.SearchBookView{
    /**
     * Labels for the search type. The EventBus handler can only select the first three.
     */
    String[] searchTypes = {"书名", "作者", "ISBN", "出版社"};
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.llClear)
    LinearLayout llClear;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tcvHistory)
    TagCloudView tcvHistory;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.llTags)
    LinearLayout llTags;
    @BindView(R.id.rvResult)
    RecyclerView rvResult;
    @BindView(R.id.llResult)
    LinearLayout llResult;
    @BindView(R.id.llFresh)
    LinearLayout llFresh;
    private Context context;
    private List<Book> books;
    private ArrayList<TagBean> historyTags = new ArrayList<>();
    private ArrayList<TagBean> hotTags = new ArrayList<>();
    @BindView(R.id.tcvHot)
    TagCloudView tcvHot;
    private HomeSearchAdapter searchAdapter;
    @BindView(R.id.tv_classes)
    TextView tvClasses;
    @BindView(R.id.ll_classes)
    LinearLayout llClasses;
    @BindView(R.id.tvSearchLib)
    TextView tvSearchLib;
    @BindView(R.id.llSearchLib)
    LinearLayout llSearchLib;
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();

    }

    public SearchBookPresenterImpl newPresenter(){
        return new SearchBookPresenterImpl(this);

    }
    /**
     * Starts at 4, the same value the handler assigns when index 0 is chosen.
     */
    private int searchType = 4;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_book;
    }

    @Override
    protected void initView() {
        context = this;
        llTitle.setBackgroundColor(ContextCompat.getColor(this,R.color.home_bg));

        // Both clouds start on empty lists; showHistory and showHotTags later swap in new lists
        // and refresh them.
        tcvHistory.setTags(historyTags, R.layout.item_search_tag, R.id.tvTag, 0);

        tcvHot.setTags(hotTags, R.layout.item_search_tag, R.id.tvTag, 0);

        books = new ArrayList<>();
        searchAdapter = new HomeSearchAdapter(R.layout.item_home_search, books);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvResult.setLayoutManager(linearLayoutManager);
        rvResult.setAdapter(searchAdapter);

        // Stored history may be absent or may hold a null list; either case becomes an empty list
        // before it is shown.
        TagList tagList = AppPrefs.getHomeSearchHistory();
        if (tagList == null) {
            tagList = new TagList();
        }
        if (tagList.getTagList() == null) {
            tagList.setTagList(new ArrayList<TagBean>());
        }
        showHistory(tagList.getTagList());

        //数据加载
        ((SearchBookPresenterImpl) presenter).loadHotTags(hotTags);

        ((SearchBookPresenterImpl) presenter).loadLibraries();
        // Listeners are attached after the adapter is created, because bindListeners registers the
        // load-more and item-click listeners on searchAdapter.
        bindListeners();
    }

    private LibPickerDialog libDialog;
    private SearchTypePopup classDialog;
    /**
     * Library number sent with every search; it changes only when a library is picked in the
     * dialog.
     */
    private String libNo="";
    /**
     * Set by showDefaultLibrary; once it is true the library picker no longer opens.
     */
    private boolean hasDefaultLib =false;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.llBack:
                    finish();
                    break;
                case R.id.llSearchLib:
                    if (hasDefaultLib) {
                        ToastUtils.show("只有当前图书馆哦");
                        break;
                    }
                    // The picker is rebuilt on each click from the cards last delivered by
                    // showLibraries and the previously picked number.
                    libDialog = new LibPickerDialog(SearchBookActivity.this, selectedLibNo, libCards, new LibPickerDialog.OnLibPickedListener() {
                        @Override
                        public void onLibPicked(LibSearchMultiItem libSearchItem) {
                            showError();
                            libDialog.dismiss();
                            // The pick is stored twice: selectedLibNo goes to the next picker and
                            // libNo goes to loadBooks. It applies from the next search and does
                            // not rerun the current one.
                            selectedLibNo = libSearchItem.getLib_no();
                            tvSearchLib.setText(libSearchItem.getLibName());
                            libNo =libSearchItem.getLib_no();
                        }
                    });
                    libDialog.showPopupWindow();
                    break;
                case R.id.tv_change:
                    ((SearchBookPresenterImpl) presenter).loadHotTags(hotTags);
                    break;
                case R.id.tv_clear:
                    //清除历史纪录
                    TagList src = new TagList();
                    // Clearing writes an empty list to AppPrefs, so later reads get a list with no
                    // entries.
                    src.setTagList(new ArrayList<TagBean>());
                    AppPrefs.setHomeSearchHistory(src);
                    showHistory(src.getTagList());
                    break;
                case R.id.ll_classes:
                    // The popup receives the current label; its choice comes back through
                    // onEventMainThread, which also dismisses it.
                    classDialog = new SearchTypePopup(SearchBookActivity.this, tvClasses.getText().toString().trim());
                    classDialog.showPopupWindow();
                    break;
                case R.id.llClear:
                    etSearch.setText("");
                    break;
                case R.id.btnSearch:
                    // Only a non-blank trimmed keyword starts a new search. The presenter's page
                    // is reset to 1, the keyword and type are copied into it, the shown list is
                    // emptied, the first page is requested, and the keyword is saved to history.
                    if (etSearch.getText().toString().trim().length() > 0) {
                        //从搜索开始
                        ((SearchBookPresenterImpl) presenter).page = 1;
                        ((SearchBookPresenterImpl) presenter).sortBy = etSearch.getText().toString().trim();
                        ((SearchBookPresenterImpl) presenter).searchType = searchType;
                        searchAdapter.setKeyword(etSearch.getText().toString().trim() );
                        books.clear();
                        loadBooks();
                        saveHistory(etSearch.getText().toString().trim());
                    } else {
                        Toast.makeText(context, "请输入内容后继续...", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    private List<LibCardBean.DataBean.ItemListBean> libCards;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The clear button is visible only while the box contains text.
            if (charSequence != null && charSequence.length() > 0) {
                llClear.setVisibility(View.VISIBLE);
            } else {
                llClear.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    private TagCloudView.OnTagClickListener historyTagListener = new TagCloudView.OnTagClickListener() {
        @Override
        public void onTagClick(int i, int i1, String s) {
            // Setting the text and then clicking the button reuses the search branch, so a tag
            // search also resets paging and moves the tag to the front of history.
            etSearch.setText(s.trim());
            btnSearch.performClick();
        }
    };
    private TagCloudView.OnTagClickListener hotTagListener = new TagCloudView.OnTagClickListener() {
        @Override
        public void onTagClick(int i, int i1, String s) {
            etSearch.setText(s.trim());
            btnSearch.performClick();
        }
    };
    private BaseQuickAdapter.OnItemClickListener itemClickListener=new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(App.getContext(), BookDetailActivity.class);
            // position indexes the books field, which showBooks replaces with each list it
            // receives.
            intent.putExtra("isbn", books.get(position).getIsbn());
            startActivity(intent);
        }
    };
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener=new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // The page is not reset here, unlike on the search button, so the presenter continues
            // from its current page.
            loadBooks();
        }
    };

    private void bindListeners() {
        tvChange.setOnClickListener(clickListener);
        btnSearch.setOnClickListener(clickListener);
        llBack.setOnClickListener(clickListener);
        llClasses.setOnClickListener(clickListener);
        llClear.setOnClickListener(clickListener);
        tcvHot.setOnTagClickListener(hotTagListener);

        tvClear.setOnClickListener(clickListener);
        tcvHistory.setOnTagClickListener(historyTagListener);
        searchAdapter.setOnLoadMoreListener(loadMoreListener, rvResult);
        searchAdapter.setOnItemClickListener(itemClickListener);

        etSearch.addTextChangedListener(textWatcher);
        llSearchLib.setOnClickListener(clickListener);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent msgEvent) {
        // 搜索类别切换事件
        if (msgEvent.type == MsgEvent.SEARCHBOOK) {
            // The event payload must be a Number from the bean package; any other type makes the
            // cast throw ClassCastException.
            int num = ((cn.beldeza.book.module.bean.Number) msgEvent.data).getNum();
            // Indexes 0, 1 and 2 set the label and the type to 4, 5 and 3. Any other index leaves
            // both unchanged but still dismisses the popup.
            switch (num) {
                case 0:
                    tvClasses.setText(searchTypes[0]);
                    searchType = 4;
                    break;
                case 1:
                    tvClasses.setText(searchTypes[1]);
                    searchType = 5;
                    break;
                case 2:
                    tvClasses.setText(searchTypes[2]);
                    searchType = 3;
                    break;
            }
            // classDialog is assigned only when the type popup is opened, so this expects the
            // event to follow such a click.
            classDialog.dismiss();
        }
    }

    public void showHistory(List<TagBean> tags) {
        // The cast needs the caller to pass an ArrayList; the lists this class creates are
        // ArrayLists.
        historyTags = (ArrayList<TagBean>) tags;
        tcvHistory.notifyDataChage(historyTags);
    }

    @Override
    public void showHotTags(ArrayList<TagBean> hotTags) {
        this.hotTags = hotTags;
        tcvHot.notifyDataChage(this.hotTags);
    }

    @Override
    public void showBooks(List<Book> mBooks, boolean isLast) {
        showError();
        // A null list is ignored apart from the showError call above, and the load-more state is
        // then left as it was.
        if (mBooks != null) {
            if (mBooks.size() > 0) {
                llTags.setVisibility(View.GONE);
                llResult.setVisibility(View.VISIBLE);
                books = mBooks;
            } else {
                // An empty result brings the tags panel back in place of the results.
                books = mBooks;
                llTags.setVisibility(View.VISIBLE);
                llResult.setVisibility(View.GONE);
            }
            searchAdapter.notifyDataSetChanged();

            // When isLast is true, load-more is ended so the adapter stops asking for pages.
            // Otherwise the current load is marked complete and scrolling can request the next
            // page.
            if (isLast) {
                searchAdapter.loadMoreEnd();
            } else {
                searchAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError2() {
        showError();
        searchAdapter.notifyDataSetChanged();
        searchAdapter.loadMoreFail();
        // The full-screen retry view appears only when the first page fails; later pages rely on
        // the adapter's load-more failure state.
        if (((SearchBookPresenterImpl) presenter).page == 1) {
            showViewWithRetry(R.layout.view_error_net, llFresh, R.id.bt);
        }
    }

    @Override
    public List<Book> getBooks() {
        // Creates the list on first use so that callers never receive null.
        if (books == null) {
            books = new ArrayList<>();
        }
        return books;
    }

    @Override
    public void showLibraries(List<LibCardBean.DataBean.ItemListBean> libCards) {
        this.libCards = libCards;
    }

    @Override
    public void showDefaultLibrary(List<LibCardBean.DataBean.ItemListBean> itemListBeanList) {
        hasDefaultLib =true;
        // Reads the first entry, so the list must not be empty.
        tvSearchLib.setText(itemListBeanList.get(0).name);
    }

    @Override
    public void onRetry() {
        loadBooks();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister call in onDestroy; without this registration,
        // onEventMainThread would receive no events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Passed to LibPickerDialog; it stays null until the first pick.
     */
    private String selectedLibNo;

    private void loadBooks() {
        ((SearchBookPresenterImpl) presenter).searchBooks(libNo);
        // The loading animation is shown only for the first page; later pages use the adapter's
        // load-more state.
        if (((SearchBookPresenterImpl) presenter).page == 1) {
            // 显示加载框动画
            showView(R.layout.view_loading, llFresh, R.id.imgAnim, R.drawable.anim_loading_frame);
        }
    }

    //搜索历史保存
    private void saveHistory(String keyWord) {
        TagList tagList = AppPrefs.getHomeSearchHistory();
        if (tagList == null) {
            tagList = new TagList();
            tagList.setTagList(new ArrayList<TagBean>());
        }
        if (tagList.getTagList() == null) {
            tagList.setTagList(new ArrayList<TagBean>());
        }
        boolean isContains = false;
        // Entries are compared as trimmed text. A match is removed and a fresh tag is inserted at
        // index 0. Example: history [a, b, c] with keyword b becomes [b, a, c]; keyword d gives
        // [d, a, b, c].
        for (int i = 0; i < tagList.getTagList().size(); i++) {
            if (tagList.getTagList().get(i).getTag().trim().equals(keyWord.trim())) {
                isContains = true;
                // 已存在的记录移到最前
                TagBean temp=new TagBean();
                temp.setTag(keyWord.trim());
                tagList.getTagList().remove(i);
                tagList.getTagList().add(0,temp);
                break;
            }
        }
        if (!isContains) {
            //将搜索的历史记录添加
            TagBean tagBean = new TagBean();
            tagBean.setTag(keyWord.trim());
            tagList.getTagList().add(0,tagBean);
        }
        // The list is saved before it is shown, so the next read from AppPrefs returns the same
        // order.
        AppPrefs.setHomeSearchHistory(tagList);
        showHistory(tagList.getTagList());
    }
}
