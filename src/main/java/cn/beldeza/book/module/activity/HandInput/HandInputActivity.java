/*
 * Manual book-entry screen: the user fills in name, author, ISBN and a count, can pick a cropped
 * cover image, and confirms. Click handlers hand count changes and submission to
 * HandInputPresenterImpl. The presenter reads the fields back through the view getters and, on a
 * successful reply, calls jumpToDonationDetail. The count lives in the static
 * AppConfig.currentPage and is copied into edtAmount after each change, while
 * AppConfig.bookPicFlag records whether a cover was picked; initView resets both, so it must run
 * before any click.
 */
package cn.beldeza.book.module.activity.HandInput;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.module.activity.DonationDetailActivity;
import cn.beldeza.book.utils.AppConfig;

import com.bumptech.glide.Glide;

import java.io.File;

import me.iwf.photopicker.PhotoPicker;

/**
 * 手动填写界面
 */

public class HandInputActivity extends BaseActivity implements View.OnClickListener, HandInputContract.HandInputView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_book_pic)
    ImageView ivBookPic;
    @BindView(R.id.edt_book_name)
    EditText edtBookName;
    @BindView(R.id.edt_book_author)
    EditText edtBookAuthor;
    @BindView(R.id.edt_book_isbn)
    EditText edtBookIsbn;
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.edt_amount)
    EditText edtAmount;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.btn_affirm)
    Button btnAffirm;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    /**
     * Null until newPresenter runs; the add, delete and confirm handlers call it directly.
     */
    private HandInputPresenterImpl handInputPresenter;
    /**
     * Set in initView and cleared in onDestroy when it still points at the screen being destroyed.
     */
    public static HandInputActivity instance;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Creates the presenter and also stores it in handInputPresenter, so the click handlers and
     * createPresenter share one instance.
     */
    public HandInputPresenterImpl newPresenter() {
        return handInputPresenter = new HandInputPresenterImpl(this);
    }

    /**
     * 得到页面的id
     *
     * @return 页面的id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_donation_hand;
    }

    @Override
    protected void initView() {
        instance = this;
        // The field and AppConfig.currentPage both start at 1, so the first add press shows 2.
        edtAmount.setText("1");
        AppConfig.currentPage = 1;
        // Cleared here; onActivityResult sets it to 1 after a pick and onDestroy clears it again.
        AppConfig.bookPicFlag = 0;
        lisenters();
    }

    private void lisenters() {
        btnAdd.setOnClickListener(this);
        btnAffirm.setOnClickListener(this);
        llBack.setOnClickListener(this);
        btnDel.setOnClickListener(this);
        ivBookPic.setOnClickListener(this);

    }


    @Override
    public void onRetry() {

    }

    @Override
    public String getBookName() {
        return edtBookName.getText().toString().trim();
    }

    @Override
    public String getBookAuthor() {
        return edtBookAuthor.getText().toString().trim();
    }

    @Override
    public String getBookIsbn() {
        return edtBookIsbn.getText().toString().trim();
    }

    @Override
    public String getAmount() {
        // Returns the field text, not AppConfig.currentPage, so a count typed by hand is what
        // confirm submits while the counter stays unchanged.
        return edtAmount.getText().toString().trim();
    }

    @Override
    public void jumpToDonationDetail(String donateCode, int nums) {
        // Passes the server's donate code and count as the 'scan_return_code' and 'donate_num'
        // extras; this screen is not finished.
        startActivity(new Intent(this, DonationDetailActivity.class).putExtra("scan_return_code", donateCode).putExtra("donate_num", nums));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.iv_book_pic:
                switchPicture();

                break;
            case R.id.btn_del:
                // The presenter changes AppConfig.currentPage and the field then shows it.
                // Decreasing stops at 1, so 1 stays 1.
                handInputPresenter.decreaseAmount();
                edtAmount.setText("" + AppConfig.currentPage);
                break;
            case R.id.btn_add:
                handInputPresenter.increaseAmount();
                edtAmount.setText("" + AppConfig.currentPage);
                break;
            case R.id.btn_affirm:
                handInputPresenter.confirm();
            default:
                break;
        }
    }

    /**
     * 打开图片选择
     */
    private void switchPicture() {
        // One photo, camera allowed, no preview, and a crop fixed at a 3:4 ratio; the result comes
        // back through onActivityResult.
        PhotoPicker.builder().setShowCamera(true).setCrop(true).setPreviewEnabled(false).setPhotoCount(1).setCropXY(3, 4).setCropColors(R.color.base, R.color.colorPrimaryDark).start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and other request codes leave the cover image and bookPicFlag untouched.
        if (resultCode != RESULT_OK || requestCode != 101) {
            return;
        }
        AppConfig.bookPicFlag=1;
        // The picked file path arrives under the 'CAMEAR_PATH' extra; Glide loads it
        // asynchronously with the application context, so the load follows the app's lifecycle
        // rather than this screen's.
        File img = new File(data.getStringExtra("CAMEAR_PATH"));

        BitmapFactory.Options options = new BitmapFactory.Options();
        Glide.with(getApplicationContext()).load(Uri.fromFile(img)).into(ivBookPic);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppConfig.bookPicFlag=0;
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event)
    {
        // Only the first back-key event finishes the screen; held-key repeats go straight to the
        // default handling.
        if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0)
        {
            finish();
        }
        return super.onKeyDown(keyCode,event);
    }
}
