/*
 * Declares the registration presenter's steps (phone check, register, password check) and a view
 * that only adds a success callback to StateView.
 */
package cn.beldeza.book.module.activity.Register;

import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.StateView;

public interface RegisterContract {
    abstract class RegisterPresenter  extends BasePresenter<RegisterView>{
        abstract void checkPhone(String phone);
        abstract void register(String phone, String password, String vcode, String name);
        abstract boolean checkPassword(String password, String password2);
    }

    interface RegisterView extends StateView {
        void onRegisterSuccess();
    }
}
