/*
 * Shows a user's study room: a tag cloud, a three-column grid of the user's books, a side drawer
 * for editing the room's name and abstract, and a manage mode for picking and deleting books.
 * After login the flow runs from loadStudy to the presenter, back into showStudy, then on to
 * loadBookList and showBookList, which rebuilds the items list behind the adapter. Manage mode is
 * kept in the static AppConfig.editMode. In normal mode headerItem, the add tile, sits at index 0
 * of items, and in manage mode it is removed, so click positions map differently in each mode.
 * EventBus events and camera permission callbacks feed into the same reload and scan paths.
 */
package cn.beldeza.book.module.activity.Study;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.gsonbean.StudyBean;
import cn.beldeza.book.gsonbean.StudyBookDelBean;
import cn.beldeza.book.gsonbean.StudyBookListBean;
import cn.beldeza.book.module.activity.BindPhone.BindPhoneActivity;
import cn.beldeza.book.module.activity.DonateScanActivity;
import cn.beldeza.book.module.activity.Login.LoginActivity;
import cn.beldeza.book.module.activity.Message.MessageActivity;
import cn.beldeza.book.module.activity.StudtyDetail.StudyBookDetailActivity;
import cn.beldeza.book.module.adapter.StudyAdapter;
import cn.beldeza.book.module.bean.City;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.module.bean.StudyMultiItem;
import cn.beldeza.book.module.bean.User;
import cn.beldeza.book.utils.AppConfig;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.AppSettingsUtils;
import cn.beldeza.book.utils.CameraChecker;
import cn.beldeza.book.utils.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvator.tagview.TagBean;
import com.dorvator.tagview.TagCloudView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the presenter's view (showStudy, showBookList, onDeleteSuccess and the rest), as the
 * shared click listener for the toolbar and bottom bar, and as the EasyPermissions callback target
 * for the camera request.
 */
