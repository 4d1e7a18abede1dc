/*
 * Drives the library app's home screen: it builds the menu grid and five book lists, then asks
 * HomePresenter for banners, notices and book lists. The presenter answers through the
 * HomeContract.HomeView callbacks, each of which swaps a backing list field and pushes that list
 * into its adapter. The current city saved in AppPrefs picks the banner city code and the address
 * label. EventBus messages for location results, city switches and unread counts update that state
 * on the main thread. Scroll and pull-to-refresh listeners fade the title bar and switch the
 * search box style, and the scan menu entry passes through camera permission checks before the
 * scanner opens.
 */
package cn.beldeza.book.module.fragment.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseFragment;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.gsonbean.ClassifySearchBean;
import cn.beldeza.book.gsonbean.NetBookInfos;
import cn.beldeza.book.module.activity.BannerUrlActivity;
import cn.beldeza.book.module.activity.BookDetail.BookDetailActivity;
import cn.beldeza.book.module.activity.BorrowOrder.BorrowOrderActivity;
import cn.beldeza.book.module.activity.BorrowRank.BorrowRankActivity;
import cn.beldeza.book.module.activity.ChildBookList.ChildBookListActivity;
import cn.beldeza.book.module.activity.ClassifySearch.ClassifySearchActivity;
import cn.beldeza.book.module.activity.ClassifySearchRet.ClassifySearchRetActivity;
import cn.beldeza.book.module.activity.Loaction.LoactionActivity;
import cn.beldeza.book.module.activity.Login.LoginActivity;
import cn.beldeza.book.module.activity.Message.MessageActivity;
import cn.beldeza.book.module.activity.NewShelves.NewShelvesActivity;
import cn.beldeza.book.module.activity.RecentActivities.RecentActivitiesActivity;
import cn.beldeza.book.module.activity.RecommBooks.RecommBooksActivity;
import cn.beldeza.book.module.activity.Scan2ScanActivity;
import cn.beldeza.book.module.activity.SearchBook.SearchBookActivity;
import cn.beldeza.book.module.activity.main.MainActivity;
import cn.beldeza.book.module.adapter.HomeBookAdapter;
import cn.beldeza.book.module.adapter.HomeBookRecommendAdapter;
import cn.beldeza.book.module.adapter.HomeMenuAdapter;
import cn.beldeza.book.module.adapter.HomeMoreBookAdapter;
import cn.beldeza.book.module.bean.BannerUrl;
import cn.beldeza.book.module.bean.City;
import cn.beldeza.book.module.bean.MainMenus;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.module.bean.Province;
import cn.beldeza.book.module.bean.PublicNotice;
import cn.beldeza.book.module.bean.SearchPicAndName;
import cn.beldeza.book.utils.AppConfig;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.AppSettingsUtils;
import cn.beldeza.book.utils.CameraChecker;
import cn.beldeza.book.utils.CommonUtils;
import cn.beldeza.book.utils.ToastUtils;
import cn.beldeza.book.widget.view.BannerImageLoader;
import cn.beldeza.book.widget.view.GridSpacingEdgeItemDecoration;
import cn.beldeza.book.widget.view.HomeScrollView;
import cn.beldeza.book.widget.view.LocationDialog;
import cn.beldeza.book.widget.view.MarqueeText;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the view for HomePresenter, the click handler for its bound views, the banner click
 * listener and the EasyPermissions callback target; it stays registered with EventBus from
 * onCreate until onDestroy.
 */
