/*
 * Shows a user's book collection as a three-column grid and lets the user manage it, edit its name
 * and description, and add books by scanning. The presenter answers loadStudy with showStudy,
 * which fills the tag cloud and drawer fields and requests the first book page; each page then
 * arrives through showBookList, which rebuilds the row list. The static AppConfig.editMode is
 * shared state: 0 is normal mode, with a header row at index 0 and paging on, and 1 is selection
 * mode, without the header and with a bottom bar for select-all and delete. AppConfig.drawerOpened
 * tracks the left drawer for back handling. EventBus events for login, logout, added books, a new
 * avatar and unread counts trigger reloads or view updates.
 */
package cn.beldeza.book.module.fragment.study;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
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

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseFragment;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.utils.AppConfig;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.AppSettingsUtils;
import cn.beldeza.book.utils.CameraChecker;
import cn.beldeza.book.utils.ToastUtils;
import cn.beldeza.book.gsonbean.StudyBean;
import cn.beldeza.book.gsonbean.StudyBookDelBean;
import cn.beldeza.book.gsonbean.StudyBookListBean;
import cn.beldeza.book.module.activity.BindPhone.BindPhoneActivity;
import cn.beldeza.book.module.activity.Login.LoginActivity;
import cn.beldeza.book.module.activity.Message.MessageActivity;
import cn.beldeza.book.module.activity.Study.StudyContract;
import cn.beldeza.book.module.activity.Study.StudyPresenterImpl;
import cn.beldeza.book.module.activity.StudtyDetail.StudyBookDetailActivity;
import cn.beldeza.book.module.activity.main.MainActivity;
import cn.beldeza.book.module.adapter.StudyAdapter;
import cn.beldeza.book.module.bean.City;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.module.bean.StudyMultiItem;
import cn.beldeza.book.module.bean.User;
import cn.beldeza.book.module.activity.DonateScanActivity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;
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
 * Acts as the presenter's view and as a back handler. onBackPressed returns true only when it has
 * itself used the back press.
 */
