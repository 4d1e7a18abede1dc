/*
 * Runs a camera barcode scanner and, on a successful read, passes the decoded text to one of three
 * screens chosen by the static AppConfig.readingMode. Mode 1 opens TakeBookActivity, mode 2 opens
 * BookDetailActivity with the text as "isbn", and any other value opens DonationDetailActivity.
 * The take-book and search-book buttons set that mode and restyle the title, labels and button
 * backgrounds to match. The camera opens in onStart, closes in onStop and is released in
 * onDestroy, while initView registers the activity as delegate and starts recognition. After one
 * result the activity finishes, vibrates and stops recognition.
 */
package cn.beldeza.book.module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;
import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseSimpleActivity;
import cn.beldeza.book.module.activity.BookDetail.BookDetailActivity;
import cn.beldeza.book.utils.AppConfig;

/**
 * 描述：扫码界面
 */
public class Scan2ScanActivity extends BaseSimpleActivity implements QRCodeView.Delegate {
    /**
     * The ZBar scanner view, which both shows the camera preview and decodes frames. Every
     * lifecycle method below drives it.
     */
    @BindView(R.id.zbarview)
    ZBarView mQRCodeView;
    @BindView(R.id.tv_scan_title)
    TextView tvScanTitle;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.bt_take_book)
    Button btTakeBook;
    @BindView(R.id.tv_take_book)
    TextView tvTakeBook;
    @BindView(R.id.bt_search_book)
    Button btSearchBook;
    @BindView(R.id.tv_search_book)
    TextView tvSearchBook;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_btn)
    RelativeLayout llBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_scan;
    }

    @Override
    public void initView() {
        // The activity registers itself as the scanner's delegate, so scan results arrive in
        // onScanQRCodeSuccess(String).
        mQRCodeView.setDelegate(this);
        // Starts decoding frames; the camera itself is opened separately in onStart.
        mQRCodeView.startSpot();
    }

    @OnClick({R.id.llBack, R.id.bt_take_book, R.id.bt_search_book})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回按钮逻辑,返回上一页
            case R.id.llBack:
                finish();
                break;
            //取书按钮状态
            case R.id.bt_take_book:
                // readingMode is a static field, so the mode chosen here outlives this activity
                // and is what onScanQRCodeSuccess reads.
                AppConfig.readingMode = 1;
                tvScanTitle.setText(getResources().getString(R.string.text_take_book));
                tvTakeBook.setTextColor(getResources().getColor(R.color.text_color_on));
                tvSearchBook.setTextColor(getResources().getColor(R.color.text_color));
                // Backgrounds are swapped in pairs so that exactly one of the two buttons shows
                // its selected drawable.
                btTakeBook.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.take_book_sel));
                btSearchBook.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.search_book));
                break;
            //查书按钮状态
            case R.id.bt_search_book:
                AppConfig.readingMode = 2;
                tvScanTitle.setText(getResources().getString(R.string.text_search_book));
                tvSearchBook.setTextColor(getResources().getColor(R.color.text_color_on));
                tvTakeBook.setTextColor(getResources().getColor(R.color.text_color));
                btTakeBook.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.take_book));
                btSearchBook.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.search_book_sel));
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera opens each time the activity becomes visible, so returning from another
        // screen restarts the preview.
        mQRCodeView.startCamera();

        mQRCodeView.showScanRect();
    }

    @Override
    protected void onStop() {
        // The camera closes before super.onStop, while the view is still bound, which frees it for
        // other apps while this screen is hidden.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner's resources; it runs before super.onDestroy, while mQRCodeView is
        // still set.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }


    /**
     * 振动反馈提示
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds, which needs the VIBRATE permission.
        vibrator.vibrate(200);
    }


    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // If neither button was tapped, readingMode keeps whatever value AppConfig holds. For
        // example, any value other than 1 or 2 falls to the donation branch, which sends
        // donate_num 1.
        if (AppConfig.readingMode == 1) {
            startActivityWithCode(TakeBookActivity.class, result);
        } else if (AppConfig.readingMode == 2) {
            Intent intent = new Intent();
            intent.setClass(App.getContext(), BookDetailActivity.class);
            intent.putExtra("isbn", result);
            // Requests a result with code 11011 under the "isbn" key, unlike the other two
            // branches, which use "scan_return_code".
            startActivityForResult(intent, 11011);
        } else {
            Intent intent = new Intent(this, DonationDetailActivity.class);
            intent.putExtra("scan_return_code", result);
            intent.putExtra("donate_num", 1);
            startActivity(intent);

        }
        // Every branch ends here: the activity finishes, gives haptic feedback and stops decoding,
        // so one scan yields one launch.
        finish();
        vibrate();
        mQRCodeView.stopSpot();


    }

    /**
     * Opens clazz with the scan text under "scan_return_code", the same key the donation branch
     * uses.
     */
    public void startActivityWithCode(Class clazz, String result) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("scan_return_code", result);
        startActivity(intent);
    }


}
