/*
 * Runs the launch screen: it obtains storage permission on Android M and later, loads region data,
 * and then moves on to the lead page or the main screen. loadRegionsAndStart parses the bundled
 * region asset, starts the presenter's network region request and a 500 ms splash timer, and seeds
 * a default current city if none is saved. Navigation waits for two flags: splashDone from the
 * timer, and regionLoaded from either region callback. Whichever arrives second triggers
 * navigateIfReady. Permission results come back through EasyPermissions, and a denial shows a
 * dialog that either opens the app settings or exits.
 */
package cn.beldeza.book.module.activity.Welcom;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Log;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.module.activity.LeadPageActivity;
import cn.beldeza.book.module.activity.main.MainActivity;
import cn.beldeza.book.module.bean.City;
import cn.beldeza.book.module.bean.CityList;
import cn.beldeza.book.module.bean.Province;
import cn.beldeza.book.module.bean.ProvinceList;
import cn.beldeza.book.module.bean.Region;
import cn.beldeza.book.utils.AppConfig;
import cn.beldeza.book.utils.AppPrefs;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 欢迎页
 * 启动页
 */
public class WelcomActivity extends BaseActivity implements WelcomContract.WelcomView ,EasyPermissions.PermissionCallbacks{
    /**
     * Cities with status 1, saved through setCityOpened.
     */
    private CityList normalCities = new CityList();
    /**
     * Cities with status 2, saved through setCitySoon.
     */
    private CityList specialCities = new CityList();

    private Handler handler ;
    /**
     * Set by the splash timer after 500 ms.
     */
    private boolean splashDone = false;
    /**
     * Set by showProvinces or by showRegionError, so a failed region load does not block the
     * launch.
     */
    private boolean regionLoaded = false;
    /** Set once loading has started, so later permission callbacks or restarts do not start it again. */
    private boolean loadStarted = false;
    private Context context;

    @Override
    public BasePresenter createPresenter() {
        return providePresenter();
    }

    public WelcomPresenterImpl providePresenter(){
        return new WelcomPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcom;
    }

