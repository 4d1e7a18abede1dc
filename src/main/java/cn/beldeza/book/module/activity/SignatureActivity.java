/*
 * Edits the user's signature: the text box is filled from the "signature" intent extra and a
 * counter shows the length as the user types. Save trims the text and sends it through
 * BookApi.updateProfile under the "describe" field. If the response reports success, the cached
 * User is updated, result 101 is set with the text under "sig", a SIGNATURE MsgEvent is posted and
 * the screen closes.
 */
package cn.beldeza.book.module.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseSimpleActivity;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.module.bean.User;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SignatureActivity extends BaseSimpleActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.btn_save)
    Button btnSave;

    @BindView(R.id.ll_title)
    RelativeLayout llTitle;

    @BindView(R.id.et_signature)
    EditText etSignature;

    @BindView(R.id.tv_character_num)
    TextView tvCharacterNum;

    @BindView(R.id.btnBack)
    TextView btnBack;

    @BindView(R.id.llBack)
    LinearLayout llBack;

    /**
     * Stays null when the intent has no extras.
     */
    String signature;



    @Override
    public int getLayoutId() {
        return R.layout.activity_signature;
    }

    @Override
    public void initView() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Cast from a serializable extra, so the caller must put a String under "signature" or
            // this cast throws.
            signature = (String) getIntent().getSerializableExtra("signature");

        }
        etSignature.setText(signature);

        // The watcher is attached after setText, so the prefilled text does not update the
        // counter; it only changes on the first edit.
        etSignature.addTextChangedListener(textWatcher);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Counts UTF-16 characters, so "abc" shows 3. Moving the cursor to the end on every
            // change keeps typing at the end of the text.
            int length = editable.toString().length();
            etSignature.setSelection(length);
            tvCharacterNum.setText(length + "");
        }
    };

    @OnClick({R.id.llBack, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.btn_save:
                // The text is trimmed, so "  hi " is sent as "hi".
                saveSignature(etSignature.getText().toString().trim());
                break;
        }
    }

    private void saveSignature(final String text) {
        String userId;
        // A logged-out user is sent with the id "-1".
        if (AppPrefs.isLogined()) {
            userId = AppPrefs.getUser().getId();
        } else {
            userId = "-1";
        }

        BookApi.updateProfile(userId, "describe", text,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(String content, Call call, Response response) {
                        // Success is judged only by the substring code":0 in the raw response; any
                        // other content leaves the screen open with no message.
                        if (content.contains("code\":0")) {
                            ToastUtils.show("更改个性签名成功");

                            // The stored user is read, changed and written back, so the new
                            // signature stays cached locally.
                            User localUser = AppPrefs.getUser();
                            localUser.setSignature(text);
                            AppPrefs.setUser(localUser);

                            Intent intent = new Intent();
                            intent.putExtra("sig", text);
                            // Result code 101 with the "sig" extra is what a caller that opened
                            // this screen for a result receives.
                            setResult(101, intent);

                            EventBus.getDefault().post(new MsgEvent(MsgEvent.SIGNATURE, ""));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String content, Call call, Response response) {
                        ToastUtils.show("更改个性签名失败");
                    }

                    @Override
                    public void onRequestError(Call call, Response response, Exception e) {
                        ToastUtils.show("更改个性签名失败");
                    }
                });
    }

}