public class HomeFragment extends BaseFragment
        implements View.OnClickListener, HomeContract.HomeView, com.youth.banner.listener.OnBannerListener, EasyPermissions.PermissionCallbacks {
    public HomeFragment() {
    }

    /**
     * 城市对话框是否显示
     */
    public static boolean cityDialogShown = true;

    /**
     * Static factory; the fragment is built without arguments.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected BasePresenter createPresenter() {
        // BaseFragment's presenter comes from here, and every ((HomePresenter) presenter) cast in
        // this class relies on it being a HomePresenter.
        return createHomePresenter();
    }

    /**
     * Overridable hook that builds the presenter bound to this view; its HomePresenter return type
     * is what keeps the casts in refreshAll and loadBannersForCity valid.
     */
    protected HomePresenter createHomePresenter() {
        return new HomePresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Butter Knife binds each of these fields to the view with the given id in fragment_home.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rvMenu)
    RecyclerView rvMenu;
    @BindView(R.id.rcvBook)
    RecyclerView rcvBook;
    @BindView(R.id.rv_new)
    RecyclerView rvNew;
    @BindView(R.id.rv_recom)
    RecyclerView rvRecom;
    @BindView(R.id.rv_novel)
    RecyclerView rvNovel;
    @BindView(R.id.rv_art)
    RecyclerView rvArt;
    @BindView(R.id.swipRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tvUnreadFlag)
    TextView tvUnreadFlag;
    @BindView(R.id.imgUp)
    ImageView imgUp;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.ll_new_more)
    LinearLayout llNewMore;
    @BindView(R.id.llArtMore)
    LinearLayout llArtMore;
    @BindView(R.id.llNovelMore)
    LinearLayout llNovelMore;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.llAddr)
    LinearLayout llAddr;
    @BindView(R.id.ll_notif)
    LinearLayout mLLNotif;
    @BindView(R.id.tv_notif)
    MarqueeText tvNotif;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.bt_mesg)
    Button btMesg;
    @BindView(R.id.tv_addrs)
    TextView tvAddrs;  //城市
    @BindView(R.id.iv_detail_addrs)
    ImageView ivDetailAddrs;  //城市箭头
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.animation_view)
    LottieAnimationView animation_view;
    @BindView(R.id.iv_now)
    ImageView ivNow;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.svRoot)
    HomeScrollView svRoot;

    /**
     * Application context from App, used for the Toast calls in the menu handler.
     */
    private Context appContext;
    private HomeMenuAdapter menuAdapter;
    /**
     * Both grids use the same adapter type: newBooksAdapter shows bottomBooks in rvNew, and
     * recommendAdapter shows recommendBooks in rvRecom.
     */
    private HomeBookRecommendAdapter newBooksAdapter, recommendAdapter;
    private HomeBookAdapter bookAdapter;
    private HomeMoreBookAdapter novelAdapter, artAdapter;
    /**
     * Backing list for the vertical rcvBook list; it is created in initBookList and replaced by
     * showRecommendBooks.
     */
    List<NetBookInfos.DataBean.ItemListBean> bookList;
    private List<BannerUrl> bannerUrls;
    private List<String> bannerImages;
    private List<PublicNotice> publicNotices;
    /**
     * Only the second variable in each of these declarations gets an initializer, so bottomBooks
     * and novelBooks start null and receive their lists in initNewList and initNovelList.
     */
    private List<NetBookInfos.DataBean.ItemListBean> bottomBooks, recommendBooks = new ArrayList<>();
    private List<ClassifySearchBean.DataBean.ItemListBean> novelBooks, artBooks = new ArrayList<>();
    /**
     * Notice HTML that showNotices rebuilds on each call; it starts empty.
     */
    private String noticeHtml = "";
    /**
     * Column count for the menu, new and recommend grids; the novel and art grids use 3 columns.
     */
    private int spanCount = 4;
    private MainActivity mainActivity;
    /**
     * A single instance shared by the novel and art "more" clicks; each click overwrites its icon
     * name and keyword before the object is put into the intent.
     */
    private SearchPicAndName searchPicAndName = new SearchPicAndName();

    @Override
    protected void initView() {
        appContext = App.getContext();
        mainActivity = (MainActivity) getActivity();
        tvNotif.setHorizontallyScrolling(true);
        // Shows the notice HTML saved by the last showNotices call at once; posting defers setText
        // to a later pass of the view's message queue.
        tvNotif.post(new Runnable() {
            @Override
            public void run() {
                tvNotif.setText(Html.fromHtml(AppPrefs.getAppTitle()));
            }
        });
        // The menu and all list adapters with their backing lists are created before refreshAll
        // and loadBannersForCity start loading, because the show callbacks call setData on those
        // adapters.
        initMenu();
        initRecyclerViews();
        loadBannersForCity();
        updateUnreadFlag(tvUnreadFlag);
        bindClicks();
        initCity();
        refreshAll();
        initRefresh();
        // The title bar starts fully transparent and the search box starts in the dark style,
        // which matches scroll position 0 before the scroll listener takes over.
        resetTitleAlpha();
        initScrollListener();
        setDarkSearchStyle();
    }

    /**
     * 监听滚动位置 改变透明度
     */
    private void initScrollListener() {
        // Maps the vertical scroll y to the title background alpha over the first 348 of scroll.
        // y*100/348 is integer division, so y=100 gives 28, then alpha 0.28, and 0.28*255
        // truncates to 71; y=174 gives 50, then 127. From y=174 the search box switches to the
        // light style, and beyond 348 the title stays fully opaque.
        svRoot.setScrollViewListener(new HomeScrollView.HomeScrollListener() {
            @Override
            public void onScrollPosition(Context context, int x, int y, int oldx, int oldy) {
                if (y <= 348) {
                    double alpha = (Math.round(y * 100 / 348)) / 100.00;
                    llTitle.getBackground().setAlpha((int) (alpha * 255));

                    Log.d("HomeFragment",y+"");
                    if (y>=174) {
                        setLightSearchStyle();
                    }else{

                        setDarkSearchStyle();
                    }
                } else {
                    setLightSearchStyle();
                    llTitle.getBackground().setAlpha(255);
                }

            }
        });
    }

    /**
     *  设置浅色搜索的样式
     */
    private void setLightSearchStyle() {
        // Light style: dark search icon, bordered background and et_text text color, applied once
        // the scroll reaches y=174.
        ivSearch.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.search));
        llSearch.setBackground(App.getContext().getResources().getDrawable(R.drawable.rectangle_border_seach));
        tvSearch.setTextColor(ContextCompat.getColor(context, R.color.et_text));

    }

    /**
     * 设置深色搜索的样式
     */
    private void setDarkSearchStyle() {

        // Dark style: transparent bordered background with white text and icon, applied at startup
        // and whenever the scroll y is below 174.
        llSearch.setBackground(App.getContext().getResources().getDrawable(R.drawable.rectangle_border_seach_transparent));
        tvSearch.setTextColor(ContextCompat.getColor(context, R.color.whilte));
        ivSearch.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.search_white));

    }

    /**
     * 重置标题的透明度
     */
    private void resetTitleAlpha() {
        // Alpha is set on the title's background drawable, which the scroll listener later moves
        // between 0 and 255.
        llTitle.getBackground().setAlpha(0);

    }

    /**
     * Only pull-to-refresh is enabled; load-more is switched off. The multi-purpose listener only
     * controls the title's visibility, and the separate OnRefreshListener does the reload.
     */
    private void initRefresh() {
        swipeRefreshLayout.setEnableRefresh(true);
        swipeRefreshLayout.setEnableLoadmore(false);
        swipeRefreshLayout.setOnMultiPurposeListener(new com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int bottomHeight, int extendHeight) {
                // While the header is being pulled, the title is hidden for any offset above 0 and
                // shown again at offset 0.
                if (offset > 0) {
                    llTitle.setVisibility(View.INVISIBLE);
                } else {
                    llTitle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int bottomHeight, int extendHeight) {
                // While the header is releasing, the title comes back only once the offset has
                // returned to 0.
                if (offset == 0) {
                    llTitle.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void onHeaderStartAnimator(RefreshHeader layout, int bottomHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader layout, boolean success) {
                // Finishing the header restores the title whether or not the refresh succeeded.
                llTitle.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFooterPulling(RefreshFooter layout, float percent, int offset, int bottomHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleasing(RefreshFooter layout, float percent, int offset, int bottomHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter layout, int bottomHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter layout, boolean success) {

            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, com.scwang.smartrefresh.layout.constant.RefreshState oldState, com.scwang.smartrefresh.layout.constant.RefreshState newState) {

            }
        });
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header is closed immediately instead of after the data arrives; refreshAll
                // and loadBannersForCity then reload every section, and the results come back
                // through the show callbacks.
                swipeRefreshLayout.finishRefresh();
                refreshAll();
                loadBannersForCity();
            }
        });
    }

    /**
     * 设置当前城市.
     */
    private void initCity() {
        // Without a saved city the label falls back to the fixed text 济南; otherwise the saved
        // city's name passes through CommonUtils.trimCityName.
        City city = AppPrefs.getCurCheckedCity();
        tvAddrs.setText(city == null ? "济南" : CommonUtils.trimCityName(AppPrefs.getCurCheckedCity().city));
    }

    /**
     * 设置事件
     */
    private void bindClicks() {
        // These views all go to onClick(View) below, which switches on the view id; imgUp gets its
        // own listener.
        llSearch.setOnClickListener(this);
        btMesg.setOnClickListener(this);
        llMore.setOnClickListener(this);
        llNewMore.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        llAddr.setOnClickListener(this);
        llNovelMore.setOnClickListener(this);
        llArtMore.setOnClickListener(this);
        imgUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scroll to the top is posted twice, so fullScroll(View.FOCUS_UP) runs two
                // message-queue passes after the click.
                svRoot.post(new Runnable() {
                    @Override
                    public void run() {
                        svRoot.post(new Runnable() {
                            @Override
                            public void run() {
                                svRoot.fullScroll(View.FOCUS_UP);
                            }
                        });

                    }
                });
            }
        });
    }

    /**
     * 加载城市对应的banner
     */
    public void loadBannersForCity() {
        // Without a saved city the fixed code "3701" is sent, otherwise the saved City's code; the
        // banner list comes back in showBanners.
        String cityCode = AppPrefs.getCurCheckedCity() == null ? "3701" : AppPrefs.getCurCheckedCity().getCode();
        ((HomePresenter) presenter).loadBanners(cityCode);
    }

    /**
     * 初始化RecyclerViews
     */
    public void initRecyclerViews() {
        // Both "more" links stay hidden until showFirstClassify or showSecondClassify receives a
        // non-null list.
        llNovelMore.setVisibility(View.GONE);
        llArtMore.setVisibility(View.GONE);
        initNewList();
        initRecommendList();
        initBookList();
        initNovelList();
        initArtList();
        // Listeners are attached last because all five adapters must already exist.
        setAdapterListeners();
    }

    private void setAdapterListeners() {
        // Each listener reads its list field when the click happens, so after a show callback
        // swaps the field, the click position indexes the same list that the adapter is now
        // showing.
        newBooksAdapter.setOnItemClickListener(newItemListener);
        recommendAdapter.setOnItemClickListener(recommendItemListener);
        novelAdapter.setOnItemClickListener(novelItemListener);
        artAdapter.setOnItemClickListener(artItemListener);
        bookAdapter.setOnItemClickListener(bookItemListener);
    }

    private void initBookList() {
        // A list is created only when none exists yet, so calling this again keeps any items
        // already present.
        if (bookList == null) bookList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.getContext());
        bookAdapter = new HomeBookAdapter(R.layout.item_home_book, bookList);
        rcvBook.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the list moves with svRoot rather than scrolling on its own.
        rcvBook.setNestedScrollingEnabled(false);
        rcvBook.setAdapter(bookAdapter);
    }

    private void initRecommendList() {
        if (recommendBooks == null) recommendBooks = new ArrayList<>();
        // Four columns with spacing 16; rvNew below is set up in the same way.
        GridSpacingEdgeItemDecoration decoration = new GridSpacingEdgeItemDecoration(spanCount, 16, false);
        GridLayoutManager manager1 = new GridLayoutManager(App.getContext(), spanCount);
        recommendAdapter = new HomeBookRecommendAdapter(R.layout.item_book, recommendBooks);
        rvRecom.setLayoutManager(manager1);
        rvRecom.setNestedScrollingEnabled(false);
        rvRecom.addItemDecoration(decoration);
        rvRecom.setAdapter(recommendAdapter);
    }

    private void initNewList() {
        if (bottomBooks == null) bottomBooks = new ArrayList<>();
        newBooksAdapter = new HomeBookRecommendAdapter(R.layout.item_book, bottomBooks);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(App.getContext(), spanCount);
        GridSpacingEdgeItemDecoration gridSpacingEdgeItemDecoration = new GridSpacingEdgeItemDecoration(spanCount, 16, false);
        rvNew.setLayoutManager(gridLayoutManager);
        rvNew.setNestedScrollingEnabled(false);
        rvNew.addItemDecoration(gridSpacingEdgeItemDecoration);
        rvNew.setAdapter(newBooksAdapter);
    }

    private void initNovelList() {
        if (novelBooks == null) novelBooks = new ArrayList<>();
        novelAdapter = new HomeMoreBookAdapter(R.layout.item_book, novelBooks);
        // Three columns here, unlike the four given by spanCount.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(App.getContext(), 3);
        GridSpacingEdgeItemDecoration gridSpacingEdgeItemDecoration = new GridSpacingEdgeItemDecoration(3, 16, false);
        rvNovel.setLayoutManager(gridLayoutManager);
        rvNovel.setNestedScrollingEnabled(false);
        rvNovel.addItemDecoration(gridSpacingEdgeItemDecoration);
        rvNovel.setAdapter(novelAdapter);
    }

    private void initArtList() {
        if (artBooks == null) artBooks = new ArrayList<>();
        artAdapter = new HomeMoreBookAdapter(R.layout.item_book, artBooks);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(App.getContext(), 3);
        GridSpacingEdgeItemDecoration gridSpacingEdgeItemDecoration = new GridSpacingEdgeItemDecoration(3, 16, false);
        rvArt.setLayoutManager(gridLayoutManager);
        rvArt.setNestedScrollingEnabled(false);
        rvArt.addItemDecoration(gridSpacingEdgeItemDecoration);
        rvArt.setAdapter(artAdapter);
    }

    /**
     * Field initializers run when the fragment is constructed, before initView, so
     * setAdapterListeners always finds these listeners set.
     */
    BaseQuickAdapter.OnItemClickListener recommendItemListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            openBookDetail(recommendBooks, position);
        }
    };
    BaseQuickAdapter.OnItemClickListener newItemListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            openBookDetail(bottomBooks, position);
        }
    };
    BaseQuickAdapter.OnItemClickListener novelItemListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            openClassifyBookDetail(novelBooks, position);
        }
    };
    BaseQuickAdapter.OnItemClickListener artItemListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            openClassifyBookDetail(artBooks, position);
        }
    };
    BaseQuickAdapter.OnItemClickListener bookItemListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            openBookDetail(bookList, position);
        }
    };

    /**
     * Opens BookDetailActivity with the clicked item's isbn under the key "isbn" and request code
     * 10000. The parameter shadows the bottomBooks field and can be any of the NetBookInfos lists.
     */
    private void openBookDetail(List<NetBookInfos.DataBean.ItemListBean> bottomBooks, int position) {
        Intent intent = new Intent();
        intent.setClass(context, BookDetailActivity.class);
        intent.putExtra("isbn", bottomBooks.get(position).isbn);
        startActivityForResult(intent, 10000);
    }

    /**
     * 打开分类图书详情
     */
    private void openClassifyBookDetail(List<ClassifySearchBean.DataBean.ItemListBean> arrayList, int position) {
        // Works like openBookDetail, with the same key and request code, but for
        // ClassifySearchBean items, which expose the isbn through getIsbn().
        Intent intent = new Intent();
        intent.setClass(context, BookDetailActivity.class);
        intent.putExtra("isbn", arrayList.get(position).getIsbn());
        startActivityForResult(intent, 10000);
    }

    public void initMenu() {
        // readingMode (the scan mode, 0 donates) is reset here and again before each scan.
        AppConfig.readingMode = 0;
        // Eight entries in a 4-column grid give two rows of four; the third MainMenus argument is
        // the flag that the click switch below dispatches on.
        ArrayList<MainMenus> data = new ArrayList<>();
        data.add(new MainMenus("扫一扫", R.drawable.main_scan, MainMenus.mMScan));
        data.add(new MainMenus("童书榜", R.drawable.main_child_book_list, MainMenus.mMChild));
        data.add(new MainMenus("借阅榜", R.drawable.main_borrow_list, MainMenus.mMBorrow));
        data.add(new MainMenus("分类找书", R.drawable.main_fing_by_category, MainMenus.mMCategory));
        data.add(new MainMenus("近期活动", R.drawable.main_recent_acticity, MainMenus.mMActive));
        data.add(new MainMenus("捐书", R.drawable.main_donate, MainMenus.mMDonate));
        data.add(new MainMenus("你选我买", R.drawable.main_u_choose_i_buy, MainMenus.mMBuy));
        data.add(new MainMenus("借阅订单", R.drawable.main_borrow_order, MainMenus.mMOrder));
        menuAdapter = new HomeMenuAdapter(R.layout.item_home_menu, data);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(App.getContext(), spanCount);
        GridSpacingEdgeItemDecoration gridSpacingEdgeItemDecoration = new GridSpacingEdgeItemDecoration(spanCount, 0, false);
        rvMenu.setLayoutManager(gridLayoutManager);
        rvMenu.setNestedScrollingEnabled(false);
        rvMenu.addItemDecoration(gridSpacingEdgeItemDecoration);
        rvMenu.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The switch dispatches on the item's flag rather than its position, so reordering
                // the entries keeps each entry's action.
                switch (((MainMenus) menuAdapter.getItem(position)).getFlag()) {
                    case MainMenus.mMScan:
                        // Scan, recent activities and borrow orders require a login: without one
                        // the user is sent to LoginActivity, and the break skips the rest of the
                        // case.
                        if (!AppPrefs.isLogined()) {
                            jumpTo(context, LoginActivity.class);
                            break;
                        }
                        AppConfig.readingMode = 0;
                        boolean cameraUsable = AppSettingsUtils.isCameraUsable();
                        // Below Android M there is no runtime permission step, so the scanner
                        // opens directly. On M and later, Meizu devices go through
                        // handleCameraResult with the camera check, and all other devices go
                        // straight to requestCameraAndScan.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            jumpTo(App.getContext(), Scan2ScanActivity.class);
                        } else {
                            if (CameraChecker.isMeizu()) {
                                handleCameraResult(cameraUsable);
                            } else {
                                requestCameraAndScan();
                            }
                        }
                        break;
                    case MainMenus.mMChild:
                        jumpTo(context, ChildBookListActivity.class);
                        break;
                    case MainMenus.mMBorrow:
                        jumpTo(context, BorrowRankActivity.class);
                        break;
                    case MainMenus.mMCategory:
                        jumpTo(context, ClassifySearchActivity.class);
                        break;
                    case MainMenus.mMActive:
                        if (!AppPrefs.isLogined()) {
                            jumpTo(context, LoginActivity.class);
                            break;
                        }
                        jumpTo(context, RecentActivitiesActivity.class);
                        break;
                    case MainMenus.mMDonate:
                        // The donate and buy entries only show a toast saying the city is not yet
                        // open; they open no screen.
                        Toast.makeText(appContext, "该城市尚未开通", Toast.LENGTH_SHORT).show();
                        break;
                    case MainMenus.mMBuy:
                        Toast.makeText(appContext, "该城市尚未开通", Toast.LENGTH_SHORT).show();
                        break;
                    case MainMenus.mMOrder:
                        if (!AppPrefs.isLogined()) {
                            jumpTo(context, LoginActivity.class);
                            break;
                        }
                        jumpTo(context, BorrowOrderActivity.class);
                        break;
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                jumpTo(context, SearchBookActivity.class);
                break;
            case R.id.iv_close:
                // Closing the notice bar hides it and shows the divider line in its place.
                mLLNotif.setVisibility(View.GONE);
                mViewLine.setVisibility(View.VISIBLE);
                break;
            case R.id.llNovelMore:
                // The novel and art links both open ClassifySearchRetActivity with the shared
                // searchPicAndName, whose icon name and fixed keyword are set just before, plus an
                // empty libNo.
                searchPicAndName.setIconName("小说");
                searchPicAndName.setKeyWord("I24");
                Intent intent2 = new Intent();
                intent2.setClass(context, ClassifySearchRetActivity.class);
                intent2.putExtra("SearchPicAndName", searchPicAndName);
                intent2.putExtra("libNo", "");
                startActivity(intent2);
                break;
            case R.id.llArtMore:
                searchPicAndName.setIconName("艺术");
                searchPicAndName.setKeyWord("J3");
                Intent intent3 = new Intent();
                intent3.setClass(context, ClassifySearchRetActivity.class);
                intent3.putExtra("SearchPicAndName", searchPicAndName);
                intent3.putExtra("libNo", "");
                startActivity(intent3);
                break;
            case R.id.ll_new_more:
                jumpTo(context, RecommBooksActivity.class);
                break;
            case R.id.llAddr:
                jumpTo(context, LoactionActivity.class);
                break;
            case R.id.ll_more:
                jumpTo(context, NewShelvesActivity.class);
                break;
            case R.id.bt_mesg:
                // Messages use the same login check as the menu entries.
                if (!AppPrefs.isLogined()) {
                    jumpTo(context, LoginActivity.class);
                    break;
                }
                jumpTo(context, MessageActivity.class);
                break;
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // Passes the whole BannerUrl of the clicked page to BannerUrlActivity under the key
        // "bannerUrl", with request code 10001.
        Intent intent = new Intent();
        intent.setClass(context, BannerUrlActivity.class);
        intent.putExtra("bannerUrl", bannerUrls.get(position));
        startActivityForResult(intent, 10001);
    }

    /**
     * EventBus calls this on the main thread for each MsgEvent posted while the fragment is
     * registered; types not listed in the switch are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final MsgEvent event) {
        switch (event.type) {
            // Event 21102 refreshes the unread badge from AppConfig.downloadState.
            case MsgEvent.MsgUnreadNum:
                updateUnreadFlag(tvUnreadFlag);
                break;

            case MsgEvent.LocationSuc:
                // Location result: a prompt appears only when both the located and the saved city
                // exist, the located city's status equals Province.StatusOpened, and neither name
                // contains the other. For example, a located "济南市" against a saved "济南" counts as
                // the same city and shows nothing.
                City city1 = (City) event.data;
                City city2 = AppPrefs.getCurCheckedCity();
                if (city1 != null && city2 != null && city1.getStatus() == Province.StatusOpened) {
                    if (!city1.getCity().contains(city2.getCity()) && !city2.getCity().contains(city1.getCity())) {
                        // cityDialogShown is static, so it limits the prompt across all
                        // HomeFragment instances. It is cleared as soon as a dialog opens, and in
                        // this class only a yes answer sets it back to true.
                        if (cityDialogShown) {
                            cityDialogShown = false;
                            Dialog dialog = new LocationDialog(context, R.style.dialog, "系统检测到您在" + city1.getCity() + "， " +
                                    "需要切换到" + city1.getCity() + "么？",
                                    new LocationDialog.ConfirmListener() {
                                        @Override
                                        public void onResult(Dialog dialog2, boolean yes) {
                                            if (yes) {
                                                dialog2.dismiss();
                                                // Yes updates the label, saves the located city and
                                                // posts SwitchCity, which this same fragment
                                                // receives and uses to reload its lists and banners;
                                                // AppConfig.cityChanged records the answer either
                                                // way.
                                                String newCity = ((City) event.data).getCity();
                                                tvAddrs.setText(CommonUtils.trimCityName(newCity));
                                                AppPrefs.setCurCheckedCity(((City) event.data));
                                                //更新图书列表
                                                EventBus.getDefault().post(new MsgEvent(MsgEvent.SwitchCity, event.data));
                                                AppConfig.cityChanged = true;
                                                cityDialogShown = true;
                                            } else {
                                                AppConfig.cityChanged = false;
                                                cityDialogShown = false;
                                            }
                                        }
                                    });
                            ((LocationDialog) dialog).setTitleText("提示").show();
                        }
                    }
                }
                break;

            case MsgEvent.SwitchCity:
                // Reads the saved city back; on the yes path above it was saved just before
                // SwitchCity was posted.
                City city = AppPrefs.getCurCheckedCity();
                tvAddrs.setText(CommonUtils.trimCityName(city.city));
                //如果城市改变，就刷新首页图书列表
                refreshAll();
                //加载当前城市的banner
                loadBannersForCity();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner autoplay runs only between onStart and onStop.
        banner.startAutoPlay();
        refreshCityLabel();
        // Each start makes the host MainActivity's tab layout visible; initView has already cast
        // getActivity() to MainActivity, so the host must be one.
        mainActivity.mTabLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 设置城市的标签
     */
    private void refreshCityLabel() {
        // The label is rewritten from the saved city only while AppConfig.locationChecked is
        // false.
        if (!AppConfig.locationChecked) {
            City city = AppPrefs.getCurCheckedCity();
            tvAddrs.setText(city == null ? "济南" : CommonUtils.trimCityName(city.getCity()));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy means events keep arriving while the
        // fragment is stopped, for as long as it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding lets EasyPermissions rerun the @AfterPermissionGranted method and call the
        // granted and denied callbacks onPermissionsGranted and onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 需要请求相机权限
     */
    @AfterPermissionGranted(122)
    private void requestCameraAndScan() {
        // If camera permission is held, the scanner opens when AppSettingsUtils reports the camera
        // usable, otherwise when isScanAllowedFor allows it, and otherwise a toast asks the user
        // to enable the permission by hand.
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
            if (AppSettingsUtils.isCameraUsable()) {
                /*直接启动扫描器*/
                Intent intent = new Intent(App.getContext(), Scan2ScanActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                if (AppSettingsUtils.isScanAllowedFor(context))
                    jumpTo(App.getContext(), Scan2ScanActivity.class);
                else ToastUtils.show("请手动开启权限");
            }
        } else {
            // Request code 122 must match the @AfterPermissionGranted value; that match is how a
            // later grant calls this method again.
            EasyPermissions.requestPermissions(this, getString(R.string.cam_),
                    122, Manifest.permission.CAMERA);
        }

    }

    private void handleCameraResult(boolean cameraUsable) {
        // On the Meizu path a usable camera continues into the normal permission flow; otherwise a
        // dialog offers to open the app settings page or to dismiss.
        if (cameraUsable) {
            requestCameraAndScan();
        } else {
            /*弹出提示框，从新设置*/
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setTitle("提示");
            dialog.setMessage("未获得您手机的拍照使用权限，请前往权限设置打开权限。");
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //权限设置页
                    AppSettingsUtils.openAppSettings(App.getContext());
                    dialog.dismiss();
                }
            });
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // With the dialog not cancelable, only its two buttons close it.
            dialog.setCancelable(false);
            dialog.create().show();
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A grant is only logged; the scan itself continues through the @AfterPermissionGranted
        // method.
        Log.d("MainFragment", "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // After a denial, the settings screen opens only when AppSettingsUtils.shouldOpenSettings
        // allows it.
        if (AppSettingsUtils.shouldOpenSettings()) {
            AppSettingsUtils.openAppSettings(context);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showHotBooks(List<NetBookInfos.DataBean.ItemListBean> books) {
        // Hot books go to the rvNew grid through newBooksAdapter; the field is swapped as well, so
        // newItemListener indexes the same list.
        bottomBooks = books;
        newBooksAdapter.setData(bottomBooks);
    }

    @Override
    public void showNewBooks(List<NetBookInfos.DataBean.ItemListBean> books) {
        // New books go to rvRecom through recommendAdapter, and recommendBooks is swapped for
        // recommendItemListener.
        recommendBooks = books;
        recommendAdapter.setData(recommendBooks);
    }

    @Override
    public void showFirstClassify(List<ClassifySearchBean.DataBean.ItemListBean> books) {
        // A null result leaves the old list and the link's visibility unchanged; any non-null
        // list, even an empty one, shows the "more" link.
        if (books != null) {
            llNovelMore.setVisibility(View.VISIBLE);
            novelBooks = books;
            novelAdapter.setData(novelBooks);
        }
    }

    @Override
    public void showSecondClassify(List<ClassifySearchBean.DataBean.ItemListBean> books) {
        // Same rule as showFirstClassify, applied to the art grid and its link.
        if (books != null) {
            llArtMore.setVisibility(View.VISIBLE);
            artBooks = books;
            artAdapter.setData(artBooks);
        }


    }

    @Override
    public void showBanners(List<BannerUrl> banners) {
        if (banners != null) {
            if (banners.size() <= 0) {
                BannerUrl url = new BannerUrl();
                url.setImg("http://");
                banners.add(url);
            }
            this.bannerUrls = banners;
            if (bannerImages == null) {
                bannerImages = new ArrayList<>();
            }
            // bannerImages is created once and cleared on each call, so only the latest images
            // remain.
            bannerImages.clear();

            // bannerImages is rebuilt in bannerUrls order, so the position passed to OnBannerClick
            // indexes bannerUrls directly.
            for (int i = 0; i < bannerUrls.size(); i++) {
                bannerImages.add(bannerUrls.get(i).getImg());
            }
            // The image loader, click listener and start call are applied again on every call.
            banner.setImages(bannerImages)
                    .setImageLoader(new BannerImageLoader())
                    .setOnBannerListener(this)
                    .start();

        }
    }

    @Override
    public List<PublicNotice> getNotices() {
        // Never returns null: before any notices arrive, or after a null result, a new empty list
        // is returned.
        return publicNotices == null ? new ArrayList<PublicNotice>() : publicNotices;
    }

    @Override
    public void showNotices(List<PublicNotice> notices) {
        publicNotices = notices;
        if (publicNotices != null) {
            // Reset before the loop so that a refresh rebuilds the text instead of appending to
            // the previous one.
            noticeHtml = "";
            for (int i = 0; i < publicNotices.size(); i++) {
                // Each notice's describe text is wrapped in a font tag and appended, so two
                // notices "A" and "B" give <font color="ffffff">A</font><font
                // color="ffffff">B</font>; an empty list gives an empty string.
                noticeHtml += "<font color=\"ffffff\">" + publicNotices.get(i).getDescribe() + "</font>";
            }
            // Saving the HTML lets initView and showError show it later through
            // AppPrefs.getAppTitle.
            AppPrefs.setAppTitle(noticeHtml);
            tvNotif.post(new Runnable() {
                @Override
                public void run() {
                    tvNotif.setText(Html.fromHtml(AppPrefs.getAppTitle()));
                }
            });
        }
    }

    @Override
    public void showError(int errCode, String errMsg) {
        // On any error the code and message are shown in a toast, and the notice bar shows the
        // last saved notice HTML again.
        Toast.makeText(App.getContext(), errCode + ":" + errMsg, Toast.LENGTH_SHORT).show();
        tvNotif.post(new Runnable() {
            @Override
            public void run() {
                tvNotif.setText(Html.fromHtml(AppPrefs.getAppTitle()));
            }
        });
    }

    @Override
    public List<NetBookInfos.DataBean.ItemListBean> getRecommendBooks() {
        // Returns the list last set by showRecommendBooks, or before that the empty list created
        // in initBookList.
        return bookList;
    }

    @Override
    public void showRecommendBooks(List<NetBookInfos.DataBean.ItemListBean> books) {
        // Marks any load-more as finished successfully, then swaps bookList so that
        // bookItemListener indexes the list now held by bookAdapter.
        swipeRefreshLayout.finishLoadmore();

        bookList = books;

        bookAdapter.setData(books);
    }

    @Override
    public void onRecommendFailed() {
        // A failure is reported to the refresh layout as an unsuccessful load-more.
        swipeRefreshLayout.finishLoadmore(false);
    }


    /**
     * Starts six separate presenter loads whose results reach the view through the HomeView show
     * callbacks; it is called from initView, from pull-to-refresh and on SwitchCity.
     */
    public void refreshAll() {
        ((HomePresenter) presenter).loadHotBooks();
        ((HomePresenter) presenter).loadNewBooks();
        ((HomePresenter) presenter).loadFirstClassify();
        ((HomePresenter) presenter).loadSecondClassify();
        ((HomePresenter) presenter).loadPublicNotices();
        ((HomePresenter) presenter).loadRecommendBooks();
    }

    private void updateUnreadFlag(View v) {
        // The badge is shown only when AppConfig.downloadState is above 0, and is otherwise set to
        // GONE, which also removes it from the layout.
        v.setVisibility(AppConfig.downloadState > 0 ? View.VISIBLE : View.GONE);
    }
}
