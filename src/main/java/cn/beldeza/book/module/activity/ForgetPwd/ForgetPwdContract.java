/*
 * Defines the contract between the phone-entry recovery screen and its presenter: the view shows a
 * registration icon and moves to the reset step; the presenter checks, sends and verifies codes;
 * and PhoneCheckCallback reports a check result back to the caller.
 */
package cn.beldeza.book.module.activity.ForgetPwd;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;

public interface ForgetPwdContract {
	interface ForgetPwdView extends StateView {

		void showPhoneValidIcon();

		void showPhoneInvalidIcon();

		void goToResetPassword();
	}

	abstract class ForgetPwdPresenter extends BasePresenter<ForgetPwdView> {
		abstract void sendCode(String phoneNum);

		abstract void checkPhoneRegistered(String phoneNum, PhoneCheckCallback callback);

		abstract void verifyCode(String phoneNum, String code);
	}

	interface PhoneCheckCallback {
		public void onPhoneRegistered(String phoneNum);

		public void onPhoneUnregistered();
	}

}
