/*
 * Runs a barcode scanner and acts on the first result according to the "type" extra. initView
 * registers this activity as the scan delegate, starts recognition and reads the extras. onStart
 * and onStop open and close the camera, and onDestroy releases the scanner view. After a scan,
 * type 1 returns the code as "scan_return_code" with result code 10007, and type 2 returns it as
 * "lib_card" with RESULT_OK. Any other type opens StudyHandActivity with the code as "isbn". The
 * activity then finishes in every case.
 */
package cn.beldeza.book.module.activity;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;
import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseSimpleActivity;
import cn.beldeza.book.module.activity.StudyHand.StudyHandActivity;

/**
 * 条形码扫描页面，按 type 返回快递单号、借阅证号或跳转到录入页面
 */
public class DonateScanActivity extends BaseSimpleActivity implements QRCodeView.Delegate {

    @BindView(R.id.zbarview)
    ZBarView mQRCodeView;
    @BindView(R.id.tv_scan_title)
    TextView tvScanTitle;
    /**
     * Stays 0 when the intent has no extras, which sends a scan to the StudyHandActivity branch.
     */
    private int scanType;
    private int studyId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_donate_scan;
    }

    @Override
    public void initView() {
        mQRCodeView.setDelegate(this);
        mQRCodeView.startSpot();
        parseIntent();

    }

    private void parseIntent() {
        if (getIntent()==null||getIntent().getExtras() == null) return;
        scanType = getIntent().getIntExtra("type", -1);
        if (scanType == 1) {
            tvScanTitle.setText("请对准快递单条形码");
        } else if (scanType == 2) {
            tvScanTitle.setText("请将借阅证条形码放入框中");
        } else {
            // Reached for type -1 (extra absent) or any value other than 1 or 2; studyId is then
            // forwarded along with the scanned code.
            studyId = (Integer) getIntent().getExtras().getSerializable("studyId");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }


    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds once a code has been read.
        vibrator.vibrate(200);
    }

    /**
     * @param result 扫描结果
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        if (scanType == 1) {
            Intent intent = new Intent();
            intent.putExtra("scan_return_code", result);
            setResult(10007, intent);
        } else if (scanType == 2) {
            Intent intent = new Intent();
            intent.putExtra("lib_card", result);
            setResult(Activity.RESULT_OK, intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(App.getContext(), StudyHandActivity.class);
            intent.putExtra("isbn", result);
            intent.putExtra("studyId", studyId);
            startActivityForResult(intent, 10005);
        }
        // Stopping recognition keeps later frames from delivering another result while the
        // activity closes.
        finish();
        vibrate();
        mQRCodeView.stopSpot();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }
}
