/*
 * Contract between the bind-phone screen and its presenter: two requests go in, and success or
 * failure callbacks for each come back.
 */
package cn.beldeza.book.module.activity.BindPhone;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;

public interface BindPhoneContract {

  interface View2 extends StateView {

    void onSendCodeSuccess();

    void onSendCodeFailed(int code, String msg);

    void onBindSuccess(String phone);

    void onBindFailed(int code, String msg);
  }

 abstract class Presenter extends BasePresenter<View2> {

   abstract void sendVerifyCode(String phone);

   abstract void bindPhone(String phone, String pwd, String verifyCode);
  }
}
