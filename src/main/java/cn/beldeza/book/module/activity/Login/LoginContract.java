/*
 * Pairs the login screen's view interface with an abstract presenter typed to it through
 * BasePresenter. The presenter reads input through getPhone and getPassword and answers through
 * the registration-status, success and loading callbacks.
 */
package cn.beldeza.book.module.activity.Login;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;

public interface LoginContract {
    interface View2 extends StateView {
        String getPhone();
        String getPassword();
        void onPhoneRegistered();
        void onPhoneNotRegistered();
        void onCodePhoneRegistered();
        void onCodePhoneNotRegistered();
        void onLoginSuccess();

        void showLoading();

        void hideLoading();
    }

    abstract class Presenter extends BasePresenter<View2> {
        abstract void loginByPassword();
        abstract void checkPhone(String phone);
        abstract void loginWithThirdParty(String type, String openId, String token, String nickname, String avatar, String sex);
        abstract void goToCheckCode();

        /**
         * Kept separate from checkPhone so that a code login reports through the onCodePhone
         * callbacks.
         */
        abstract void checkCodeLoginPhone(String phone);
    }
}
