/*
 * Sets a new password for the phone number passed in the launching intent under the key UserPhone.
 * Text watchers attached in initView keep the cursor at the end of each field and switch the
 * status icons once a field holds more than five characters; the first watcher also recolours the
 * submit button. onClick dispatches taps by view id. Submitting checks that both trimmed entries
 * match and are at least six characters, then sends PasswordHasher.md5 of the password, together
 * with the phone, to BookApi.forgetPassword. On success the hash is saved through AppPrefs and the
 * screen closes; on failure only a toast appears.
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
import cn.beldeza.book.module.bean.User;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.PasswordHasher;
import cn.beldeza.book.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

public class ForgetToNewPwdActivity extends BaseSimpleActivity {

  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.ll_title)
  RelativeLayout llTitle;
  @BindView(R.id.et_pwd)
  EditText etPwd;
  @BindView(R.id.iv_pwd_del)
  ImageView ivPwdDel;
  @BindView(R.id.et_affirm_pwd)
  EditText etAffirmPwd;
  @BindView(R.id.iv_affirm_pwd_del)
  ImageView ivAffirmPwdDel;
  @BindView(R.id.iv_visiblity)
  ImageView ivVisiblity;
  @BindView(R.id.ll_visiblity)
  LinearLayout llVisiblity;
  @BindView(R.id.bt_compl)
  Button btCompl;
  @BindView(R.id.btnBack)
  TextView btnBack;
  @BindView(R.id.llBack)
  LinearLayout llBack;

  /**
   * Starts false, so the first tap on ll_visiblity switches both fields to plain text.
   */
  private boolean pwdVisible = false;
  /**
   * Read once in initView and passed unchanged to the server. It is null if the intent has no
   * UserPhone extra.
   */
  private String userPhone;

  TextWatcher pwdWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // The length counts untrimmed text, but submit trims it. For example, "abcde " (length 6)
      // turns the icon green here, yet it trims to 5 characters and fails the length check in
      // submit.
      int index = s.toString().length();
      etPwd.setSelection(index);
      // More than five characters means six or more, the same minimum that submit enforces.
      if (index > 5) {
        ivPwdDel.setImageResource(R.drawable.status_ok);
        btCompl.setBackgroundColor(getResources().getColor(R.color.btn_solid_grren_1));
      } else {
        ivPwdDel.setImageResource(R.drawable.del);
        btCompl.setBackgroundColor(getResources().getColor(R.color.txt_gray_6));
      }
    }
  };
  TextWatcher affirmPwdWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      int index = s.toString().length();
      etAffirmPwd.setSelection(index);
      // Only the icon changes here; the submit button colour depends on the first field alone.
      if (index > 5) {
        ivAffirmPwdDel.setImageResource(R.drawable.status_ok);
      } else {
        ivAffirmPwdDel.setImageResource(R.drawable.del);
      }
    }
  };

  @Override
  public int getLayoutId() {
    return R.layout.activity_forget_to_new_pwd;
  }

  @Override
  public void initView() {
    userPhone = getIntent().getStringExtra("UserPhone");
    etPwd.addTextChangedListener(pwdWatcher);
    etAffirmPwd.addTextChangedListener(affirmPwdWatcher);
  }

  @OnClick({
    R.id.llBack, R.id.iv_pwd_del, R.id.iv_affirm_pwd_del, R.id.ll_visiblity, R.id.bt_compl
  })
  public void onClick(View view) {
    // One handler serves all five bound ids, and the id selects the action.
    switch (view.getId()) {
      case R.id.ll_visiblity:
        // Both fields switch together, so they always share the same masking state.
        if (pwdVisible) {
          ivVisiblity.setImageResource(R.drawable.invisible);
          pwdVisible = false;
          etAffirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
          etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
          ivVisiblity.setImageResource(R.drawable.visible);
          pwdVisible = true;
          // HideReturnsTransformationMethod shows the text plainly, while
          // PasswordTransformationMethod masks it.
          etAffirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
          etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        break;
      case R.id.bt_compl:
        submit();
        break;
      case R.id.iv_pwd_del:
        // Clearing the field fires pwdWatcher with length 0, which restores the delete icon and
        // the grey button.
        etPwd.setText("");
        break;
      case R.id.iv_affirm_pwd_del:
        etAffirmPwd.setText("");
        break;
      case R.id.llBack:
        finish();
        break;
    }
  }

  private void submit() {
    // 验证密码是否一致
    String pwd = etPwd.getText().toString().trim();
    String affirmPwd = etAffirmPwd.getText().toString().trim();
    // The mismatch check runs first, so only equal entries reach the length check; for example,
    // "abc" typed twice gets the length message.
    if (!pwd.equals(affirmPwd)) {
      // The error icon lasts until the next edit to the confirm field, when its watcher resets the
      // icon.
      ivAffirmPwdDel.setImageDrawable(getDrawable(R.drawable.status_error));
      ToastUtils.show("两次密码不一致!");
    } else if (pwd.length() <= 5) {
      ToastUtils.show("密码长度不能少于6位!");
    } else {
      // affirmPwd equals pwd here, so either value could be passed.
      resetPassword(affirmPwd);
    }
  }

  private void resetPassword(String password) {
    // 先将密码加密
    final String hashed = PasswordHasher.md5(password);
    // 服务器设置新密码
    BookApi.forgetPassword(userPhone, hashed, new ResponseCallback() {
      @Override
      public void onSuccess(String msg, Call call, Response response) {
        ToastUtils.show("密码设置成功...");

        // 将加密后的新密码保存在本地
        User user = new User();
        user.setPwd(hashed);
        AppPrefs.setUser(user);

        // finish runs only on success, so any failure leaves the user on this screen to retry.
        finish();
      }

      @Override
      public void onFailure(String msg, Call call, Response response) {
        ToastUtils.show("密码设置失败...");
      }

      @Override
      public void onRequestError(Call call, Response response, Exception e) {
        ToastUtils.show("密码设置失败...");
      }
    });
  }
}
