/*
 * Password reset screen. The user types a new password twice, with live status icons and a
 * show/hide toggle. submitPassword checks that the two entries match and have at least 6
 * characters, then hashes the password with MD5 and sends it through BookApi.forgetPassword for
 * the phone number passed in as "UserPhone". On success the stored user's password is replaced
 * with the hash and the screen closes. Both the back row and the system back key open
 * EditProfileActivity and finish.
 */
package cn.beldeza.book.module.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseSimpleActivity;
import cn.beldeza.book.gsonbean.NetDataBean;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;
import cn.beldeza.book.utils.PasswordHasher;
import cn.beldeza.book.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

public class AffirmPwdActivity extends BaseSimpleActivity {
    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_affirm_pwd)
    EditText etAffirmPwd;
    @BindView(R.id.iv_visiblity)
    ImageView ivVisiblity;
    @BindView(R.id.ll_visiblity)
    LinearLayout llVisiblity;
    @BindView(R.id.bt_compl)
    Button btCompl;
    @BindView(R.id.iv_pwd_del)
    ImageView ivPwdDel;
    @BindView(R.id.iv_affirm_pwd_del)
    ImageView ivAffirmPwdDel;

    /**
     * Passed in by the caller and sent unchanged with the reset request.
     */
    private String phone;

    //是否显示密码
    private boolean isDisplayPassword = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_affirm_pwd;
    }

    @Override
    public void initView() {

        phone = getIntent().getStringExtra("UserPhone");

        // The watchers are field initialisers, already built by the time initView runs.
        etPwd.addTextChangedListener(pwdWatcher);
        etAffirmPwd.addTextChangedListener(affirmWatcher);
    }


    @OnClick({R.id.llBack, R.id.iv_pwd_del, R.id.iv_affirm_pwd_del, R.id.ll_visiblity, R.id.bt_compl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBack:
                // Same exit as the system back key: the profile screen is opened, then this one
                // closes.
                jumpTo(EditProfileActivity.class);
                finish();
                break;
            case R.id.iv_pwd_del:
                etPwd.setText("");
                break;
            case R.id.iv_affirm_pwd_del:
                etAffirmPwd.setText("");
                break;
            case R.id.ll_visiblity:
                if (isDisplayPassword) {
                    hidePassword();
                } else {
                    showPassword();
                }
                break;
            case R.id.bt_compl:
                submitPassword();
                break;
        }
    }

    TextWatcher pwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String pwd = s.toString();
            int length = pwd.length();

            // Keeps the cursor at the end of the text after each change.
            etPwd.setSelection(length);
            // More than 5 characters, so 6 or more, shows the ok icon and the green button. The
            // button stays clickable either way, and submitPassword refuses a shorter password.
            if (length > 5) {
                ivPwdDel.setImageResource(R.drawable.status_ok);
                btCompl.setBackgroundColor(getResources().getColor(R.color.btn_solid_grren_1));
            } else {
                ivPwdDel.setImageResource(R.drawable.del);
                btCompl.setBackgroundColor(getResources().getColor(R.color.txt_gray_6));
            }
        }
    };
    TextWatcher affirmWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = s.toString().length();
            etAffirmPwd.setSelection(length);
            // Uses the same 6-character threshold as the first field, but only the icon changes
            // here.
            if (length > 5) {
                ivAffirmPwdDel.setImageResource(R.drawable.status_ok);
            } else {
                ivAffirmPwdDel.setImageResource(R.drawable.del);
            }
        }
    };


    //显示密码
    private void showPassword() {
        ivVisiblity.setImageResource(R.drawable.visible);
        isDisplayPassword = true;
        // Both fields switch together, so they always show the same visibility state.
        etAffirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    //隐藏密码
    private void hidePassword() {
        ivVisiblity.setImageResource(R.drawable.invisible);
        isDisplayPassword = false;
        etAffirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    private void submitPassword() {
        String password = etPwd.getText().toString().trim();
        String rePassword = etAffirmPwd.getText().toString().trim();
        // The match check comes first: "abc" against "abd" reports a mismatch, while "abcde" typed
        // twice reports the password as too short.
        if (!password.equals(rePassword)) {
            ivAffirmPwdDel.setImageResource(R.drawable.status_error);
            ToastUtils.show("两次密码不一致!");
        } else if (password.length() <= 5) {
            ToastUtils.show("密码长度不能少于6位!");
        } else {
            updatePassword(rePassword);
        }
    }


    private void updatePassword(String newPassword) {
        // Only the MD5 hash is sent and saved; the plain text stays in the fields.
        final String password = PasswordHasher.md5(newPassword);
        AppPrefs.getUser().getPwd();
        BookApi.forgetPassword(phone, password, new ResponseCallback() {
            private NetDataBean netData;

            @Override
            public void onSuccess(String data, Call call, Response response) {
                netData = JsonUtils.fromJson(data, NetDataBean.class);
                // Only code 0 counts as success. Other codes reach onFailure.
                if (netData.data.code == 0) {
                    ToastUtils.show("密码更新成功");
                    // The locally stored user keeps the same hash that was sent;
                    // AppPrefs.getUser() must return a user here.
                    AppPrefs.getUser().setPwd(password);
                    finish();
                }
            }

            @Override
            public void onFailure(String data, Call call, Response response) {
                // Both failure paths show the same toast and leave the screen open for another
                // try.
                ToastUtils.show("密码更新失败");
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                ToastUtils.show("密码更新失败");
            }
        });

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity by default; the profile screen is then
        // started.
        super.onBackPressed();
        jumpTo(EditProfileActivity.class);
        finish();
    }
}
