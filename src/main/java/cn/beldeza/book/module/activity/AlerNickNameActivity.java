/*
 * Lets the user edit their nickname. The current value arrives as the "nickname" intent extra and
 * is shown in an editable field; on save it is sent to the server through BookApi.updateProfile. A
 * reply containing code 0 updates the user stored in AppPrefs and returns the new name to the
 * caller via result code 100 with a "nick" extra. It then posts a MsgEvent.NICKNAME on EventBus
 * and closes the screen.
 */
package cn.beldeza.book.module.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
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

import org.greenrobot.eventbus.EventBus;

public class AlerNickNameActivity extends BaseSimpleActivity {

    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    String nickname;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alert_nickname;
    }

    @Override
    public void initView() {
        // Without extras, nickname stays null, and setText(null) then shows an empty field.
        if(getIntent()!=null&&getIntent().getExtras()!=null){
            nickname= (String) getIntent().getSerializableExtra("nickname");
        }
        etNickname.setText(nickname);
        bindTextWatcher();
    }

    private void bindTextWatcher() {
        etNickname.addTextChangedListener(nickTextWatcher);
    }
    TextWatcher nickTextWatcher= new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }
        @Override
        public void afterTextChanged(Editable s)
        {
            // The length warning is only advisory and fires once the length exceeds 14. A
            // 15-character name, for example, shows the toast on each edit, but the text is
            // neither cut nor blocked from saving.
            String nickTmp = s.toString();
            if (nickTmp.length() > 14) {
                ToastUtils.show("昵称的长度不能超过15位！");
            }
        }
    };
    @OnClick({R.id.llBack, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.btn_save:
                // The text is trimmed, so a name made only of spaces counts as empty and is
                // rejected with a prompt instead of being sent.
                String nick = etNickname.getText().toString().trim();
                if (TextUtils.isEmpty(nick)) {
                    ToastUtils.show("小主，你还没起好名字呢！");
                    break;
                }
                updateNickname(nick);
                break;
        }
    }

    private void updateNickname(final String newNickname) {
        // Without a login, the request goes out with the user id "-1".
        BookApi.updateProfile(AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1", "nickname", newNickname, new ResponseCallback() {

            @Override
            public void onSuccess(String response, Call call, okhttp3.Response rawResponse) {
                // Success is judged by a substring match on the raw reply text rather than by
                // parsing it. Any reply lacking code":0 leaves the screen open with no message.
                if (response.contains("code\":0")) {
                    ToastUtils.show("");
                    // The stored User is read, changed and written back, so the locally kept
                    // profile carries the new name.
                    User modifyUser = AppPrefs.getUser();
                    modifyUser.setName(newNickname);
                    AppPrefs.setUser(modifyUser);
                    Intent i = new Intent();
                    i.putExtra("nick", newNickname);
                    // setResult comes before finish so the caller receives code 100 and the "nick"
                    // extra.
                    setResult(100, i);
                    EventBus.getDefault().post(new MsgEvent(MsgEvent.NICKNAME, ""));
                    finish();
                }
            }

            @Override
            public void onFailure(String errorMsg, Call call, okhttp3.Response rawResponse) {
                ToastUtils.show("");

            }

            @Override
            public void onRequestError(Call call, okhttp3.Response response, Exception e) {
                ToastUtils.show("");

            }
        });
    }
}