    @Override
    protected void initView() {
        context = this;
        initHandler();
        // Before Android M, storage permission is granted at install time, so loading starts at
        // once.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            loadRegionsAndStart();
        }else{
            requestStoragePermission();
        }

    }

    /**
     * The handler is only used to post the delayed splash runnable; its handleMessage adds nothing
     * of its own.
     */
    private void initHandler(){
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Both the timer and the region load must have finished. If region data arrives after 200 ms,
     * navigation happens at 500 ms when the timer fires. If it arrives after 2 s, navigation
     * happens then. finish removes the launch screen so the user cannot go back to it.
     */
    private void navigateIfReady(){
        if(splashDone && regionLoaded){
            Log.d("zhuangtai","-------------"+AppPrefs.isFirstEnter());
            if (AppPrefs.isFirstEnter()){
                jumpTo(LeadPageActivity.class);
            }else {
                jumpTo(MainActivity.class);
            }
            finish();
        }
    }

    @Override
    public void showProvinces(List<Province> provinces) {
        ProvinceList provinceList = new ProvinceList();

        provinceList.setProvinceList(provinces);

        // Cities are split by status: 1 goes to normalCities, 2 goes to specialCities, and any
        // other status is left out of both. The full province list is saved unchanged.
        if (provinces != null && provinces.size() > 0){
            // Fresh lists are made each time so that a repeated call does not append to cities
            // from an earlier call.
            normalCities.setCityList(new ArrayList<>());
            specialCities.setCityList(new ArrayList<>());
            for (int i =0;i<provinces.size();i++){
                if(provinces.get(i).cityList != null && provinces.get(i).cityList.size() > 0){
                    for(int j=0;j<provinces.get(i).cityList.size();j++){
                        if (provinces.get(i).cityList.get(j).status == 1) {
                            normalCities.getCityList().add(provinces.get(i).cityList.get(j));
                        }else if (provinces.get(i).cityList.get(j).status == 2) {
                            specialCities.getCityList().add(provinces.get(i).cityList.get(j));
                        }
                    }
                }
            }
            AppPrefs.setCityOpened(normalCities);
            AppPrefs.setCitySoon(specialCities);
            AppPrefs.setAllProvince(provinceList);
            regionLoaded = true;
            navigateIfReady();
        }
    }

    @Override
    public void showRegionError(int code,String msg) {
        // A failed region load still counts as finished, so navigation is not held up by the
        // failure.
        regionLoaded = true;
        navigateIfReady();
    }

    @Override
    public void onRetry() {}

    /**
     * 读取region文件
     **/
    private String readRegionAsset(){
        String result = "";
        try {
            InputStream in = getAssets().open("region");
            // Reads the asset into a buffer sized by available() with a single read, then decodes
            // it as UTF-8. An IOException is printed and the initial result is returned.
            int size = in.available();
            byte[] buffer = new byte[size];
            in.read(buffer);
            in.close();
            result = new String(buffer, "utf-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs again when the user comes back, for example from the settings page opened by the
        // denial dialog. If permission is now granted this reaches loadRegionsAndStart, whose
        // guard stops a second start.
        requestStoragePermission();
    }

    /** 省市区数据加载解析完成，跳转下一页面**/
    private void loadRegionsAndStart(){
        if (loadStarted){
            return;
        }
        loadStarted = true;
        // The bundled region asset is parsed into AppConfig.rootRegion before the network request
        // starts.
        Region regions = new Gson().fromJson(readRegionAsset(), Region.class);
        AppConfig.rootRegion = regions;
        ((WelcomPresenterImpl)presenter).loadData();
        // Starts the minimum splash time in parallel with the network request.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                splashDone = true;
                navigateIfReady();
            }
        },500);
        // A fixed default current city is seeded only when none has been saved, so a city saved
        // earlier is kept.
        if (AppPrefs.getCurCheckedCity() == null){
            City city = new City();
            city.setCity("济南市");
            city.setCode("3701");
            AppPrefs.setCurCheckedCity(city);
        }
    }

    private void exitApp(){
        finish();
    }

    private static final int RC_READ_EXTERNAL_STORAGE_PERM = 333;
    /**
     * EasyPermissions calls this method again once every requested permission is granted.
     */
    @AfterPermissionGranted(RC_READ_EXTERNAL_STORAGE_PERM)
    private void requestStoragePermission(){
        //请求权限
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // The runtime permission alone is not enough: the app-op for writing storage must also be
        // MODE_ALLOWED, otherwise the permission is requested again.
        int i = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_WRITE_EXTERNAL_STORAGE, Binder.getCallingUid(), context.getPackageName());
        boolean foregroundStorage = (i == AppOpsManager.MODE_ALLOWED);
        if(!EasyPermissions.hasPermissions(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) || !foregroundStorage){
            EasyPermissions.requestPermissions(this,"确定允许访问您设备的存储空间吗？",RC_READ_EXTERNAL_STORAGE_PERM,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }else{
            loadRegionsAndStart();
        }
    }


    //构建应用设置页面 Intent
    public static Intent buildAppSettingsIntent(Context context){
        // Picks a settings screen by API level and device brand. On API 9 and above, a device
        // matched by isMeizu gets a brand-specific security screen and any other device gets the
        // standard application details page for this package. On API 8 and below it uses the older
        // installed-app details activity.
        Intent it = new Intent();
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 9 以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            if (WelcomActivity.isMeizu()) {
                it = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                it.addCategory(Intent.CATEGORY_DEFAULT);
                it.putExtra("packageName", "cn.beldeza.book");
            } else {
                it.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                it.setData(Uri.fromParts("package", context.getPackageName(), null));
            }

        } else if (Build.VERSION.SDK_INT <= 8) {
            it.setAction(Intent.ACTION_VIEW);
            it.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            it.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return it;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // This is also reached through the @AfterPermissionGranted method after a grant, and
        // loadStarted makes the second call return early.
        loadRegionsAndStart();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The dialog cannot be cancelled, so the user must choose. Confirm opens the app settings
        // and leaves this screen in place for onRestart. Cancel closes it through exitApp.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("未获得您设备的存储使用权限，请前往权限设置打开权限。");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = buildAppSettingsIntent(WelcomActivity.this);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                exitApp();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result so that EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public static boolean isMeizu(){
        // Case-sensitive substring match on the device brand.
        return Build.BRAND.contains("Meizu");
    }
}
