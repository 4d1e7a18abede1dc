package cn.beldeza.book.module.activity.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldeza.book.R;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.module.activity.BookDetail.BookDetailActivity;
import cn.beldeza.book.module.activity.MuseumCollection.MuseumCollectionActivity;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.City;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.module.service.NetStateReceiver;
import cn.beldeza.book.utils.AppConfig;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.CityUtils;
import cn.beldeza.book.utils.LocationUtils;
import cn.beldeza.book.utils.UpdateManager;
import cn.beldeza.book.widget.support.TabHelper;
import cn.beldeza.book.widget.view.ProgressDialog;
import cn.beldeza.book.widget.view.UpdateDialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;
import com.mob.MobSDK;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends AutoLayoutActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.home_container)
    FrameLayout mHomeContainer;

    @BindView(R.id.bottom_tab_layout)
    public TabLayout mTabLayout;

    private Context context;

    private long backPressed = 0;

    // 下载相关
    private UpdateManager updateChecker;
    private ProgressDialog downloadDialog;

    // 待跳转ISBN
    private String pendingIsbn = "";
    // 待跳转Book
    private Book pendingBook = null;

    private Fragment currentFragment; // 当前展示的fragment
    private Fragment[] fragments;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        init();
        MobSDK.init(getApplicationContext());
        NetStateReceiver.getNetworkType(this);
        Log.d("bookapp", "NetStateReceiver.NetState:" + NetStateReceiver.networkType);
    }

    protected void init() {
        context = this;

        //创建fragment集合
        fragments = TabHelper.createTabFragments();
        //使用FragmentManager来管理Fragment
        fragmentManager = getSupportFragmentManager();
        //开启事务,使用add和hide的方法来控制Fragment的展示
        fragmentManager.beginTransaction()
                .add(mHomeContainer.getId(), fragments[0], "")
                .hide(fragments[0])
                .add(mHomeContainer.getId(), fragments[1], "")
                .hide(fragments[1])
                .add(mHomeContainer.getId(), fragments[2], "")
                .hide(fragments[2])
                .add(mHomeContainer.getId(), fragments[3], "")
                .hide(fragments[3])
                .commit();

        setupTabs();

        //定位
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            requestLocationPermission();
        } else {
            startLocation();
        }

        //初始化更新检查器
        updateChecker = new UpdateManager(this, cn.beldeza.book.config.AppConfig.updateUrl, updateListener);
        updateChecker.checkUpdate();

        loadUnreadCount();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (AppConfig.fontSizeIndex >= 0 && AppConfig.fontSizeIndex < fragments.length) {
            mTabLayout.getTabAt(AppConfig.fontSizeIndex).select();
        }
    }

    private void setupTabs() {
        //tab的监听事件
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() < fragments.length) {
                    switchFragment(fragments[tab.getPosition()]);
                    AppConfig.fontSizeIndex = tab.getPosition();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //初始化tabView
        for (int i = 0; i < 4; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(TabHelper.createTabView(this, i)));
        }
    }

    /**
     * 切换Fragment
     */
    private void switchFragment(Fragment fragment) {
        if (fragment != null) {//进行null判断
            //初始化FragmentTransaction
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (currentFragment != null) {
                //判断当前Fragment是否为空，不为空则隐藏
                transaction.hide(currentFragment);
            }
            //显示需要显示的Fragment
            transaction.show(fragment);
            transaction.commit();

            //当前Fragment标记为已显示的Fragment
            currentFragment = fragment;
        }
    }

    @AfterPermissionGranted(122)
    private void requestLocationPermission() {
        if (!EasyPermissions.hasPermissions(this.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            EasyPermissions.requestPermissions(this, "是否开启定位权限...", 122,
                    Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            startLocation();
            Log.d("MainFragment", "smsTask:");
        }
    }

    @Override
    public void onPermissionsGranted(int i, List<String> list) {
        LocationUtils.stopLocation();
        if (!EasyPermissions.hasPermissions(this.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            Log.d("MainFragment", "onPermissionsGranted:  里面");
            startLocation();
        }
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        Log.d("MainFragment", "onPermissionsDenied:" + i + ":" + list.size());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent msg) {
        switch (msg.type) {
            case MsgEvent.BAGTOMAIN:
                // 选中第一个tab
                mTabLayout.getTabAt(0).select();
                break;
            case MsgEvent.BOOKDETAILTOBAG:
                pendingIsbn = msg.data.toString();
                break;
            case MsgEvent.MUSEUMCOLLECTIONTOBAG:
                if (msg.data == null) {
                    pendingBook = null;
                } else {
                    pendingBook = (Book) msg.data;
                }
                break;
            case MsgEvent.MsgSessionActClose:
                loadUnreadCount();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (!"".equals(pendingIsbn) && AppConfig.fontSizeIndex == 2) {
            Intent intent = new Intent();
            intent.setClass(context, BookDetailActivity.class);
            intent.putExtra("isbn", pendingIsbn);
            startActivity(intent);
            pendingIsbn = "";
        } else if (pendingBook != null && AppConfig.fontSizeIndex == 2) {
            Intent intent = new Intent();
            intent.setClass(context, MuseumCollectionActivity.class);
            intent.putExtra("BookDetail", pendingBook);
            startActivity(intent);
            pendingBook = null;
        } else {
            if (BackHandlerHelper.handleBackPress(this)) {
                return;
            }

            if (backPressed == 0) {
                Toast.makeText(this, "再按一次退出程序 ", Toast.LENGTH_SHORT).show();
                backPressed = 1;
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } finally {
                            backPressed = 0;
                        }
                    }

                }.start();
            } else {
                System.exit(0);
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LocationUtils.destroyLocation();
        updateChecker.cancel();
    }

    //启动定位
    private void startLocation() {
        LocationUtils.startLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation loc) {
                if (loc.getErrorCode() == 0) {
                    AppConfig.showTips = true;

                    String city = loc.getCity();
                    loc.getLatitude();
                    loc.getLongitude();
                    city.replace("市", "");

                    City curCity = new City();
                    curCity.setCity(city);
                    curCity.setLatitude(loc.getLatitude() + "");
                    curCity.setLongitude(loc.getLongitude() + "");
                    curCity.setStatus(3);
                    CityUtils.matchCity(curCity);
                    AppPrefs.setCurLocation(curCity);
                    //通用回调
                    MsgEvent msgEvent = new MsgEvent(MsgEvent.LocationSuc, curCity);
                    EventBus.getDefault().post(msgEvent);
                } else {
                    AppConfig.showTips = false;
                    //显示错误信息ErrCode是错误码，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + loc.getErrorCode() + ", errInfo:"
                            + loc.getErrorInfo());
                }
            }
        });
    }

    // region 下载相关
    private UpdateManager.UpdateCallback updateListener = new UpdateManager.UpdateCallback() {
        @Override
        public void onCheckResult(boolean result, String message) {
            if(result){
                new UpdateDialog(context, R.style.dialog, message, new UpdateDialog.UpdateDialogListener() {

                    @Override
                    public void onConfirm() {
                        // 更新
                        if (UpdateManager.checkDownloadEnabled(context)) {
                            updateChecker.startDownload();
                            downloadDialog = new ProgressDialog(context, "取消", context.getResources().getString(R.string.app_name), null);
                            downloadDialog.show();
                        }

                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                }).show();
            }
        }

        @Override
        public void onProgress(int progress) {
            if (progress >= 100 && downloadDialog != null) {
                // 下载完毕，消除进度条
                downloadDialog.dismiss();
            } else if (downloadDialog != null) {
                // 下载中，更新进度条
                downloadDialog.setProgress(progress);
            }
        }
    };
    // endregion

    // 获取未读消息数
    private void loadUnreadCount() {
        if (AppPrefs.isLogined()){
            BookApi.getUnreadMessageNum(AppPrefs.getUser().getId(), new ResponseCallback(){
                @Override
                public void onSuccess(String json, Call call, Response response) {
                    Log.d("bookapp-getMsgUnreadNum", "getMsgUnreadNum\n" + json);
                    if (json.contains("\"code\":0")) {
                        try {
                            JSONObject jo =  new JSONObject(json).getJSONObject("data");
                            int num = jo.getJSONObject("meta").getInt("msg_unread_number");
                            AppConfig.downloadState = num;
                            MsgEvent msgEvent = new MsgEvent(MsgEvent.MsgUnreadNum, null);
                            EventBus.getDefault().post(msgEvent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(String json, Call call, Response response) {
                    Log.d("bookapp-getMsgUnreadNum", "getMsgUnreadNum\n" + json);
                }

                @Override
                public void onRequestError(Call call, Response response, Exception error) {
                    Log.d("bookapp-getMsgUnreadNum", "getMsgUnreadNum\n" + error.toString());
                }
            });
        }
    }
}
