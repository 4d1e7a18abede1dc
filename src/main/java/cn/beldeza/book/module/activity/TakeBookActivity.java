/*
 * Handles the result of scanning a book-stack QR code to take a book. initView splits the scanned
 * URL's token into a share token and a book id, then either shows the scan error or calls
 * queryOrder. queryOrder sends users who are not logged in to LoginActivity and users without a
 * phone to BindPhoneActivity; otherwise it asks BookApi whether this order can be taken. Every
 * callback ends in onOrderSuccess or onOrderError, which hide the loading view and pass a state
 * number to showState, and showState toggles llSuc and llErr. The buttons either close the screen
 * or reopen the scanner.
 */
package cn.beldeza.book.module.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.base.BaseSimpleActivity;
import cn.beldeza.book.module.activity.BindPhone.BindPhoneActivity;
import cn.beldeza.book.module.activity.Login.LoginActivity;
import cn.beldeza.book.utils.AppConfig;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.CommonUtils;
import cn.beldeza.book.widget.view.LREManage;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TakeBookActivity extends BaseSimpleActivity implements View.OnClickListener {
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.btn_take_again)
    Button btnTakeAgain;
    @BindView(R.id.btn_take_finish)
    Button btnTakeFinish;

    @BindView(R.id.llSuc)
    LinearLayout llSuc;
    @BindView(R.id.llErr)
    LinearLayout llErr;

    @BindView(R.id.tvErrInfo)
    TextView tvErrInfo;

    @BindView(R.id.btnBackHome)
    Button btnBackHome;
    @BindView(R.id.btnRetry)
    Button btnRetry;

    /**
     * Filled from the scan extra in initView; shareToken and bookId stay empty when the token is
     * missing or too short, and initView treats that as a bad code.
     */
    private String scanCode = "";
    private String shareToken = "";
    private String bookId = "";
    private String type = "";

    /**
     * Holds this activity; it is the source context for the login and phone-binding intents.
     */
    private Context context;

    /**
     * 加载控制类
     */
    protected LREManage loadingManager;

    @Override
    public void initView() {
        context = this;
        loadingManager = new LREManage(this);

        // The success layout is shown first because showLoading lays the loading animation over
        // llSuc.
        showState(1); //显示成功布局
        Intent intent = getIntent();
        scanCode = intent.getStringExtra("scan_return_code");
        if (scanCode != null && scanCode.length() > 0) {
            String tokenInfo = CommonUtils.getUrlParam(scanCode, "token");
            // A usable token needs more than 32 characters so that both parts are non-empty. For
            // example, a 40-character token gives a 32-character share token and an 8-character
            // book id. A token of 32 characters or fewer leaves both empty.
            if (tokenInfo != null && tokenInfo.length() > 32) {
                shareToken = tokenInfo.substring(0, 32);
                bookId = tokenInfo.substring(32);
            }
            // This is a plain substring test on the whole scanned text, so the type parameter is
            // read whenever "type" appears anywhere in it; otherwise type defaults to "1".
            if (scanCode.contains("type")) {
                type = CommonUtils.getUrlParam(scanCode, "type");
            } else {
                type = "1";
            }
        }
        // This also covers a missing scan extra, since both fields then keep their initial empty
        // values.
        if (bookId == null || bookId.length() <= 0 || shareToken == null || shareToken.length() <= 0) {
            showState(2); // 2初始化错误 显示错误图片，显示错误内容
        } else {
            queryOrder();
        }

    }

    /**
     * Maps 1 to the success layout and 2 to 4 to the error layout with a message. State 3 displays
     * errorText, so onOrderError must set it first. Any other value changes nothing.
     */
    private void showState(int state) {
        switch (state) {
            case 1: //成功
                llSuc.setVisibility(View.VISIBLE);
                llErr.setVisibility(View.GONE);
                break;
            case 2: //扫描码错误
                llSuc.setVisibility(View.GONE);
                llErr.setVisibility(View.VISIBLE);
                tvErrInfo.setText("请扫描正确的二维码");
                break;
            case 3: //接口错误
                llSuc.setVisibility(View.GONE);
                llErr.setVisibility(View.VISIBLE);
                tvErrInfo.setText(errorText);
                break;
            case 4: //书格没有此书
                llSuc.setVisibility(View.GONE);
                llErr.setVisibility(View.VISIBLE);
                tvErrInfo.setText("此书栈还没有您的书籍，稍后试试吧");
                break;
        }
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
        llBack.setOnClickListener(this);
        btnTakeAgain.setOnClickListener(this);
        btnTakeFinish.setOnClickListener(this);
        btnBackHome.setOnClickListener(this);
        btnRetry.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_book;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBack:
                this.finish();
                break;
            case R.id.btnRetry: // 重试
            case R.id.btn_take_again:
                // Both Retry and Take again reset brightnessLevel to 0, open the scanner and close this
                // screen.
                AppConfig.brightnessLevel = 0;
                // The scanner receives the value just stored in the shared
                // AppConfig.brightnessLevel as its tag extra, so this path always passes 0.
                startScan(AppConfig.brightnessLevel);
                this.finish();
                break;
            case R.id.btn_take_finish:
                this.finish();
                break;
            case R.id.btnBackHome: //返回首页
                this.finish();
                break;
        }
    }

    //跳转到扫描页
    public void startScan(int tag) {
        // The intent is started from the application context, which is not an Activity, so
        // FLAG_ACTIVITY_NEW_TASK is needed for startActivity to accept it.
        Intent it = new Intent(App.getContext(), ScanActivity.class);
        it.putExtra("tag", tag);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContext().startActivity(it);
    }

    //验证订单是否属于当前用户，能否拿书
    private void queryOrder() {
        // The loading view goes up before the login and phone checks, so it is already showing on
        // the redirect branches too.
        showLoading();
        if (AppPrefs.isLogined()) {
            if (AppPrefs.getUser().getPhone() != null && AppPrefs.getUser().getPhone().length() > 0) {
                // Sends the bound phone, the book id, the share token and the type; the callback
                // below decides which state is shown.
                BookApi.queryInternalOrders(AppPrefs.getUser().getPhone(), bookId, shareToken, type, new ResponseCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        Log.d("beldeza-", "***orderQueryInternal\n" + data);
                        try {
                            JSONObject res = new JSONObject(data);
                            // The body must hold a data object with an int code and a string msg.
                            // Code 0 means the book can be taken and anything else goes to
                            // onOrderError. A missing field or malformed body becomes code -1 with
                            // the generic message.
                            int code = res.getJSONObject("data").getInt("code");
                            String msg = res.getJSONObject("data").getString("msg");
                            if (code == 0) {
                                onOrderSuccess();
                            } else {
                                onOrderError(code, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onOrderError(-1, "服务器返回数据异常");
                        }
                    }

                    @Override
                    public void onFailure(String data, Call call, Response response) {
                        // A failure body is parsed the same way, but it always ends in
                        // onOrderError, even when its code is 0.
                        Log.d("beldeza-", "***orderQueryInternal\n" + data);
                        try {
                            JSONObject res = new JSONObject(data);
                            int code = res.getJSONObject("data").getInt("code");
                            String msg = res.getJSONObject("data").getString("msg");
                            onOrderError(code, msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onOrderError(-1, "服务器返回数据异常");
                        }
                    }

                    @Override
                    public void onRequestError(Call call, Response response, Exception e) {
                        Log.d("beldeza-", "***orderQueryInternal\n" + e.toString());
                        // A transport error has no body to parse, so it reports code -1 with the
                        // generic message.
                        onOrderError(-1, "服务器返回数据异常");
                    }
                });
            } else {
                startActivity(new Intent(context, BindPhoneActivity.class));
                this.finish();
            }
        } else {
            startActivity(new Intent(context, LoginActivity.class));
            this.finish();
        }
    }

    private void onOrderSuccess() {
        hideLoading();
        showState(1);
    }

    /**
     * Stores msg before calling showState so that state 3 can display it. Code 10 shows the fixed
     * empty-stack message instead; for example, code 10 with any msg gives state 4, while code 5
     * gives state 3 showing that msg.
     */
    private void onOrderError(int code, String msg) {
        hideLoading();
        errorText = msg;
        if (code == 10) {//表示书堆里没有此书
            showState(4);
        } else {
            showState(3);
        }
    }

    /**
     * Static, so it is shared by every instance and keeps the last server message until the next
     * error overwrites it; its starting text matches the generic message used for code -1.
     */
    private static String errorText = "服务器返回数据异常";

    //初始化 加载控件
    private void showLoading() {
        //第一个参数为loading布局，第二个参数为需要显示为loading页面的ViewGroup，第三个参数为用来显示动画的ImageView的id，第四个参数为动画资源文件
        loadingManager.showLoading(R.layout.view_loading, llSuc, R.id.imgAnim, R.drawable.anim_loading_frame);
    }

    //关闭 加载控件
    private void hideLoading() {
        // Switches loadingManager back from the loading layout that showLoading placed over llSuc.
        loadingManager.showContent();
    }

}
