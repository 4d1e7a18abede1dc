/*
 * Drives the login, registration, password reset, password change and phone binding screens under
 * Robolectric, against the book server that AppTest starts once for the whole JVM. Each test types
 * into fields and clicks through click(), which idles the main looper so the next click is taken.
 * It then polls with waitFor until a toast, a finishing screen or the server's stored verification
 * code shows the outcome. An account change is mostly proven by a fresh password login through
 * login(). Because the server lives across tests, each registration uses a phone number of its
 * own.
 */
package cn.beldeza.book;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import cn.beldeza.book.module.activity.AffirmPwdActivity;
import cn.beldeza.book.module.activity.EditProfileActivity;
import cn.beldeza.book.module.activity.ForgetToNewPwdActivity;
import cn.beldeza.book.module.activity.LoginByCheckCodeActivity;
import cn.beldeza.book.module.activity.RegisterByCheckCodeActivity;
import cn.beldeza.book.module.activity.BindPhone.BindPhoneActivity;
import cn.beldeza.book.module.activity.ChangePwd.ChangePwdActivity;
import cn.beldeza.book.module.activity.ForgetPwd.ForgetPwdActivity;
import cn.beldeza.book.module.activity.Login.LoginActivity;
import cn.beldeza.book.module.activity.Register.RegisterActivity;
import cn.beldeza.book.module.activity.main.MainActivity;
import cn.beldeza.book.module.bean.User;
import cn.beldeza.book.utils.AppPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in, registering, passwords and phone binding against the server stand-in. Its seeded users
 * 13800000001 (10001) and 13800000005 (10005) both have the password "reader123".
 */
public class AccountTest extends AppTest {

    /**
     * setText goes through the EditText's text watchers just as typing would, so screens that
     * check input on change react to it.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks and runs what the click posts (Butter Knife takes the next click only then). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // idle() runs only what is due now on the paused main looper, and delayed posts stay
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitForToast(String text) throws Exception {
        // Only the latest toast is compared, so a matching toast left over from an earlier step
        // would satisfy the wait at once. For that reason each step waits on a different text.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The code that the stand-in sent to the phone (its SMS), once it is there. */
    static String code(String phone) throws Exception {
        // The code is stored by the server when the send request reaches it on another thread, so
        // the method polls for it. The second read returns whatever code is stored now, which is
        // the newest if a later send replaced it.
        waitFor(() -> server().verifyCode(phone) != null);
        return server().verifyCode(phone);
    }

    static LoginActivity login(String phone, String password) throws Exception {
        // setup() takes the screen through create, start and resume, so its views exist before
        // anything is typed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_user_phone, phone);
        type(login, R.id.et_user_pwd, password);
        // Returns without waiting. Callers wait for a toast or for the screen to finish
        // themselves.
        click(login, R.id.bt_login);
        return login;
    }

    @Test
    public void logInByPassword() throws Exception {
        LoginActivity login = login("13800000001", "reader123");
        // A successful login finishes the login screen, and AppPrefs then holds seed user 10001
        // with its name and sex.
        waitFor(login::isFinishing);
        assertTrue(AppPrefs.isLogined());
        assertEquals("10001", AppPrefs.getUser().getId());
        assertEquals("读者", AppPrefs.getUser().getName());
        assertEquals("女", AppPrefs.getUser().getSex());
    }

    @Test
    public void passwordLoginRefusesWrongPasswordUnknownPhoneAndEmptyFields() throws Exception {
        LoginActivity login = login("13800000001", "wrong-password");
        waitForToast("密码错误");
        type(login, R.id.et_user_phone, "13700000000");
        // The screen marks this number, which the server doesn't know, with its error icon. The
        // test waits for that before clicking.
        waitFor(() -> login.findViewById(R.id.im_login_phone_error).getVisibility() == View.VISIBLE);
        click(login, R.id.bt_login);
        waitForToast("用户不存在");
        // With the password emptied, a third and different toast is expected.
        type(login, R.id.et_user_pwd, "");
        click(login, R.id.bt_login);
        waitForToast("信息有误");
        // None of the three attempts logs in or closes the screen.
        assertFalse(login.isFinishing());
        assertFalse(AppPrefs.isLogined());
    }

