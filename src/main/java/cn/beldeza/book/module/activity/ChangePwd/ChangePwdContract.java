/*
 * Declares the two sides of the password change verification screen: a presenter that sends and
 * checks a code for a phone number, and a view that supplies the typed code, reveals the code
 * entry area and closes itself.
 */
package cn.beldeza.book.module.activity.ChangePwd;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;

public interface ChangePwdContract {

    /**
     * P接口
     */
    abstract class ChangePwdContractPresenter extends BasePresenter<ChangePwdContractView> {
        /**
         * 发送验证码
         */
        abstract void sendCode(String phone);

        /**
         * Takes the code from the view's getCode and checks it for the given phone.
         */
        abstract void verifyCode(String phone);
    }

    /**
     * V接口
     */
    interface ChangePwdContractView extends StateView {
        /**
         * 获取输入的验证码
         */
        String getCode();

        void showCodeArea();

        void closePage();


    }
}