public class StudyActivity extends BaseActivity
        implements View.OnClickListener, StudyContract.StudyView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.tcvHot)
    TagCloudView tcvTag; //标签云控件

    @BindView(R.id.content_frame)
    RelativeLayout contentFrame;

    @BindView(R.id.bt_mesg)    //消息按钮
            Button btMesg;

    @BindView(R.id.tvUnreadFlag)   //消息未读标志
            TextView tvUnreadFlag;

    @BindView(R.id.llContent)   //登录后状态视图
            LinearLayout llContent;

    @BindView(R.id.llLogin)    //未登录状态视图
            LinearLayout llLogin;

    @BindView(R.id.tvGoToLogin)   //点击“登录”按钮
            TextView tvGoToLogin;

    @BindView(R.id.iv_book_home_detail) //更多
    ImageView ivBookHomeDetail;
    @BindView(R.id.tv_book_home)
    TextView tvBookHome;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_manage)//管理
    LinearLayout tvManage;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.cb_all)//全选
            CheckBox cbAll;

    @BindView(R.id.tv_choose_amount) //选择图书数量
            TextView tvChooseAmount;

    @BindView(R.id.btn_del)
    Button btnDel;

    @BindView(R.id.btn_donate)
    Button btnDonate;//捐赠按钮
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    @BindView(R.id.ll_bootom_bar)
    View llBottomBar;
    @BindView(R.id.ll_normal_title)
    LinearLayout llNomalTitle;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    @BindView(R.id.et_study_abstract)
    EditText etStudyAbstract;

    @BindView(R.id.et_study_name)
    EditText etStudyName;

    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;

    @BindView(R.id.tv_study_address)
            TextView tvStudyAddress;

    @BindView(R.id.user_header_pic) //用户头像
            ImageView userHeaderPic;

    @BindView(R.id.btn_save)
    Button btnSave;

    @BindView(R.id.llBack)
    LinearLayout llBack;

    @BindView(R.id.llBack2)
    LinearLayout llBack2;

    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.rv_study_all)// 图书RecyclerView
            RecyclerView rvStudyAll;
    private boolean pendingRefresh = false;
    private boolean showEmptyHint = true;
    /**
     * Backs the grid. Adapter callbacks use positions as indexes into this list, so it must match
     * what the adapter shows. showBookList replaces it with a new list on every result.
     */
    private List<StudyMultiItem> items;
    private String logTag = "StackFragment";
    private Context context;

    private GridLayoutManager layoutManager;
    private StudyAdapter adapter;
    private int defaultCode = 1000;
    /**
     * The single add tile. exitEditMode, cancelEditMode and onDeleteSuccess reinsert this same
     * instance at index 0 when normal mode returns.
     */
    private StudyMultiItem headerItem;
    /**
     * Set only by showStudy. Tag clicks, load more, delete and the scan screen all read the study
     * id from it, so they rely on showStudy having run first.
     */
    private StudyBean studyBean;
    private List<StudyBookListBean.DataBean.ItemListBean> loadedBooks
            = new ArrayList<StudyBookListBean.DataBean.ItemListBean>();
    /**
     * Tag label strings. Index 0 is the "all" label, and index i > 0 matches item_list entry i - 1
     * of studyBean.
     */
    List tagLabels = new ArrayList();
    List<List<StudyMultiItem>> itemGroups;
    int selectedCount = 0;
    /**
     * The tag filter sent with each book list request. It stays null until a tag is clicked, and
     * the "all" tag sets it to the empty string.
     */
    String selectedTag;
    /**
     * The last book page that was not empty. In normal mode a grid position p maps to bookList
     * entry p - 1 because of the header.
     */
    private List<StudyBookListBean.DataBean.ItemListBean> bookList;

    /**
     * The rest of the class casts presenter to StudyPresenterImpl, so buildPresenter must keep
     * returning that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    public StudyPresenterImpl buildPresenter() {
        return new StudyPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study;
    }


    /**
     * Opens the left drawer when it is closed and closes it otherwise. The drawer is locked closed
     * against swipes, so this and the home menu item are the only ways to open it.
     */
    private void toggleDrawer() {
        if (!mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.openDrawer(Gravity.LEFT);
        } else {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    /**
     * Runs the setup order. EventBus is registered and a loading view is shown, then the adapter
     * is built, the listeners that depend on it are attached, and the first load starts only when
     * a user is logged in.
     */
    @Override
    protected void initView() {
        context = this;
        EventBus.getDefault().register(this);
        showView(R.layout.view_loading, contentFrame, R.id.imgAnim, R.drawable.anim_loading_frame);

        //不给点击
        tvManage.setClickable(false);
        //判断网络
        if (!isNetworkAvailable()) {

            // With no network the error view is shown over contentFrame, but setup continues and a
            // logged-in user still triggers loadStudy.
            showViewWithRetry(R.layout.view_error_net, contentFrame, R.id.bt);

        }
        // Must run before bindClickListeners, which registers the load more listener on this
        // adapter.
        setupAdapter(0);


        //调用接口
        String userId = -1 + "";
        // A logged-out user keeps the id "-1", the same fallback the other request paths use.
        if (AppPrefs.isLogined()) {
            userId = AppPrefs.getUser().getId();
        }

        //非管理状态下添加到列表头部的项
        headerItem = new StudyMultiItem(1, StudyMultiItem.ADD, "", 0, "", 0, 0);


        //底部导航栏
        llBottom.setVisibility(View.GONE);
        llBottomBar.setVisibility(View.GONE);

        bindClickListeners();
        setupDrawer();

        //有消息，消息按钮的右上角有标志
        setVisibilityByCount(tvUnreadFlag);
        bindTextWatchers();

        //判断用户是否登录
        if (AppPrefs.isLogined()) {
            // The logged-in path resets the presenter's page to 1 so the first showBookList is
            // treated as page one.
            llContent.setVisibility(View.VISIBLE);
            llLogin.setVisibility(View.GONE);
            ((StudyPresenterImpl) presenter).pageNum = 1;
            ((StudyPresenterImpl) presenter).loadStudy(userId, userId);
        } else {
            showError();
            // Logged-out users see only the login prompt, and no request is made.
            llContent.setVisibility(View.GONE);
            llLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home item always opens the drawer. Unlike toggleDrawer, it never closes it.
        switch (item.getItemId()) {
            case android.R.id.home:
                mDrawerLayout.openDrawer(Gravity.LEFT);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The drawer is locked closed so only code can open it. The listener mirrors its state into
     * AppConfig.drawerOpened, which onStop reads to decide whether to close it.
     */
    private void setupDrawer() {
        //设置此属性后抽屉将出现在系统状态栏下面
        mDrawerLayout.setFitsSystemWindows(true);
        //让系统状态栏的空间得到保留，让系统状态栏空出来，显示Drawer背景色
        mDrawerLayout.setClipToPadding(false);
        //屏蔽手动拉抽屉功能
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                //do nothing
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                AppConfig.drawerOpened = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                AppConfig.drawerOpened = false;

            }

            @Override
            public void onDrawerStateChanged(int newState) {
                //do nothing
            }
        });
    }


    /**
     * Routes the listed views to onClick. Manage stays unclickable here until showBookList takes
     * its non-empty branch and enables it.
     */
    private void bindClickListeners() {
        llLogin.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnDel.setOnClickListener(this);
        btnDonate.setOnClickListener(this);
        btMesg.setOnClickListener(this);
        ivBookHomeDetail.setOnClickListener(this);
        llBack.setOnClickListener(this);
        tvManage.setOnClickListener(this);
        tvManage.setClickable(false);
        llBack.setOnClickListener(this);
        llBack2.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        //全选
        cbAll.setOnCheckedChangeListener(checkAllListener);
        //上拉加载更多
        adapter.setOnLoadMoreListener(loadMoreListener, rvStudyAll);
    }


    /**
     * Builds a fresh adapter and grid each time it is called, from initView and from every tag
     * click. Anything attached to an earlier adapter must be attached again afterward.
     */
    private void setupAdapter(int position) {
        adapter = new StudyAdapter(App.getContext(), items);
        layoutManager = new GridLayoutManager(App.getContext(), 3);
        rvStudyAll.setHasFixedSize(true);
        rvStudyAll.setLayoutManager(layoutManager);
        rvStudyAll.setAdapter(adapter);

        //单击中的其他监听
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Dispatches on the child view that was clicked inside a grid cell.
                switch (view.getId()) {
                    case R.id.iv_book_pic:
                        // In manage mode a tap toggles the book's checked state, sets the count to
                        // delete to 1 when checked and 0 when unchecked, and flips the +/-
                        // controls.
                        if (AppConfig.editMode == 1) {
                            items.get(position).setChecked(!items.get(position).isChecked());
                            items.get(position).setSelectBookNum((items.get(position).isChecked()) ? 1 : 0);
                            items.get(position).setAddOrDelIsVisiable((!items.get(position).isAddOrDelIsVisiable()) ? true : false);
                            StudyActivity.this.adapter.notifyDataSetChanged();
                            //重新计算选择的图书数量
                            selectedCount = 0;
                            // The whole list is recounted rather than adjusted by one, so the
                            // label stays right whatever the earlier state. With three books
                            // checked it shows "已选择3本书".
                            for (int i = 0; i < items.size(); i++) {
                                if (items.get(i).isChecked()) {
                                    selectedCount += 1;
                                }
                            }
                            //加载选择了几本图书
                            tvChooseAmount.setText("已选择" + selectedCount + "本书");
                        } else {
                            // In normal mode the header sits at index 0, so position 1 opens
                            // bookList entry 0. The detail screen gets the ISBN and the total copy
                            // count, with request code 10007.
                            Intent intent = new Intent();
                            intent.setClass(App.getContext(), StudyBookDetailActivity.class);
                            intent.putExtra("isbn", "" + bookList.get(position - 1).getIsbn());
                            //总图书数量
                            intent.putExtra("bookNum", bookList.get(position - 1).getTotal());
                            startActivityForResult(intent, 10007);
                        }
                        break;
                    // Adding needs a bound phone. An empty phone string sends the user to
                    // BindPhoneActivity instead of the scanner.
                    case R.id.rl_add:
                        //点击添加
                        if (AppPrefs.getUser().getPhone().length() <= 0) {
                            jumpTo(BindPhoneActivity.class);
                            return;
                        }
                        //需要动态申请打开摄像头的权限
                        boolean cameraUsable = AppSettingsUtils.isCameraUsable();

                        //判断当前运行系统的版本号
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            // Below Android M there is no runtime permission to ask for, so the
                            // scanner opens directly.
                            openDonateScan();

                        } else {
                            // On Meizu devices the AppSettingsUtils probe result decides the path.
                            // Other devices go straight to the EasyPermissions request.
                            if (CameraChecker.isMeizu()) {

                                checkCameraAccess(cameraUsable);

                            } else {

                                requestCameraPermission();

                            }
                        }

                        break;
                    // Decreases the copies chosen for deletion, never going below 1.
                    case R.id.btn_del:
                        if (items.get(position).getSelectBookNum() > 1) {
                            items.get(position).setSelectBookNum(items.get(position).getSelectBookNum() - 1);
                            StudyActivity.this.adapter.notifyDataSetChanged();
                        }

                        break;
                    // Increases the copies chosen for deletion up to the book's copy count. With 3
                    // copies, a count of 1 goes to 2, then 3, then stays at 3.
                    case R.id.btn_add:
                        if (items.get(position).getSelectBookNum() < items.get(position).getBookNum()) {
                            items.get(position).setSelectBookNum(items.get(position).getSelectBookNum() + 1);
                            StudyActivity.this.adapter.notifyDataSetChanged();
                        }
                        break;

                }
            }
        });

        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // The span is each item's own getPostion value, so one cell can take from one to
                // all three columns of the grid.
                return items.get(position).getPostion();
            }
        });
    }

    private void checkCameraAccess(boolean cameraUsable) {
        // When cameraUsable is true the runtime permission is requested. Otherwise a dialog offers
        // to open the app's settings page.
        if (cameraUsable) {
            requestCameraPermission();
        } else {
            //没有拍照权限时提示前往权限设置
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setTitle("提示");
            dialog.setMessage("未获得您手机的拍照使用权限，请前往权限设置打开权限。");
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    //跳转到系统设置权限页面
                    AppSettingsUtils.openAppSettings(App.getContext());
                    dialogInterface.dismiss();
                }
            });
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            // Not cancelable, so the dialog closes only through one of its two buttons.
            dialog.setCancelable(false);
            dialog.create().show();
        }
    }

    /**
     * Opens the scanner for the current study with request code 10006. This needs studyBean, so it
     * only works after showStudy.
     */
    private void openDonateScan() {
        Intent intent = new Intent();
        intent.setClass(App.getContext(), DonateScanActivity.class);
        intent.putExtra("studyId", studyBean.getData().getItem().getStudy_id());
        StudyActivity.this.startActivityForResult(intent, 10006);
    }


    private ArrayList<TagBean> tagBeans;

    /**
     * Rebuilds every tag from tagLabels in order, so the index passed to tag clicks matches
     * tagLabels and item_list plus one.
     */
    private void setupTagCloud() {
        tagBeans = new ArrayList<TagBean>();
        for (int i = 0; i < tagLabels.size(); i++) {
            TagBean tagBean = new TagBean();
            tagBean.setTag(tagLabels.get(i).toString());
            tagBeans.add(tagBean);
        }
        tcvTag.setTags(tagBeans, R.layout.item_study_tag, R.id.tvTag, 1);
        tcvTag.setOnTagClickListener(tagClickListener);
    }


    TagCloudView.OnTagClickListener tagClickListener = new TagCloudView.OnTagClickListener() {
        @Override
        public void onTagClick(int positionParent, int position, String tag) {
            // Tag 0 is "全部", which clears the filter. Any other tag maps to item_list entry
            // positionParent - 1, so tag 2 uses item_list entry 1. Both branches restart paging at
            // 1.
            if (positionParent == 0) {
                ((StudyPresenterImpl) presenter).pageNum = 1;
                selectedTag = "";
            } else {
                ((StudyPresenterImpl) presenter).pageNum = 1;
                selectedTag = (studyBean.getData().getItem_list().get(positionParent - 1)).getTag_name();

            }
            //点击标签后
            //在此开始调接口，查询该标签下的所有图书，并更新图书列表
            String userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
            ((StudyPresenterImpl) presenter).loadBookList(userId, studyBean.getData().getItem().getStudy_id(), selectedTag);

            // A new adapter replaces the old one, and it drops the load more listener bound in
            // bindClickListeners, which the next line attaches again.
            setupAdapter(positionParent);
            adapter.setOnLoadMoreListener(loadMoreListener, rvStudyAll);
        }
    };

    /**
     * Asks for the next page with the current tag. Advancing the page is left to the presenter's
     * pageNum; this class only resets it to 1.
     */
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            String userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
            //查询当前标签下的下一页图书
            ((StudyPresenterImpl) presenter).loadBookList(userId, studyBean.getData().getItem().getStudy_id(), selectedTag);

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back in manage mode works in two steps through cancelEditMode.
            case R.id.llBack://管理状态下返回
                cancelEditMode();
                break;
            case R.id.btn_save://保存
                //需要判断一次登录，因为用户可能没登录，点击了保存按钮。
                if (!AppPrefs.isLogined()) {
                    jumpTo(LoginActivity.class);
                    return;
                }

                //开始保存
                City city = (AppPrefs.getCurLocation() != null) ? AppPrefs.getCurLocation() : null;
                // Without a stored location, lat and lng are sent as 0.
                float lat = 0f;
                float lng = 0f;
                if (city != null) {

                    lat = Float.parseFloat(city.getLatitude());
                    lng = Float.parseFloat(city.getLongitude());
                }
                String userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";

                //书房名字
                String studyName = etStudyName.getText().toString();
                String studyAbstract = etStudyAbstract.getText().toString();
                //调用网络服务
                ((StudyPresenterImpl) presenter).updateStudy(userId, studyName, studyAbstract, lng, lat);//修改书房信息
                break;

            case R.id.btn_del://删除
                // Collects each checked book's id, its current copy count (pre_nums) and the
                // number of copies to remove (nums). The result comes back through onDeleteSuccess
                // or onDeleteFailed.
                List<StudyBookDelBean.DataBean.BookListBean> list = new ArrayList<StudyBookDelBean.DataBean.BookListBean>();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isChecked()) {
                        StudyBookDelBean.DataBean.BookListBean itemListBean = new StudyBookDelBean.DataBean.BookListBean();
                        itemListBean.setBook_id(items.get(i).getBookId());
                        itemListBean.setPre_nums(items.get(i).getBookNum());
                        itemListBean.setNums(items.get(i).getSelectBookNum());
                        list.add(itemListBean);
                    }
                }

                // With nothing checked only a toast is shown and no request is sent.
                if (list.size() == 0) {
                    ToastUtils.show("请先选择要删除的图书");
                    return;
                }
                ((StudyPresenterImpl) presenter).deleteBooks(studyBean.getData().getItem().getStudy_id(), list);
                break;
            case R.id.btn_cancel://取消
                cancelEditMode();
                break;
            case R.id.bt_mesg://消息
                // Messages, the drawer and manage mode all send a logged-out user to LoginActivity
                // first.
                if (!AppPrefs.isLogined()) {
                    jumpTo(LoginActivity.class);
                    return;
                }
                jumpTo(MessageActivity.class);
                break;
            //更多，打开抽屉
            case R.id.iv_book_home_detail:
                if (!AppPrefs.isLogined()) {
                    jumpTo(LoginActivity.class);
                    return;
                }
                toggleDrawer();
                break;
            // In normal mode back closes the screen.
            case R.id.llBack2://非管理状态下返回
                finish();
                break;
            case R.id.tv_manage://管理
                //未登录下点击管理按钮，跳转登录
                if (!AppPrefs.isLogined()) {
                    jumpTo(LoginActivity.class);
                    return;
                }
                // Entering manage mode removes the header at index 0, which assumes it is there,
                // so grid positions map straight to books. Load more is turned off and the edit
                // bars are shown.
                AppConfig.editMode = 1;
                items.remove(0);
                adapter.setEnableLoadMore(false);
                updateTitleVisibility();
                tvChooseAmount.setText("已选择" + 0 + "本书");
                adapter.notifyDataSetChanged();
                break;

            case R.id.llLogin://跳转登录
                this.jumpTo(LoginActivity.class);
                break;

        }
    }


    /**
     * Ticking "select all" also forces manage mode. Every item is marked checked with its controls
     * shown, so the count equals items.size(). With five books the label reads "已选择5本书". Unticking
     * clears every item and resets the label to 0.
     */
    CompoundButton.OnCheckedChangeListener checkAllListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            AppConfig.editMode = 1;
            selectedCount = 0;
            if (isChecked) {
                //加载选择图书的数量
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setChecked(true);
                    items.get(i).setAddOrDelIsVisiable(true);
                    items.get(i).setNumIsVisible(true);

                    if (items.get(i).isChecked()) {
                        selectedCount++;
                    }
                }
                tvChooseAmount.setText("已选择" + selectedCount + "本书");
            } else {
                //全不选，修改文字
                for (int i = 0; i < items.size(); i++) {
                    uncheckAll();
                }
                tvChooseAmount.setText("已选择" + 0 + "本书");
            }
            adapter.notifyDataSetChanged();
        }
    };

    //全不选时遍历集合调用此方法
    private void uncheckAll() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(false);
            items.get(i).setAddOrDelIsVisiable(false);
            items.get(i).setNumIsVisible(false);
        }
    }

    /**
     * Mode 0 shows the normal title and hides the edit title and both bottom bars. Any other mode
     * value shows the edit parts instead.
     */
    private void updateTitleVisibility() {
        llTitle.setVisibility(AppConfig.editMode == 0 ? View.GONE : View.VISIBLE);
        llNomalTitle.setVisibility(AppConfig.editMode == 0 ? View.VISIBLE : View.GONE);
        llBottomBar.setVisibility(AppConfig.editMode == 0 ? View.GONE : View.VISIBLE);
        llBottom.setVisibility(AppConfig.editMode == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Used from onStop. The listener is detached before unticking so checkAllListener does not
     * fire and set editMode back to 1. The header is reinserted, which assumes manage mode had
     * removed it.
     */
    private void exitEditMode() {
        AppConfig.editMode = 0;
        cbAll.setOnCheckedChangeListener(null);
        cbAll.setChecked(false);
        cbAll.setOnCheckedChangeListener(checkAllListener);
        adapter.setEnableLoadMore(true);
        items.add(0, headerItem);
        updateTitleVisibility();
        uncheckAll();
        adapter.notifyDataSetChanged();
    }

    /**
     * A first press with books checked only clears the selection and stays in manage mode. A press
     * with nothing checked leaves manage mode and restores the header.
     */
    private void cancelEditMode() {
        //取消全选监听，防止重置“cb_all”的选择状态
        cbAll.setOnCheckedChangeListener(null);
        cbAll.setChecked(false);
        cbAll.setOnCheckedChangeListener(checkAllListener);
        tvChooseAmount.setText("已选择" + 0 + "本书");
        //判断是否有选中的图书
        //如果有，则只取消选择，不退出管理模式
        boolean anyChecked = false;
        // Records whether anything was checked before the loop clears every item.
        for (int i = 0; i < items.size(); i++) {

            if (items.get(i).isChecked()) {
                anyChecked = true;
            }
            items.get(i).setChecked(false);
            items.get(i).setAddOrDelIsVisiable(false);
            items.get(i).setNumIsVisible(false);
        }

        //刷新适配器
        adapter.notifyDataSetChanged();

        if (!anyChecked) {
            AppConfig.editMode = 0;
            adapter.setEnableLoadMore(true);
            items.add(0, headerItem);
            updateTitleVisibility();
        }

    }


    private void bindTextWatchers() {
        //摘要字数限制
        etStudyAbstract.addTextChangedListener(abstractWatcher);
        //书房名字字数限制
        etStudyName.addTextChangedListener(nameWatcher);
    }

    /**
     * Closes the drawer if it is open. Otherwise, if manage mode is on, it leaves manage mode. A
     * single stop never does both.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (AppConfig.drawerOpened) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
            AppConfig.drawerOpened = false;
        } else if (AppConfig.editMode == 1) {
            exitEditMode();
            AppConfig.editMode = 0;
        }
    }

    /**
     * Returns the page most recently passed to showBookList.
     */
    @Override
    public List<StudyBookListBean.DataBean.ItemListBean> getBookList() {
        return loadedBooks;
    }
    //----TextWatcher------------------------------------------------------------------------------

    TextWatcher nameWatcher = new TextWatcher() {
        private CharSequence previousText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        /* 这里的s参数是改变前的字符串， start参数是字符串的光标起始位置，count是所选中的字符数量，
         *after代表改变后字符串长度增加的数量。
         */
            previousText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        /* 这里的s参数是改变后的字符串， start参数是字符串的光标起始位置，before是所选中的字符数量，
         *count代表改变后字符串长度增加的数量。
         */
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Checks the text captured in beforeTextChanged and shows a toast above 6 characters.
            // It does not shorten the name.
            if (previousText.length() > 6) {
                Toast.makeText(App.getContext(), "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Limits the abstract to 45 characters by cutting the excess just before the cursor.
     */
    TextWatcher abstractWatcher = new TextWatcher() {
        private CharSequence previousText;
        private int selStart;
        private int selEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        /* 这里的s参数是改变前的字符串， start参数是字符串的光标起始位置，count是所选中的字符数量，
         *after代表改变后字符串长度增加的数量。
         */
            previousText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        /* 这里的s参数是改变后的字符串， start参数是字符串的光标起始位置，before是所选中的字符数量，
         *count代表改变后字符串长度增加的数量。
         */
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The cursor is read before any deletion so the cut can be placed relative to where
            // the typing ended.
            selStart = etStudyAbstract.getSelectionStart();
            selEnd = etStudyAbstract.getSelectionEnd();

            // Past 45 characters, the excess characters before the cursor are removed and the
            // text is set again.
            if (s.length() > 45) {
                Toast.makeText(App.getContext(), "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
                //超出限制时删掉刚输入的字符
                int excess = s.length() - 45;
                int delStart = Math.max(0, selEnd - excess);
                s.delete(delStart, delStart + excess);
                int tempSelection = delStart;

                // setText runs this watcher again, but the text is now 45 long, so no further
                // trimming happens.
                etStudyAbstract.setText(s);
                etStudyAbstract.setSelection(tempSelection);
            }
        }
    };


    /**
     * Stores the study, requests the first book page with the empty "all" filter, rebuilds the tag
     * labels, and fills the drawer's avatar, nickname, name and abstract fields.
     */
    @Override
    public void showStudy(StudyBean study) {
        studyBean = study;

        //初始化图书列表
        String userId = -1 + "";
        if (AppPrefs.isLogined()) {
            userId = AppPrefs.getUser().getId();
        }
        ((StudyPresenterImpl) presenter).loadBookList(userId, studyBean.getData().getItem().getStudy_id(), "");

        int book_nums = studyBean.getData().getItem().getBook_nums();
        // Clearing first keeps repeated loads, after a delete or refresh event, from duplicating
        // tags. With 12 books and tags A(5) and B(7), the labels are "全部(12)", "A(5)" and "B(7)".
        tagLabels.clear();
        tagLabels.add(0, "全部(" + book_nums + ")");

        for (int i = 0; i < studyBean.getData().getItem_list().size(); i++) {
            String tag_name = (studyBean.getData().getItem_list().get(i)).getTag_name();
            int tag_nums = (studyBean.getData().getItem_list().get(i)).getTag_nums();
            tagLabels.add(tag_name + "(" + tag_nums + ")");
        }

        setupTagCloud();


        // Loads the avatar cropped to a circle, with a default header image until it arrives.
        Glide.with(App.getContext()).load(studyBean.getData().getItem().getUser_avatar())
                .placeholder(R.drawable.header_default)
                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(App.getContext())})
                .crossFade()
                .into(userHeaderPic);

        tvReceiverName.setText(studyBean.getData().getItem().getUser_nickname());
        etStudyName.setText(studyBean.getData().getItem().getStudy_name());
        // Setting the abstract passes it through abstractWatcher, which trims anything over 45
        // characters.
        etStudyAbstract.setText(studyBean.getData().getItem().getDescribe());
    }

    @Override
    public void showBookList(List<StudyBookListBean.DataBean.ItemListBean> bookLists, boolean lastPage) {
        //刚进来，或切换标签时走的方法
        showError();
        // Each call builds items only from the page just received and hands the new list to the
        // adapter.
        loadedBooks = bookLists;
        items = new ArrayList<>();
        itemGroups = new ArrayList<>();
        //判断是否有书
        if (((StudyPresenterImpl) presenter).pageNum == 1 && (bookLists == null || bookLists.size() == 0)) {
            if (AppConfig.editMode == 0) {
                items.add(0, headerItem);
            }
            adapter.replaceStudyItems(items);
            tvManage.setClickable(false);
            adapter.setEnableLoadMore(false);
        } else {
            tvManage.setClickable(true);
            adapter.setEnableLoadMore(true);
            bookList = bookLists;
            for (int i = 0; i < bookList.size(); i++) {
                // Each book becomes a BOOK item carrying its image, copy count, title and id.
                StudyMultiItem item = new StudyMultiItem(1, StudyMultiItem.BOOK, bookList.get(i).getImg(), bookList.get(i).getTotal(), bookList.get(i).getTitle(), bookList.get(i).getBook_id(), 1);
                items.add(i, item);
            }
            if (AppConfig.editMode == 0) {
                // Inserting the header after the books shifts them to indexes 1 to n, which
                // matches the position - 1 lookup in the click handler.
                items.add(0, headerItem);
            }
            for (int i = 0; i < bookList.size() + 1; i++) {
                itemGroups.add(items);
            }

            adapter.replaceStudyItems(items);

            //修改适配器加载是否有更多视图
            if (lastPage) {
                //当最后一页时
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    /**
     * After a delete, the listener is detached before unticking "select all", selections are
     * cleared and normal mode is restored. Then the whole screen reloads from page 1 through
     * loadStudy.
     */
    @Override
    public void onDeleteSuccess() {
        //取消全选监听，防止重置“cb_all”的选择状态
        cbAll.setOnCheckedChangeListener(null);
        cbAll.setChecked(false);
        cbAll.setOnCheckedChangeListener(checkAllListener);

        //删除成功后取消选择，退出管理状态
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChecked()) {
                items.get(i).setChecked(false);
                items.get(i).setAddOrDelIsVisiable(false);
                items.get(i).setNumIsVisible(false);
            }
        }
        AppConfig.editMode = 0;

        items.add(0, headerItem);
        updateTitleVisibility();
        //调用接口，刷新页面
        //取用户ID等数据
        String userId = -1 + "";
        if (AppPrefs.isLogined()) {
            userId = AppPrefs.getUser().getId();
        }
        ((StudyPresenterImpl) presenter).pageNum = 1;
        // Emptied here, and the list is rebuilt when showBookList receives the reloaded page.
        items.clear();
        //刷新此界面
        ((StudyPresenterImpl) presenter).loadStudy(userId, userId);
        adapter.setEnableLoadMore(true);
    }

    /**
     * Only a toast is shown. Manage mode and the current selection stay as they were.
     */
    @Override
    public void onDeleteFailed() {
        ToastUtils.show("删除失败");
    }

    @Override
    public void showLoadError() {
        // The retry view covers the grid. onRetry reloads from loadStudy without resetting
        // pageNum.
        showViewWithRetry(R.layout.view_error_net, rvStudyAll, R.id.bt);
    }

    @Override
    public void showLoadMoreError() {
        //加载更多失败
        showError();
        // Tells the adapter the page failed, so its footer can show the failure instead of
        // loading.
        adapter.loadMoreFail();
    }

    @Override
    public void onRetry() {

        String userId = -1 + "";
        if (AppPrefs.isLogined()) {
            userId = AppPrefs.getUser().getId();
        }
        ((StudyPresenterImpl) presenter).loadStudy(userId, userId);
    }

    /**
     * EventBus发来的消息.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent msgEvent) {
        int type = msgEvent.type;
        switch (type) {
            case MsgEvent.HEADURL: //更新头像
                User user = AppPrefs.getUser();
                Glide.with(App.getContext()).load(user.getAvator())
                        .placeholder(R.drawable.header_default)
                        .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(App.getContext())})
                        .crossFade()
                        .into(userHeaderPic);
                break;


            case MsgEvent.ADDSTUDYBOOK://刷新书房
                String userId = "-1";
                if (AppPrefs.isLogined()) {
                    userId = AppPrefs.getUser().getId();
                }
                ((StudyPresenterImpl) presenter).pageNum = 1;
                // The event can arrive before any items list exists, so the clear is guarded.
                if (items != null) {
                    items.clear();
                }
                ((StudyPresenterImpl) presenter).loadStudy(userId, userId);
                break;

            case MsgEvent.MsgUnreadNum://更新未读消息标志

                setVisibilityByCount(tvUnreadFlag);
                break;

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }
    //-----------------------------------------------------------------------------------


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and reruns methods marked @AfterPermissionGranted with this request
        // code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    /**
     * Request code 122 matches the annotation, so after a grant EasyPermissions calls this method
     * again, and the camera check then passes and opens the scanner.
     */
    @AfterPermissionGranted(122)
    private void requestCameraPermission() {
        if (EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA)) {
            openDonateScan();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.cam_), 122, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only logs. The scanner opens through the annotated rerun of requestCameraPermission.
        Log.d(logTag, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Opens the app settings page only when AppSettingsUtils.shouldOpenSettings returns true.
        // Otherwise a denial does nothing.
        if (AppSettingsUtils.shouldOpenSettings()) {
            AppSettingsUtils.openAppSettings(context);
        }
    }


    /**
     * Called from initView and on each unread-message event.
     */
    private void setVisibilityByCount(View messageIcon) {
        // The unread mark shows only when AppConfig.downloadState is above 0.
        messageIcon.setVisibility(AppConfig.downloadState > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields once super.onCreate returns.
        ButterKnife.bind(this);
    }
}
