/*
 * Lets the user type or scan a return logistics number for the order given in the "order_id"
 * extra, and submit it. Scanning opens DonateScanActivity for a result. On API 23 and above it
 * first asks for camera permission through EasyPermissions. Meizu devices first check
 * AppSettingsUtils and may be sent to app settings instead. Submitting sends the order id and
 * number to BookApi and blocks the OK button until a response arrives. A success response posts a
 * refresh event carrying the order id and closes the screen.
 */
package cn.beldeza.book.module.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseSimpleActivity;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppSettingsUtils;
import cn.beldeza.book.utils.CameraChecker;
import cn.beldeza.book.utils.ToastUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 填写物流信息
 */

public class LogisticsInformationActivity extends BaseSimpleActivity implements EasyPermissions.PermissionCallbacks {


    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.edt_logistics_num)
    EditText edtLogisticsNum;
    @BindView(R.id.img_scan)
    ImageView imgScan;
    @BindView(R.id.ll_scan)
    LinearLayout llScan;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Stays null when the intent has no extras, and is then passed to submitReturnPostId as null.
     */
    private String orderId;

    private String pendingLogisticsNo = "";
    private String pendingRemark = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics_information;
    }

    @Override
    public void initView() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderId = getIntent().getStringExtra("order_id");
        }
    }

    @OnClick({R.id.llBack, R.id.ll_scan, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.ll_scan:
                // Read on every scan tap but used only on the Meizu branch.
                boolean cameraUsable = AppSettingsUtils.isCameraUsable();
                // Below API 23 the camera permission is granted at install time, so the scanner
                // opens directly.
                if (Build.VERSION.SDK_INT < 23) {
                    openScanner();
                } else {
                    boolean isMeizu = CameraChecker.isMeizu();
                    if (isMeizu) {
                        handleCameraPermission(cameraUsable);
                        return;
                    }
                    // Opens the scanner at once if the permission is already held, otherwise asks
                    // for it.
                    requestCameraPermission();
                }
                break;
            case R.id.btn_ok:
                // Blank or whitespace-only input stops here with a toast and no request.
                if (edtLogisticsNum.getText().toString().trim().equals("")) {
                    ToastUtils.show("");
                    return;
                }
                uploadLogistics();
                // Clickable is cleared after the request starts; each failure callback, and a
                // success body containing code 0, makes it clickable again.
                btnOk.setClickable(false);
        }
    }

    private void openScanner() {
        Intent intent = new Intent();
        intent.setClass(App.getContext(), DonateScanActivity.class);
        intent.putExtra("type", 1); // 返回类型，1为物流编号
        // Request code 1009 is what onActivityResult matches to recognise this scan's result.
        startActivityForResult(intent, 1009);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 10007 under request 1009 is used, and data is read only then; any other
        // result leaves the field unchanged.
        if ((resultCode == 10007) && (requestCode == 1009)) {
            String logisticsNum = data.getStringExtra("scan_return_code");
            edtLogisticsNum.setText(logisticsNum);
        }
    }

    public void uploadLogistics() {
        // Sends the untrimmed text, although the check before it used the trimmed text.
        BookApi.submitReturnPostId(orderId, edtLogisticsNum.getText().toString(), new ResponseCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                // Success is judged by a substring match on the raw body, not by parsing. A body
                // without it shows nothing and keeps the screen open.
                if (data.contains("code\":0")) {
                    ToastUtils.show("上传物流编号成功");
                    btnOk.setClickable(true);

                    // Carries orderId so receivers can refresh the list showing that order.
                    MsgEvent msgEvent = new MsgEvent(MsgEvent.TAKEBOOKDOORORDERLISTREFRESH, orderId);
                    EventBus.getDefault().post(msgEvent);

                    finish();
                }
            }

            @Override
            public void onFailure(String data, Call call, Response response) {
                ToastUtils.show("");
                btnOk.setClickable(true);
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                ToastUtils.show("");
                btnOk.setClickable(true);
            }
        });
    }


    private void handleCameraPermission(boolean cameraUsable) {
        // When the camera is reported usable, the normal permission request follows. Otherwise a
        // dialog offers to open app settings.
        if (cameraUsable) {
            requestCameraPermission();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("");
            builder.setMessage("未获得您手机的拍照使用权限，请前往权限设置打开权限。");
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppSettingsUtils.openAppSettings(App.getContext());
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // 关闭系统返回键
            builder.setCancelable(false);
            // Because it is not cancelable, the dialog closes only through one of its two buttons.
            builder.create().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied and
        // re-run the method annotated with the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * After a grant for request 122, EasyPermissions calls this method again. It then finds the
     * permission held and opens the scanner, so onPermissionsGranted needs no body.
     */
    @AfterPermissionGranted(122)
    private void requestCameraPermission() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(App.getContext(), perms)) {
            openScanner();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.cam_), 122, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Some permissions have been granted
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Some permissions have been denied
        boolean isOpenSetting = AppSettingsUtils.shouldOpenSettings();
        // Opens settings only when AppSettingsUtils says so; otherwise a denial does nothing
        // further.
        if (isOpenSetting) {
            AppSettingsUtils.openAppSettings(App.getContext());
        }
    }

}