    @Test
    public void logInBySmsCodeFromTheMineTab() throws Exception {
        // Starts from the main screen's mine tab, whose user row opens the login screen.
        MainActivity main = ProfileTest.mineTab();
        click(main, R.id.rl_user);
        LoginActivity login = StartTest.next(main, LoginActivity.class);
        click(login, R.id.bt_login_by_code);
        type(login, R.id.edt_code_login_phone, "13800000001");
        // The right-mark icon must show for the seed number before the send button is clicked.
        waitFor(() -> login.findViewById(R.id.im_code_login_right).getVisibility() == View.VISIBLE);
        click(login, R.id.btn_send_heck_code);
        // The code from the login screen's own send, kept so the test can later prove it is
        // refused.
        String first = code("13800000001");
        LoginByCheckCodeActivity byCode = StartTest.next(login, LoginByCheckCodeActivity.class);
        // the screen sends a code of its own as it opens, in place of the first one
        waitFor(() -> !first.equals(server().verifyCode("13800000001")));
        // The replaced first code must now fail, giving the toast checked next.
        type(byCode, R.id.et_code, first);
        click(byCode, R.id.bt_login);
        waitForToast("1 : 验证码错误");
        // code() now returns the newer code that the code screen sent.
        type(byCode, R.id.et_code, code("13800000001"));
        click(byCode, R.id.bt_login);
        waitFor(byCode::isFinishing);
        // Success closes both the code screen and the login screen behind it, and the mine tab
        // then shows the user's name.
        assertTrue(login.isFinishing());
        assertEquals("读者", ProfileTest.text(main, R.id.tv_username));
    }