public class StudyFragment extends BaseFragment implements View.OnClickListener, StudyContract.StudyView, FragmentBackHandler, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.iv_book_home_detail)
    ImageView ivBookHomeDetail;
    @BindView(R.id.tv_book_home)
    TextView tvBookHome;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_manage)
    TextView tvManage;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rv_study_all)
    RecyclerView rvStudyAll;
    @BindView(R.id.tv_receiver_name)
    TextView tvUserName;
    @BindView(R.id.tv_study_address)
    TextView tvStudyAddress;
    @BindView(R.id.user_header_pic)
    ImageView userHeaderPic;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.tv_choose_amount)
    TextView tvChooseAmount;
    @BindView(R.id.btn_donate)
    Button btnDonate;
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_bootom_bar)
    View llBottomBar;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.content_frame)
    RelativeLayout contentFrame;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.bt_mesg)
    Button btMesg;
    @BindView(R.id.ll_normal_title)
    LinearLayout llNomalTitle;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.llLogin)
    LinearLayout llLogin;
    @BindView(R.id.tcvHot)
    TagCloudView tcvTag;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tvUnreadFlag)
    TextView tvUnreadFlag;


    /**
     * Found by hand in initView inside the drawer include (indSlide) instead of by binding. They
     * must be assigned before bindClickListeners, which uses saveButton.
     */
    ImageView headerPicView;
    EditText studyNameEdit;
    EditText abstractEdit;
    Button saveButton;
    TextView nicknameText;

    /**
     * Current tag filter sent by tag clicks and by load-more. It stays null until a tag is
     * clicked, so paging before any tag click passes null rather than the "" used by the first
     * load.
     */
    String selectedTag;

    /**
     * Rebuilt in showBookList. Every entry refers to the same items list.
     */
    List<List<StudyMultiItem>> multiItemGroups;


    /**
     * Set by showStudy. Scanning, tag clicks, load-more and delete all read the study id from it,
     * so they depend on showStudy having run.
     */
    private StudyBean studyBean;
    private StudyAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    private StudyMultiItem headerItem;
    /**
     * Backing list of the grid rows, replaced by a new list on each showBookList. In normal mode
     * index 0 holds headerItem, so row p maps to bookList[p-1]. In selection mode rows map to
     * books directly.
     */
    private List<StudyMultiItem> items;
    private boolean isInitialized = false;
    private boolean isNormalMode = true;
    private String logTag = "StudyFragment";
    private int requestCode=1000;
    private MainActivity mainActivity;
    private List<StudyBookListBean.DataBean.ItemListBean> bookList;
    /**
     * Latest page handed to showBookList, returned to the presenter through getBookList.
     */
    private List<StudyBookListBean.DataBean.ItemListBean> bookItems = new ArrayList<>();
    private ArrayList<TagBean> tagBeans;
    /**
     * Tag cloud labels in display order. setupTagCloud relies on index 0 being the all-books
     * label.
     */
    List tagNames = new ArrayList<>();
    int checkedCount =0;


    /**
     * Select-all handler. Any change forces selection mode (editMode 1). When checked, every row
     * is marked checked with its counters shown, and then counted, so with 4 rows the label reads
     * "已选择4本书". When unchecked, all rows are cleared and the count text resets to 0.
     */
    CompoundButton.OnCheckedChangeListener checkAllListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            AppConfig.editMode = 1;
            checkedCount=0;
            if (isChecked) {
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setChecked(true);
                    items.get(i).setAddOrDelIsVisiable(true);
                    items.get(i).setNumIsVisible(true);
                    if(items.get(i).isChecked()){
                        checkedCount++;
                    }
                }
                tvChooseAmount.setText("已选择"+checkedCount+"本书");
            } else {
                for (int i = 0; i < items.size(); i++) {
                    uncheckAll();
                }
                tvChooseAmount.setText("已选择0本书");
            }
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Routed through newPresenter. Its StudyPresenterImpl type is what every cast of presenter in
     * this class relies on.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static StudyFragment newInstance() {
        return new StudyFragment();
    }

    protected StudyPresenterImpl newPresenter() {
        return new StudyPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study;
    }

    /**
     * The drawer is locked closed in initDrawer, so this toggle, reached from the detail icon
     * after a login check, is the way to open it.
     */
    private void toggleDrawer() {
        if (!mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.openDrawer(Gravity.LEFT);
        } else {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    /**
     * Order matters here. The drawer views and the adapter must exist before bindClickListeners
     * attaches listeners to them. A logged-out user gets the login prompt instead of a load.
     */
    @Override
    protected void initView() {
        // The loading view is removed by showError, either right below for logged-out users or
        // when the book list arrives.
        showView(R.layout.view_loading, contentFrame, R.id.imgAnim, R.drawable.anim_loading_frame);
        // Each lookup searches inside the drawer include, so a field with the same id in the main
        // layout is not picked up by mistake.
        headerPicView = (ImageView) rootView.findViewById(R.id.indSlide).findViewById(R.id.user_header_pic);
        nicknameText = (TextView) rootView.findViewById(R.id.indSlide).findViewById(R.id.tv_receiver_name);
        studyNameEdit = (EditText) rootView.findViewById(R.id.indSlide).findViewById(R.id.et_study_name);
        abstractEdit = (EditText) rootView.findViewById(R.id.indSlide).findViewById(R.id.et_study_abstract);
        saveButton = (Button) rootView.findViewById(R.id.indSlide).findViewById(R.id.btn_save);
        // Stays unclickable until showBookList receives a non-empty book list.
        tvManage.setClickable(false);
        // Creates the adapter that bindClickListeners then registers the load-more listener on.
        initAdapter(0);
        // "-1" stands in for the user id whenever nobody is logged in; the same rule is used at
        // each request site.
        String user_id = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
        // Single header row object that is reused. It is inserted at index 0 whenever the list is
        // shown in normal mode and removed when manage mode starts.
        headerItem = new StudyMultiItem(1, 2, "", 0, "", 0, 0);
        llBottom.setVisibility(View.GONE);
        // The host must be a MainActivity, because its tab layout is hidden and shown by the
        // drawer listener and by updateTitleVisibility.
        mainActivity = (MainActivity) getActivity();
        llBottomBar.setVisibility(View.GONE);
        bindClickListeners();
        initDrawer();
        updateUnreadBadge(tvUnreadFlag);

        addSearchWatchers();
        // Registered here and unregistered in onDestroy, so events arrive for the whole span
        // between the two.
        EventBus.getDefault().register(this);
        // pageNum 1 marks a fresh first-page load, which showBookList checks before
        // showing the empty state.
        if (AppPrefs.isLogined()) {
            llContent.setVisibility(View.VISIBLE);
            llLogin.setVisibility(View.GONE);
            ((StudyPresenterImpl) presenter).pageNum = 1;
            ((StudyPresenterImpl) presenter).loadStudy(user_id, user_id);


        } else {
            showError();
            llContent.setVisibility(View.GONE);
            llLogin.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The home button opens the drawer. Any other item is passed to the superclass, whose result
     * is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        if (item.getItemId() == android.R.id.home) {
            mDrawerLayout.openDrawer(Gravity.LEFT);
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
    /**
     * Locking the drawer closed stops swipe gestures from opening it. The tab bar hides as soon as
     * the slide offset is above 0 and returns when it is back at 0.
     */
    private void initDrawer(){
        mDrawerLayout.setFitsSystemWindows(true);
        mDrawerLayout.setClipToPadding(false);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                if (slideOffset > 0.0f) {
                    mainActivity.mTabLayout.setVisibility(View.GONE);
                } else {
                    mainActivity.mTabLayout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // onDrawerClosed resets this flag, as do onBackPressed and onStop after they
                // close the drawer.
                AppConfig.drawerOpened = true;
                mainActivity.mTabLayout.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                AppConfig.drawerOpened = false;
                mainActivity.mTabLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }
    /**
     * One onClick dispatches every button by view id. The select-all box and paging use their own
     * listeners.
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
        saveButton.setOnClickListener(this);
        cbAll.setOnCheckedChangeListener(checkAllListener);
        adapter.setOnLoadMoreListener(loadMoreListener,rvStudyAll);

    }

    /**
     * Creates a new adapter and layout manager on each call. Listeners set on an older adapter are
     * lost, which is why the tag click handler registers load-more again after calling this.
     */
    private void initAdapter(int position) {
        adapter = new StudyAdapter(App.getContext(), items);
        gridLayoutManager = new GridLayoutManager(App.getContext(), 3);
        rvStudyAll.setHasFixedSize(true);
        rvStudyAll.setLayoutManager(gridLayoutManager);
        rvStudyAll.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_book_pic:
                        // In selection mode a cover tap toggles that row's check and sets its
                        // chosen count to 1 or 0. It then recounts every checked row; with 2 of 5
                        // checked, the label reads "已选择2本书".
                        if (AppConfig.editMode == 1) {
                            items.get(position).setChecked(!items.get(position).isChecked());
                            items.get(position).setSelectBookNum(items.get(position).isChecked()?1:0);
                            items.get(position).setAddOrDelIsVisiable(items.get(position).isAddOrDelIsVisiable() ? false : true);
                            StudyFragment.this.adapter.notifyDataSetChanged();
                            checkedCount=0;
                            for(int i=0;i<items.size();i++){
                                if(items.get(i).isChecked()){
                                    checkedCount++;
                                }
                            }
                            tvChooseAmount.setText("已选择"+checkedCount+"本书");
                        }else {
                            // In normal mode the header sits at index 0, so row 3 opens
                            // bookList[2]. The detail screen is started with request code 10007.
                            Intent intent = new Intent();
                            intent.setClass(App.getContext(), StudyBookDetailActivity.class);
                            intent.putExtra("isbn", ""+bookList.get(position-1).getIsbn());
                            intent.putExtra("bookNum", bookList.get(position-1).getTotal());
                            startActivityForResult(intent,10007);
                        }
                        break;
                    // Adding books first requires a phone number on the user record; an empty one
                    // sends the user to the bind-phone screen instead.
                    case R.id.rl_add:
                        if(AppPrefs.getUser().getPhone().length()<=0){
                            jumpTo(context, BindPhoneActivity.class);
                            break;
                        }
                        // Only the last branch uses this result. Below API 23 the scanner opens
                        // directly. When CameraChecker.isMeizu() is false, EasyPermissions asks
                        // for the permission; otherwise handleCameraPermission decides.
                        boolean requestable = AppSettingsUtils.isCameraUsable();
                        if (Build.VERSION.SDK_INT < 23) {
                            openCaptureActivity();
                        } else if (!CameraChecker.isMeizu()) {
                            requestCameraPermission();
                        } else {
                            handleCameraPermission(requestable);
                        }
                        break;
                    // Lowers the number of copies chosen for deletion, down to a floor of 1: 3
                    // becomes 2, and 1 stays 1.
                    case R.id.btn_del:
                        if (items.get(position).getSelectBookNum() > 1) {
                            items.get(position).setSelectBookNum(items.get(position).getSelectBookNum() - 1);
                            StudyFragment.this.adapter.notifyDataSetChanged();
                        }
                        break;
                    // Raises the chosen count up to the copies owned. With bookNum 2, the count
                    // goes from 1 to 2 and then stops.
                    case R.id.btn_add:
                        if (items.get(position).getSelectBookNum() < items.get(position).getBookNum()) {
                            items.get(position).setSelectBookNum(items.get(position).getSelectBookNum() + 1);
                            StudyFragment.this.adapter.notifyDataSetChanged();
                        }
                        break;
                }

            }
        });
        // Each row's width in grid columns comes from its own item, out of the 3 columns set on
        // the layout manager.
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return items.get(i).getPostion();
            }
        });
    }

    /**
     * When the camera is reported usable, the system permission is requested. Otherwise a dialog
     * that cannot be cancelled offers to open the app settings.
     */
    private void handleCameraPermission(boolean requestable) {
        if (requestable) {
            requestCameraPermission();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示");
            builder.setMessage("未获得您手机的拍照使用权限，请前往权限设置打开权限。");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    AppSettingsUtils.openAppSettings(App.getContext());
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Needs studyBean loaded, since the study id goes to the scan screen. The screen is started
     * with request code 10006.
     */
    private void openCaptureActivity() {
        Intent intent = new Intent();
        intent.setClass(App.getContext(), DonateScanActivity.class);
        intent.putExtra("studyId",studyBean.getData().getItem().getStudy_id());
        startActivityForResult(intent, 10006);
    }


    /**
     * Builds one TagBean per label in order, so the index of a clicked tag equals its index in
     * tagNames.
     */
    private void setupTagCloud() {
        tagBeans = new ArrayList<>();
        for (int i = 0; i < tagNames.size(); i++) {
            TagBean tagBean = new TagBean();
            tagBean.setTag(tagNames.get(i).toString());
            tagBeans.add(tagBean);
        }
        tcvTag.setTags(tagBeans, R.layout.item_study_tag, R.id.tvTag, 1);
        tcvTag.setOnTagClickListener(tagClickListener);
    }

    TagCloudView.OnTagClickListener tagClickListener = new TagCloudView.OnTagClickListener() {
        @Override
        public void onTagClick(int position, int times, String s) {
            // Tag 0 is the "全部" entry that showStudy puts first, so tag p maps to
            // item_list[p-1]. Tag 0 loads without a tag filter, passing the same "" argument as
            // the first load.
            if(position==0){
                ((StudyPresenterImpl) presenter).pageNum = 1;
                selectedTag = "";
            }else{
                ((StudyPresenterImpl) presenter).pageNum = 1;
                selectedTag = studyBean.getData().getItem_list().get(position-1).getTag_name();
            }
            ((StudyPresenterImpl) presenter).loadBookList(AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1",
                    studyBean.getData().getItem().getStudy_id(), selectedTag);

            // This builds a new adapter, so the load-more listener must be attached again on the
            // next line, or paging would stop for the filtered list.
            initAdapter(position);
            adapter.setOnLoadMoreListener(loadMoreListener,rvStudyAll);
        }
    };

    /**
     * Every action except llLogin and back or cancel first checks login where needed, and sends
     * logged-out users to the login screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBack:
                exitEditMode();
                break;
            // Saves the drawer's name and description with the current coordinates. The city's
            // latitude and longitude strings must parse as floats, or parseFloat throws.
            case R.id.btn_save:
                if(!AppPrefs.isLogined()){
                    jumpTo(context,LoginActivity.class);
                    break;
                }
                City city = null;
                if (AppPrefs.getCurLocation() != null) {
                    city = AppPrefs.getCurLocation();
                }
                // The coordinates stay 0 unless a city object is obtained. They are passed to
                // updateStudy as longitude, then latitude.
                float latitude = 0, longitude = 0;
                if (city != null) {
                    latitude = Float.parseFloat(city.getLatitude());
                    longitude = Float.parseFloat(city.getLongitude());
                }
                String user_id = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
                String study_name = studyNameEdit.getText().toString();
                String abstractStr = abstractEdit.getText().toString();
                ((StudyPresenterImpl) presenter).updateStudy(user_id, study_name, abstractStr,longitude , latitude );
                break;
            // Each checked row becomes one entry with its book id, the copies owned (pre_nums) and
            // the copies chosen (nums). For example, owned 3 and chosen 2 gives pre_nums 3 and
            // nums 2. With nothing checked, a toast is shown and no request is sent. The outcome
            // comes back through onDeleteSuccess or onDeleteFailed.
            case R.id.btn_del:
                List<StudyBookDelBean.DataBean.BookListBean> books = new ArrayList<>();
                for(int i=0;i<items.size();i++){
                    if(items.get(i).isChecked()){
                        StudyBookDelBean.DataBean.BookListBean book = new StudyBookDelBean.DataBean.BookListBean();
                        book.setBook_id(items.get(i).getBookId());
                        book.setPre_nums(items.get(i).getBookNum());
                        book.setNums(items.get(i).getSelectBookNum());
                        books.add(book);
                    }
                }
                if(books.size()==0){
                    ToastUtils.show("请先选择要删除的图书");
                    break;
                }
                ((StudyPresenterImpl) presenter).deleteBooks(studyBean.getData().getItem().getStudy_id(),books);
                break;
            case R.id.btn_cancel:
                exitEditMode();
                break;
            case R.id.bt_mesg:
                if(!AppPrefs.isLogined()){
                    jumpTo(context,LoginActivity.class);
                    break;
                }
                jumpTo(context,MessageActivity.class);
                break;
            case R.id.iv_book_home_detail:
                if(!AppPrefs.isLogined()){
                    jumpTo(context,LoginActivity.class);
                    break;
                }
                toggleDrawer();
                break;
            // Enters selection mode. Removing index 0 assumes the header is there, which holds in
            // normal mode; this button only becomes clickable after a non-empty page. Paging is
            // turned off while selecting.
            case R.id.tv_manage:
                if(!AppPrefs.isLogined()){
                    jumpTo(context,LoginActivity.class);
                    break;
                }
                AppConfig.editMode = 1;
                items.remove(0);
                adapter.setEnableLoadMore(false);
                updateTitleVisibility();
                tvChooseAmount.setText("已选择0本书");
                adapter.notifyDataSetChanged();
                break;
            case R.id.llLogin:
                jumpTo(context, LoginActivity.class);
                break;
        }
    }

    /**
     * Clears the check and hides the counters on every row. The chosen counts are not changed.
     */
    private void uncheckAll() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(false);
            items.get(i).setAddOrDelIsVisiable(false);
            items.get(i).setNumIsVisible(false);
        }
    }

    /**
     * A single switch on editMode. In mode 0 the normal title and tab bar are shown; in mode 1 the
     * edit title and both bottom bars are shown.
     */
    private void updateTitleVisibility() {
        llTitle.setVisibility(AppConfig.editMode == 0 ? View.GONE : View.VISIBLE);
        llNomalTitle.setVisibility(AppConfig.editMode == 0 ? View.VISIBLE : View.GONE);
        mainActivity.mTabLayout.setVisibility(AppConfig.editMode == 0 ? View.VISIBLE : View.GONE);
        llBottomBar.setVisibility(AppConfig.editMode == 0 ? View.GONE : View.VISIBLE);
        llBottom.setVisibility(AppConfig.editMode == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns the list to normal mode (editMode 0) and puts the header back at index 0. The
     * checkbox listener is detached while it is unchecked, because checkAllListener would
     * otherwise set editMode back to 1.
     */
    private void enterEditMode() {
        AppConfig.editMode = 0;
        cbAll.setOnCheckedChangeListener(null);
        cbAll.setChecked(false);
        cbAll.setOnCheckedChangeListener(checkAllListener);
        items.add(0, headerItem);
        updateTitleVisibility();
        uncheckAll();
        adapter.notifyDataSetChanged();

    }

    /**
     * Works in two steps. If any row was checked, this call only clears the selection and stays in
     * mode 1. A later call with nothing checked returns to mode 0, turns paging back on and puts
     * the header back. With two books checked, the first back press clears them and the second
     * leaves selection mode.
     */
    private void exitEditMode() {
        cbAll.setOnCheckedChangeListener(null);
        cbAll.setChecked(false);
        cbAll.setOnCheckedChangeListener(checkAllListener);
        tvChooseAmount.setText("已选择0本书");
        boolean checkExit=false;
        for (int i = 0; i < items.size(); i++) {
            if(items.get(i).isChecked()){
                checkExit=true;
            }
            items.get(i).setChecked(false);
            items.get(i).setAddOrDelIsVisiable(false);
            items.get(i).setNumIsVisible(false);
        }
        adapter.notifyDataSetChanged();
        if(!checkExit){
            AppConfig.editMode = 0;

            adapter.setEnableLoadMore(true);
            items.add(0, headerItem);
            updateTitleVisibility();
        }

    }

    /**
     * Attaches length watchers to the two drawer text fields.
     */
    private void addSearchWatchers() {
        abstractEdit.addTextChangedListener(abstractWatcher);
        studyNameEdit.addTextChangedListener(studyNameWatcher);
    }

    /**
     * previousText holds the text passed to beforeTextChanged. When it is longer than 6 characters
     * a toast is shown; the text is not shortened.
     */
    TextWatcher studyNameWatcher = new TextWatcher() {

        private CharSequence previousText;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            this.previousText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if (previousText.length() > 6) {
                Toast.makeText(App.getContext(), "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Once the captured text is longer than 45 characters, the character before the cursor is
     * removed up to the selection end, and the cursor is placed one position back. For example, a
     * cursor at 46 removes range [45,46) and lands at 45.
     */
    TextWatcher abstractWatcher = new TextWatcher() {
        private CharSequence previousText;
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            this.previousText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = abstractEdit.getSelectionStart();
            selectionEnd = abstractEdit.getSelectionEnd();
            if (previousText.length() > 45) {
                Toast.makeText(App.getContext(), "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
                s.delete(selectionStart - 1, selectionEnd);
                int tempSelection = selectionStart - 1;
                abstractEdit.setText(s);
                abstractEdit.setSelection(tempSelection);
            }
        }
    };

    /**
     * Returns true when the press was used here: selection mode is exited first, or an open drawer
     * is closed. Otherwise it returns false so the host handles back.
     */
    @Override
    public boolean onBackPressed() {
        boolean result = true;
        if (AppConfig.editMode == 1) {
            exitEditMode();
        } else if (AppConfig.drawerOpened) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
            AppConfig.drawerOpened = false;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Only one branch runs on each stop: either the drawer closes, or selection mode is undone by
     * putting the header back. Either way, mode 0 is set before the fragment comes back.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (AppConfig.drawerOpened) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
            AppConfig.drawerOpened = false;
        } else if (AppConfig.editMode == 1) {
            enterEditMode();
            AppConfig.editMode = 0;
        }
    }

    /**
     * Returns the most recent page received, not every page loaded so far.
     */
    @Override
    public List<StudyBookListBean.DataBean.ItemListBean> getBookList() {
        return bookItems;
    }

    /**
     * Stores the study record, requests the first book page with no tag, and builds the labels.
     * For example, a total of 12 with tags A(5) and B(7) gives "全部(12)", "A(5)", "B(7)". Setting
     * the drawer texts also runs the length watchers.
     */
    @Override
    public void showStudy(StudyBean studyBean) {
        this.studyBean = studyBean;
        String user_id = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
        ((StudyPresenterImpl) presenter).loadBookList(user_id, this.studyBean.getData().getItem().getStudy_id(), "");
        int book_nums = this.studyBean.getData().getItem().getBook_nums();
        tagNames.clear();
        tagNames.add(0, "全部(" + book_nums + ")");
        for (int i = 0; i < this.studyBean.getData().getItem_list().size(); i++) {
            String name = this.studyBean.getData().getItem_list().get(i).getTag_name();
            int num = this.studyBean.getData().getItem_list().get(i).getTag_nums();
            tagNames.add(name + "(" + num + ")");
        }
        setupTagCloud();
        Glide.with(App.getContext()).load(this.studyBean.getData().getItem().getUser_avatar()).placeholder(R.drawable.header_default).bitmapTransform(new jp.wasabeef.glide.transformations.CropCircleTransformation(App.getContext())).crossFade().into(headerPicView);
        nicknameText.setText(this.studyBean.getData().getItem().getUser_nickname());
        studyNameEdit.setText(this.studyBean.getData().getItem().getStudy_name());
        abstractEdit.setText(this.studyBean.getData().getItem().getDescribe());
    }


    /**
     * Each call replaces items with a list built only from this page. It is not appended to the
     * previous rows. A page of 4 books in mode 0 gives 5 rows, with the header at 0.
     */
    @Override
    public void showBookList(List<StudyBookListBean.DataBean.ItemListBean> itemListBeans, boolean isSuccess) {

        showError();
        bookItems = itemListBeans;
        items = new ArrayList<>();
        multiItemGroups = new ArrayList<>();
        // A first-page request (pageNum 1) that returns no books shows only the header. It
        // also disables both the manage button and paging.
        if (((StudyPresenterImpl) presenter).pageNum == 1 && (bookItems == null || bookItems.size() == 0)) {
            if(AppConfig.editMode == 0){
                items.add(0, headerItem);
            }
            adapter.replaceStudyItems(items);
            tvManage.setClickable(false);
            adapter.setEnableLoadMore(false);

        } else {
            tvManage.setClickable(true);
            adapter.setEnableLoadMore(true);
            bookList = itemListBeans;

            for (int i = 0; i < bookList.size(); i++) {
                // Fills the row from the book's cover image, total copies, title and book id.
                StudyMultiItem studyMultiItem = new StudyMultiItem(1, 1, bookList.get(i).getImg(), bookList.get(i).getTotal(), bookList.get(i).getTitle(), bookList.get(i).getBook_id(), 1);
                items.add(i, studyMultiItem);
            }
            if(AppConfig.editMode == 0){
                items.add(0, headerItem);
            }
            // Adds bookList.size() + 1 entries, each one the same items list.
            for (int i = 0; i < bookList.size() + 1; i++) {
                multiItemGroups.add(items);
            }
            adapter.replaceStudyItems(items);
            // isSuccess true marks paging as finished, so no further pages are requested. false
            // marks this page complete, so scrolling can load another page.
            if (isSuccess) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }

    }

    /**
     * Resets the select-all box without firing its listener, clears any checked rows, and then
     * reloads from page 1 through loadStudy. That call leads on to showStudy, loadBookList and
     * finally showBookList.
     */
    @Override
    public void onDeleteSuccess() {
        cbAll.setOnCheckedChangeListener(null);
        cbAll.setChecked(false);
        cbAll.setOnCheckedChangeListener(checkAllListener);
        for (int i = 0; i < items.size(); i++) {
            if(items.get(i).isChecked()){
                items.get(i).setChecked(false);
                items.get(i).setAddOrDelIsVisiable(false);
                items.get(i).setNumIsVisible(false);
            }
        }
        // Switching to mode 0 before the reload means showBookList puts the header back at
        // index 0 when the new list arrives.
        AppConfig.editMode = 0;
        items.add(0, headerItem);
        updateTitleVisibility();
        String user_Id = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
        ((StudyPresenterImpl) presenter).pageNum = 1;
        // Emptied before the reload. showBookList then replaces items with a freshly built
        // list.
        items.clear();
        ((StudyPresenterImpl) presenter).loadStudy(user_Id,user_Id);
        adapter.setEnableLoadMore(true);
    }

    /**
     * Leaves selections and mode as they are, so the user can retry the delete.
     */
    @Override
    public void onDeleteFailed() {
        ToastUtils.show("删除失败");
    }

    /**
     * Puts the network error layout with its retry button over the grid.
     */
    @Override
    public void showLoadError() {
        showViewWithRetry(R.layout.view_error_net, rvStudyAll, R.id.bt);
    }

    /**
     * Requests the next page for the current tag filter. Page counting is handled in the
     * presenter; only the first load and reloads set pageNum to 1 here.
     */
    BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            String user_id = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
            ((StudyPresenterImpl) presenter).loadBookList(user_id, studyBean.getData().getItem().getStudy_id(), selectedTag);
        }
    };


    /**
     * Removes the loading view and marks the page load as failed in the adapter.
     */
    @Override
    public void showLoadMoreError() {
        showError();
        adapter.loadMoreFail();
    }

    /**
     * Reloads from loadStudy without resetting pageNum, unlike the login and add-book reloads.
     */
    @Override
    public void onRetry() {
        String user_id = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
        ((StudyPresenterImpl) presenter).loadStudy(user_id, user_id);
    }

    /**
     * Runs on the main thread. Login and logout share one branch decided by the current login
     * state. An added book clears the rows and reloads from page 1. An avatar change reloads the
     * drawer avatar from the stored user. An unread update refreshes the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent msgEvent) {
        switch (msgEvent.type) {
            case MsgEvent.LoginSuccess:
            case MsgEvent.LogoutSuccess:
                if (AppPrefs.isLogined()) {
                    llContent.setVisibility(View.VISIBLE);
                    llLogin.setVisibility(View.GONE);
                    String user_id = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
                    ((StudyPresenterImpl) presenter).pageNum = 1;
                    ((StudyPresenterImpl) presenter).loadStudy(user_id, user_id);
                } else {
                    llContent.setVisibility(View.GONE);
                    llLogin.setVisibility(View.VISIBLE);
                }

                break;
            case MsgEvent.ADDSTUDYBOOK:
                String user_Id = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
                ((StudyPresenterImpl) presenter).pageNum = 1;
                if (items != null) {
                    items.clear();
                }
                ((StudyPresenterImpl) presenter).loadStudy(user_Id,user_Id);
                break;
            case MsgEvent.HEADURL:
                User user = AppPrefs.getUser();
                Glide.with(App.getContext()).load(user.getAvator()).placeholder(R.drawable.header_default).bitmapTransform(new jp.wasabeef.glide.transformations.CropCircleTransformation(App.getContext())).crossFade().into(headerPicView);
                break;
            case MsgEvent.MsgUnreadNum:
                updateUnreadBadge(tvUnreadFlag);
                break;
        }

    }

    /**
     * Matches the register call in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Passes results to EasyPermissions, which calls the callbacks below and re-runs the method
     * annotated with the matching request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Request code 122 ties this to the annotation. After the grant, EasyPermissions calls this
     * method again, hasPermissions now passes, and the scanner opens.
     */
    @AfterPermissionGranted(value = 122)
    private void requestCameraPermission() {
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
            // Have permission, do the thing!
            openCaptureActivity();
        } else {
            // Request one permission
            EasyPermissions.requestPermissions(this, getString(R.string.cam_),
                    122, Manifest.permission.CAMERA);
        }
    }

    /**
     * Only logs the grant. The scanner is opened by the annotated re-run of
     * requestCameraPermission.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.d(logTag, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    /**
     * On denial, app settings open only when AppSettingsUtils.shouldOpenSettings() allows it;
     * otherwise nothing happens.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (AppSettingsUtils.shouldOpenSettings()) {
            AppSettingsUtils.openAppSettings(context);
        }
    }

    /**
     * The badge is shown while AppConfig.downloadState is above 0 and hidden at 0 or below.
     */
    private void updateUnreadBadge(View tvUnreadFlag){
        if (AppConfig.downloadState>0) {
            tvUnreadFlag.setVisibility(View.VISIBLE);
        } else {
            tvUnreadFlag.setVisibility(View.GONE);
        }
    }

}
