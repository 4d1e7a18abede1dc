/*
 * Collects feedback text, capped at 200 characters with a live remaining-count, plus a contact
 * entry, and sends them with BookApi.submitFeedback. The submit button sends only when the text is
 * non-empty. The response body is then searched for a code value, which chooses the toast and
 * whether the screen closes.
 */
package cn.beldeza.book.module.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseSimpleActivity;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 意见反馈
 */

public class FeedBackActivity extends BaseSimpleActivity {

    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.edtText)
    EditText edtText;
    @BindView(R.id.tv_left_text)
    TextView tvLeftText;
    @BindView(R.id.edt_contact_way)
    EditText edtContactWay;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Enforces the 200-character limit after each edit. Deleting inside afterTextChanged triggers
     * the watcher again, and that second pass sees exactly 200 and only updates the counter. For
     * example, pasting up to 250 characters trims the text to 200 and shows 0, while 30 characters
     * shows 170.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 200) {
                s.delete(200, s.length());
            }
            int i = 200 - s.length() ;
            tvLeftText.setText(String.valueOf(i));
        }

    };

    private Context context;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView() {
        context = this;
        // Attaching the watcher here, after the views are bound, is what turns on the limit and
        // the counter.
        edtText.addTextChangedListener(textWatcher);
    }


    @OnClick({R.id.llBack, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.btn_submit:
                // Only an empty string is rejected; text made only of spaces is still submitted.
                if(edtText.getText().toString().equals("")){
                    ToastUtils.show("您还没有填写任何意见");
                } else {
                    submitFeedback();
                }
                break;
        }
    }

    private void submitFeedback() {
        // Sends an empty user id when no user is logged in.
        BookApi.submitFeedback(AppPrefs.isLogined()?AppPrefs.getUser().getId():"", edtText.getText().toString(), edtContactWay.getText().toString(),new ResponseCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {

                // Success is found by searching the raw body for code":0 rather than by parsing
                // JSON; without that match, the screen stays open and no toast is shown.
                if(body.contains("code\":0")){
                    ToastUtils.show("提交成功");
                    finish();
                }
            }

            @Override
            public void onFailure(String body, Call call, Response response) {
                // A body containing code":10201 means this feedback was already submitted; any
                // other failure shows the raw body in a toast.
                if(body.contains("code\":10201")){
                    ToastUtils.show("您已经提交过该意见了");
                }else {
                    Toast.makeText(App.getContext(), "数据异常:" + body, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                Toast.makeText(App.getContext(), "数据错误:" + e.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