    @Test
    public void codeLoginOfAnUnknownPhoneRegistersIt() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.bt_login_by_code);
        type(login, R.id.edt_code_login_phone, "13900000004");
        // Typing an unknown number is enough to get the not-registered toast, before any code is
        // sent.
        waitForToast("手机号未注册过!");
        click(login, R.id.btn_send_heck_code);
        String first = code("13900000004");
        RegisterByCheckCodeActivity register = StartTest.next(login, RegisterByCheckCodeActivity.class);
        // As with code login, the register-by-code screen sends a fresh code as it opens, so the
        // test waits for the stored code to change.
        waitFor(() -> !first.equals(server().verifyCode("13900000004")));
        type(register, R.id.et_code, code("13900000004"));
        type(register, R.id.et_pwd, "abc123");
        type(register, R.id.et_affirm_pwd, "abc123");
        click(register, R.id.bt_finish);
        waitFor(register::isFinishing);
        // login() runs once, before waitFor. The method reference is bound to that login screen,
        // so the wait ends when the new number and password log in.
        waitFor(login("13900000004", "abc123")::isFinishing);
    }

    @Test
    public void register() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.ed_phone, "13800000001");
        click(register, R.id.bt_send);
        // An already registered number is refused when the send button is clicked.
        waitForToast("该手机号已经注册");
        Thread.sleep(1100); // the send button takes one click a second
        type(register, R.id.ed_phone, "13900000002");
        click(register, R.id.bt_send);
        // The second send succeeds, and the server now holds a code for the new number.
        waitForToast("发送成功");
        String code = code("13900000002");
        type(register, R.id.et_pwd, "abc123");
        type(register, R.id.et_affirm_pwd, "abc124");
        click(register, R.id.bt_finish);
        // Mismatched passwords are caught before the code is checked.
        waitForToast("输入的密码不一致");
        type(register, R.id.et_affirm_pwd, "abc123");
        // Appending a digit makes the code one character longer, so it can never equal the real
        // one.
        type(register, R.id.et_code, code + "9");
        click(register, R.id.bt_finish);
        waitForToast("验证码错误");
        type(register, R.id.et_code, code);
        click(register, R.id.bt_finish);
        waitFor(register::isFinishing);
        waitFor(login("13900000002", "abc123")::isFinishing);
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        // The controller is kept so the same screen can later be paused, stopped and brought back.
        ActivityController<ForgetPwdActivity> screen = Robolectric.buildActivity(ForgetPwdActivity.class).setup();
        ForgetPwdActivity forget = screen.get();
        type(forget, R.id.et_phone, "13800000005");
        waitFor(() -> forget.findViewById(R.id.img_phone_right).getVisibility() == View.VISIBLE);
        click(forget, R.id.bt_send);
        waitForToast("发送成功..");
        // the user reads the code in another app and comes back to the same screen
        screen.pause().stop();
        // Leaving for another app must not finish the screen, or the code typed afterwards would
        // have no screen to go into.
        assertFalse(forget.isFinishing());
        screen.restart().resume();
        // The code is read only after the screen is back in front.
        String code = code("13800000005");
        type(forget, R.id.et_code, code + "9");
        click(forget, R.id.bt_next);
        waitForToast("1:验证码错误");
        type(forget, R.id.et_code, code);
        click(forget, R.id.bt_next);
        ForgetToNewPwdActivity reset = StartTest.next(forget, ForgetToNewPwdActivity.class);
        click(reset, R.id.bt_compl); // no password yet
        // An empty password gets the minimum-length toast, and the screen stays open.
        waitForToast("密码长度不能少于6位!");
        assertFalse(reset.isFinishing());
        type(reset, R.id.et_pwd, "forgot789");
        type(reset, R.id.et_affirm_pwd, "forgot789");
        click(reset, R.id.bt_compl);
        waitFor(reset::isFinishing);
        // Logging in with the new password proves the reset reached the server.
        waitFor(login("13800000005", "forgot789")::isFinishing);
    }

    @Test
    public void changePasswordFromTheProfile() throws Exception {
        // The seed user with id 10005 is logged in directly through AppPrefs rather than through
        // the login screen, with only its id and phone set.
        User user = new User();
        user.setId("10005");
        user.setPhone("13800000005");
        AppPrefs.setUser(user);
        AppPrefs.setLogined(true);
        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        click(profile, R.id.rv_user_pwd);
        ChangePwdActivity change = StartTest.next(profile, ChangePwdActivity.class);
        // Waits for the ll_text block to show before trying an empty code.
        waitFor(() -> change.findViewById(R.id.ll_text).getVisibility() == View.VISIBLE);
        click(change, R.id.bt_next);
        // The expected text is read from the string resource, so it follows whatever wording the
        // app defines.
        waitForToast(change.getString(R.string.txt_change_pwd_code_empty));
        type(change, R.id.et_code, code("13800000005"));
        click(change, R.id.bt_next);
        AffirmPwdActivity affirm = StartTest.next(change, AffirmPwdActivity.class);
        // Moving on finishes the code screen, so going back from the new password screen leads to
        // the profile.
        assertTrue(change.isFinishing());
        type(affirm, R.id.et_pwd, "changed123");
        type(affirm, R.id.et_affirm_pwd, "changed123");
        click(affirm, R.id.bt_compl);
        waitFor(affirm::isFinishing);
        waitFor(login("13800000005", "changed123")::isFinishing);
    }

    /** The mine tab sends a user without a phone (a first third-party sign-in) on to bind one. */
    @Test
    public void thirdPartySignInThenBindPhone() throws Exception {
        // The property gives the third-party account that the WeChat sign-in reports here: a
        // platform, an id and a nickname. The nickname is what the mine tab is asserted to show
        // below.
        System.setProperty("sharesdk.account", "Wechat wx-2001 微信书友");
        MainActivity main = ProfileTest.mineTab();
        main.findViewById(R.id.rl_user).performClick();
        LoginActivity login = StartTest.next(main, LoginActivity.class);
        click(login, R.id.tvWechat);
        // The bind screen is started from the main screen, while the login screen finishes.
        BindPhoneActivity bind = StartTest.next(main, BindPhoneActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("微信书友", ProfileTest.text(main, R.id.tv_username));
        // The signed-in user has an empty phone, which is the state that sends the mine tab on to
        // binding.
        assertEquals("", AppPrefs.getUser().getPhone());

        type(bind, R.id.ed_phone, "13900000003");
        click(bind, R.id.bt_send);
        String code = code("13900000003");
        type(bind, R.id.et_code, code + "9");
        type(bind, R.id.et_pwd, "abc123");
        type(bind, R.id.et_affirm_pwd, "abc124");
        click(bind, R.id.bt_finish);
        // With both the code and the confirmation wrong, the password mismatch is reported first.
        // The code error only comes once the passwords agree.
        waitForToast("输入的密码不一致");
        type(bind, R.id.et_affirm_pwd, "abc123");
        click(bind, R.id.bt_finish);
        waitForToast("验证码错误");
        type(bind, R.id.et_code, code);
        click(bind, R.id.bt_finish);
        waitFor(bind::isFinishing);
        // Binding writes the new phone into the stored user.
        assertEquals("13900000003", AppPrefs.getUser().getPhone());
        // The property is cleared so that later sign-ins in the same JVM don't get this account.
        System.clearProperty("sharesdk.account");
        waitFor(login("13900000003", "abc123")::isFinishing);
    }
}
