/*
 * A menu screen with buttons for scanning, manual input, the donation code and returning to the
 * main screen. onAfterInit registers this activity as the click listener on five views, and
 * onClick routes each click by view id. Below API 23 scanning starts directly. From API 23 on,
 * requestCameraPermission asks for the camera through EasyPermissions with request code 122. Once
 * the permission is granted, EasyPermissions runs the @AfterPermissionGranted(122) method again,
 * which then launches ScanActivity. A denial may send the user to the app settings.
 */
package cn.beldeza.book.module.activity.MenuSacan;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseSimpleActivity;
import cn.beldeza.book.module.activity.HandInput.HandInputActivity;
import cn.beldeza.book.module.activity.MyDonateCodeActivity;
import cn.beldeza.book.module.activity.ScanActivity;
import cn.beldeza.book.module.activity.main.MainActivity;
import cn.beldeza.book.utils.AppConfig;
import cn.beldeza.book.utils.AppSettingsUtils;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MenuScanActivity extends BaseSimpleActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private String TAG = MenuScanActivity.class.getName();

    @BindView(R.id.btn_scan)
    Button btnScan;
    @BindView(R.id.btn_hand)
    Button btnHand;
    @BindView(R.id.btn_book_home)
    Button btnBookHome;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.tv_donate_num)
    TextView tvDonateNum;
    @BindView(R.id.btn_donate_code)
    Button btnDonateCode;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    private Context context;

    @Override
    public void initView() {
        context = this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_menu_scan;
    }

    /**
     * The listeners use the bound button fields, so this relies on view binding having finished
     * before onAfterInit runs.
     */
    @Override
    public void onAfterInit() {
        super.onAfterInit();
        btnScan.setOnClickListener(this);
        llBack.setOnClickListener(this);
        btnBookHome.setOnClickListener(this);
        btnDonateCode.setOnClickListener(this);
        btnHand.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBack:
                navigateTo(MainActivity.class);
                break;
            case R.id.btn_scan:
                // Runtime permissions exist only from API 23 (Android 6.0). Before that the camera
                // permission is granted at install, so the scanner can start at once.
                if (Build.VERSION.SDK_INT < 23) {
                    startScanActivity(AppConfig.brightnessLevel, ScanActivity.class);
                } else {
                    requestCameraPermission();
                }
                break;
            case R.id.btn_hand:
                navigateTo(HandInputActivity.class);
                break;
            case R.id.btn_book_home:
                // The global AppConfig.fontSizeIndex is set to 1 before MainActivity opens. This
                // menu then finishes, so Back from the main screen does not return to it.
                AppConfig.fontSizeIndex = 1;
                navigateTo(MainActivity.class);
                finish();
                break;
            case R.id.btn_donate_code:
                navigateTo(MyDonateCodeActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the given activity with a plain Intent that carries no extras.
     */
    private void navigateTo(Class targetClass) {
        startActivity(new Intent(this, targetClass));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what produces the onPermissionsGranted and
        // onPermissionsDenied callbacks and the re-run of the @AfterPermissionGranted(122) method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The 122 here must match the request code passed to requestPermissions below. Otherwise
     * EasyPermissions would not call this method again after the user grants the camera.
     */
    @AfterPermissionGranted(122)
    private void requestCameraPermission() {
        // This method runs twice on a first grant: once to ask for the permission, and once more
        // through the annotation after the grant, when this branch starts the scanner.
        if (EasyPermissions.hasPermissions(App.getContext(), Manifest.permission.CAMERA)) {
            // Have permission, do the thing!
            Toast.makeText(App.getContext(), "TODO: SMS things", Toast.LENGTH_LONG).show();
            startScanActivity(AppConfig.brightnessLevel, ScanActivity.class);
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, getString(R.string.cam_),
                    122, Manifest.permission.CAMERA);
        }
    }

    /**
     * The int is passed to the target as the "tag" extra. The only caller in this class passes
     * AppConfig.brightnessLevel and ScanActivity.
     */
    public void startScanActivity(int tag, Class targetClass) {
        Intent intent = new Intent(App.getContext(), targetClass);
        intent.putExtra("tag", tag);
        startActivity(intent);
    }

    /**
     * Only logs the grant. Starting the scanner after a grant is handled by the annotated
     * requestCameraPermission.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.d(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Settings open only when AppSettingsUtils.shouldOpenSettings() returns true; otherwise a
        // denial just leaves the user on this menu.
        if (AppSettingsUtils.shouldOpenSettings()) {
            AppSettingsUtils.openAppSettings(context);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
