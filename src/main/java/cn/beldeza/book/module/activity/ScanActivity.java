/*
 * Routes to a scanning screen chosen by the int "tag" extra: 0 opens Scan2ScanActivity and any
 * other value opens DonateScanActivity. It finishes itself in onStop.
 */
package cn.beldeza.book.module.activity;

import android.content.Intent;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseSimpleActivity;

/**
 * 描述：扫码（调用扫码界面）
 */
public class ScanActivity extends BaseSimpleActivity {


    @Override
    public void initView() {
        Intent intent = getIntent();
        // With no "tag" extra the default 2 applies, which opens the donation scanner.
        int tag = intent.getIntExtra("tag", 2);
        if (tag == 0) {
            startActivity(new Intent(this, Scan2ScanActivity.class));
        } else {
            startActivity(new Intent(this, DonateScanActivity.class));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing when hidden keeps this routing screen out of the back stack, so pressing back
        // from the scanner skips it.
        finish();
    }
}
