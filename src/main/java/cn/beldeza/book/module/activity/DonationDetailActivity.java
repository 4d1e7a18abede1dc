/*
 * Shows the details of a scanned book and routes the user to the next donation step. initView
 * reads the scan code and the "donate_num" extra and requests the book detail. The callback fills
 * the views through showBookInfo, which also sets donateCode. On confirm, onClick uses donateCode
 * or the amount text to choose between ConfirmDonateInfoActivity and DonateNoOneActivity, then
 * closes this screen.
 */
package cn.beldeza.book.module.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.beldeza.book.R;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.base.BaseSimpleActivity;
import cn.beldeza.book.gsonbean.NetDataBean;
import cn.beldeza.book.utils.JsonUtils;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.CommonUtils;

import com.bumptech.glide.Glide;

import okhttp3.Call;
import okhttp3.Response;

public class DonationDetailActivity extends BaseSimpleActivity implements View.OnClickListener {
    @BindView(R.id.btn_confirm_donate)
    Button mConfirmDonate;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.iv_book_pic)
    ImageView ivBookPic;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_book_author)
    TextView tvBookAuthor;
    @BindView(R.id.tv_book_isbn)
    TextView tvBookIsbn;
    @BindView(R.id.tv_book_press)
    TextView tvBookPress;
    @BindView(R.id.tv_book_date)
    TextView tvBookDate;
    @BindView(R.id.tv_book_abstract)
    TextView tvBookAbstract;
    @BindView(R.id.tv_book_amount)
    TextView tvBookAmount;
    private String scanReturnCode;
    /**
     * Stays "-1" until showBookInfo runs. It is then "1" for a single-book donation, or the
     * server's donate code otherwise.
     */
    private String donateCode = "-1";
    /**
     * Is -1 when the extra is absent; only the value 1 is treated specially.
     */
    private int donateNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_donation_detail;
    }

    @Override
    public void initView() {
        scanReturnCode = getIntent().getStringExtra("scan_return_code");
        donateNum = getIntent().getIntExtra("donate_num", -1);
        loadBookDetail(scanReturnCode);

    }


    @Override
    public void onAfterInit() {
        mConfirmDonate.setOnClickListener(this);
        llBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.btn_confirm_donate:
                // For example, a response with nums 3 and a donate code other than "1" leads to
                // DonateNoOneActivity. A donate_num of 1 leads to ConfirmDonateInfoActivity, which
                // receives the scan code.
                if (donateCode.equals("1") || tvBookAmount.getText().equals("1")) {
                    startActivity(new Intent(this, ConfirmDonateInfoActivity.class).putExtra("scan_return_code", scanReturnCode));
                } else {
                    jumpTo(DonateNoOneActivity.class);
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Sends a user id of "-1" when nobody is logged in, and skips the request only if a logged-in
     * user's id is empty. The failure callbacks do nothing, so on error the views keep their
     * layout contents and donateCode stays "-1".
     */
    private void loadBookDetail(String scanReturnCode) {
        String userId = "-1";
        if (AppPrefs.isLogined()) {
            userId = AppPrefs.getUser().getId();
        }
        if (!TextUtils.isEmpty(userId)) {
            BookApi.getBookDetail(userId, scanReturnCode, new ResponseCallback() {
                @Override
                public void onFailure(String desc, Call call, Response response) {

                }

                @Override
                public void onRequestError(Call call, Response response, Exception e) {

                }

                @Override
                public void onSuccess(String data, Call call, Response response) {
                    NetDataBean netDataBean = JsonUtils.fromJson(data, NetDataBean.class);
                    // Only a response whose inner code is 0 updates the screen.
                    if (netDataBean.data.code == 0) {
                        showBookInfo(netDataBean);
                    }
                }
            });

        }
    }

    private void showBookInfo(NetDataBean netDataBean) {
        NetDataBean.DataBean.Item detailBean = netDataBean.data.item;
        tvBookName.setText(detailBean.title);
        tvBookAuthor.setText(detailBean.author + "  著");
        tvBookPress.setText(detailBean.publish_house);
        CharSequence date = CommonUtils.formatDate(detailBean.publish_time);
        // Appending "" turns the formatted CharSequence into a String; a null result would show as
        // "null".
        tvBookDate.setText(date + "");
        // With one book, the ISBN field shows the scanned code itself and the amount is fixed at
        // 1. Otherwise both values come from the server item.
        if (donateNum == 1) {//捐一本书
            donateCode = "1";
            tvBookIsbn.setText(scanReturnCode);
            tvBookAmount.setText(1 + "");
        } else {
            donateCode = detailBean.donatecode;
            tvBookIsbn.setText(detailBean.donatecode);
            tvBookAmount.setText(detailBean.nums + "");
        }
        // The placeholder shows while the cover loads, and the launcher icon replaces it if
        // loading fails.
        Glide.with(this).load(detailBean.img).crossFade().placeholder(R.drawable.book_no_pic).error(R.mipmap.ic_launcher).into(ivBookPic);
    }


}
