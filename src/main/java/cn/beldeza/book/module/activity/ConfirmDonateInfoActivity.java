/*
 * Fetches and shows the details of a donated book identified by the scan_return_code intent extra.
 * initView sends the request through BookApi.getBookDetail with the current user's id, or "-1"
 * when nobody is logged in. A success response with data code 0 fills the title, author,
 * publisher, date, code and cover views. From here the user can finish, or start HandInputActivity
 * again to donate another book.
 */
package cn.beldeza.book.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldeza.book.R;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.base.BaseSimpleActivity;
import cn.beldeza.book.gsonbean.NetDataBean;
import cn.beldeza.book.module.activity.HandInput.HandInputActivity;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;

import com.bumptech.glide.Glide;

import okhttp3.Call;
import okhttp3.Response;

public class ConfirmDonateInfoActivity extends BaseSimpleActivity implements View.OnClickListener {

    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.rv_title)
    RelativeLayout rvTitle;
    @BindView(R.id.iv_book_pic)
    ImageView ivBookPic;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_book_author)
    TextView tvBookAuthor;
    @BindView(R.id.tv_publish_house)
    TextView tvPublishHouse;
    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;
    @BindView(R.id.tv_donate_coed)
    TextView tvDonateCoed;
    @BindView(R.id.tv_out)
    TextView tvOut;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_ll)
    LinearLayout llLl;
    @BindView(R.id.btn_donate_again)
    Button btnDonateAgain;
    @BindView(R.id.btn_complete)
    Button btnComplete;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_donate_info;
    }

    @Override
    public void initView() {
        // A missing extra passes null on as the return code.
        requestDonateInfo(getIntent().getStringExtra("scan_return_code"));
    }

    /*
    请求捐书详情
     */
    private void requestDonateInfo(String return_code) {
        String user_id;
        if (AppPrefs.isLogined()) {
            user_id = AppPrefs.getUser().getId();
        } else {
            user_id = "-1";
        }

        // Both branches above set a value, so this skips the request only when a logged-in user's
        // stored id is empty.
        if (!TextUtils.isEmpty(user_id)) {
            BookApi.getBookDetail(user_id, return_code, new ResponseCallback() {
                @Override
                public void onSuccess(String content, Call call, Response response) {
                    NetDataBean netDataBean;
                    // netDataBean and its data field are dereferenced without checks, so the body
                    // must parse into an object that has data.
                    netDataBean = JsonUtils.fromJson(content, NetDataBean.class);
                    if(netDataBean.data.code == 0){
                        showBookInfo(netDataBean);
                    }
                    // The hand-input screen is closed on every success response, even when code is
                    // non-zero and nothing is shown.
                    if (HandInputActivity.instance != null) {
                        HandInputActivity.instance.finish();
                    }
                }

                @Override
                public void onFailure(String msg, Call call, Response response) {
                    // Both failure callbacks only show a toast. The views stay empty and the
                    // hand-input screen stays open.
                    Toast.makeText(ConfirmDonateInfoActivity.this, R.string.txt_net_get_data_error, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestError(Call call, Response response, Exception e) {
                    Toast.makeText(ConfirmDonateInfoActivity.this, R.string.txt_net_get_data_error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void showBookInfo(NetDataBean netDataBean) {
        NetDataBean.DataBean.Item item = netDataBean.data.item;
        tvBookName.setText(item.title);
        tvBookAuthor.setText(item.author + "  著");
        tvPublishHouse.setText(item.publish_house);
        // publish_time is in seconds, and the 1000L makes the multiplication long. For example,
        // 1500000000 seconds times 1000 is 1.5 trillion, far past the int limit of 2147483647.
        CharSequence charSequence = DateFormat.format("yyyy-MM-dd", item.publish_time * 1000L);
        // Appending an empty string turns the CharSequence into a String.
        tvPublishTime.setText(charSequence+"");
        tvDonateCoed.setText(item.code);
        // Glide shows book_no_pic while loading and the launcher icon if loading fails.
        Glide.with(this)
                .load(item.img)
                .crossFade()
                .placeholder(R.drawable.book_no_pic)
                .error(R.mipmap.ic_launcher)
                .into(ivBookPic);
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
        llBack.setOnClickListener(this);
        btnDonateAgain.setOnClickListener(this);
        btnComplete.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.btn_donate_again:
                // After HandInputActivity is requested, finish removes this screen from the back
                // stack.
                jumpTo(HandInputActivity.class);
                finish();
                break;
            case R.id.btn_complete:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
