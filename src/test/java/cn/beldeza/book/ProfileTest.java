/*
 * Drives the mine tab and the screens it leads to under Robolectric, checking what each screen
 * shows and which screen it starts next. logIn writes a User and the logged-in flag into AppPrefs,
 * so no test passes through the login screen. mineTab launches from the welcome screen and opens
 * the fourth tab. started reads which activity a screen opened. When a screen is opened for a
 * result, its result is fed back by hand with receiveResult, because Robolectric does not route a
 * finished activity's result to its caller. Clicks, typing and toast waits come from AccountTest,
 * and screen changes are followed with StartTest.next.
 */
package cn.beldeza.book;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.beldeza.book.module.activity.AboutActivity;
import cn.beldeza.book.module.activity.AlerNickNameActivity;
import cn.beldeza.book.module.activity.BorrowProtocolActivity;
import cn.beldeza.book.module.activity.EditProfileActivity;
import cn.beldeza.book.module.activity.FeedBackActivity;
import cn.beldeza.book.module.activity.LeadPageActivity;
import cn.beldeza.book.module.activity.QuestionActivity;
import cn.beldeza.book.module.activity.RechargeAgreementActivity;
import cn.beldeza.book.module.activity.SettingActivity;
import cn.beldeza.book.module.activity.SignatureActivity;
import cn.beldeza.book.module.activity.Login.LoginActivity;
import cn.beldeza.book.module.activity.Register.RegisterActivity;
import cn.beldeza.book.module.activity.Study.StudyActivity;
import cn.beldeza.book.module.activity.Welcom.WelcomActivity;
import cn.beldeza.book.module.activity.main.MainActivity;
import cn.beldeza.book.module.bean.User;
import cn.beldeza.book.utils.AppPrefs;

import java.io.File;
import java.io.FileOutputStream;

import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static cn.beldeza.book.AccountTest.click;
import static cn.beldeza.book.AccountTest.type;
import static cn.beldeza.book.AccountTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab, profile editing, settings and the help pages, against the server stand-in. */
public class ProfileTest extends AppTest {

    /** Starts the app from its launcher and opens the mine tab. */
    static MainActivity mineTab() throws Exception {
        // Both permissions are granted before the welcome screen is built, so the screens find
        // them already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        Activity screen = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        // The lead page appears only when AppPrefs reports a first entry. Either way the flow ends
        // on MainActivity, which StartTest.next then builds.
        if (AppPrefs.isFirstEnter()) {
            screen = StartTest.next(screen, LeadPageActivity.class);
            screen.findViewById(R.id.btnEnter).performClick();
        }
        MainActivity main = StartTest.next(screen, MainActivity.class);
        // Tab index 3 is the fourth tab. settle() runs before the screen is handed back.
        main.mTabLayout.getTabAt(3).select();
        settle();
        return main;
    }

    /**
     * The id must name a TextView. Any other view fails the cast, and an id not on the screen
     * gives a NullPointerException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Only id, phone and name are set on the stored User. Its other fields keep whatever User's
     * constructor leaves in them.
     */
    static void logIn(String id, String phone, String name) {
        User user = new User();
        user.setId(id);
        user.setPhone(phone);
        user.setName(name);
        AppPrefs.setUser(user);
        AppPrefs.setLogined(true);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call reports a later start.
     * The one-element array carries the intent out of the lambda.
     */
    static String started(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void mineTabShowsTheUserAndLeadsToItsScreens() throws Exception {
        // Logged out, the name field shows the login prompt and the study row leads to
        // LoginActivity instead of the study.
        MainActivity guest = mineTab();
        assertEquals("点击登录", text(guest, R.id.tv_username));
        click(guest, R.id.ll_my_study);
        assertEquals(LoginActivity.class.getName(), started(guest));

        // After logIn, a freshly built mine tab shows the stored name, and the study, user header
        // and settings rows each open their own screen.
        logIn("10001", "13800000001", "读者");
        MainActivity main = mineTab();
        assertEquals("读者", text(main, R.id.tv_username));
        click(main, R.id.ll_my_study);
        assertEquals(StudyActivity.class.getName(), started(main));
        click(main, R.id.rl_user);
        assertEquals(EditProfileActivity.class.getName(), started(main));
        click(main, R.id.rl_setting);
        assertEquals(SettingActivity.class.getName(), started(main));
    }

    @Test
    public void editProfile() throws Exception {
        logIn("10005", "13800000005", "书友");
        MainActivity main = mineTab();
        click(main, R.id.rl_user);
        EditProfileActivity edit = StartTest.next(main, EditProfileActivity.class);

        click(edit, R.id.rl_nickname);
        // The request is peeked rather than taken, so StartTest.next can still consume the same
        // intent. The kept intent is what receiveResult matches the reply against.
        Intent asked = shadowOf(edit).peekNextStartedActivityForResult().intent;
        AlerNickNameActivity nick = StartTest.next(edit, AlerNickNameActivity.class);
        assertEquals("书友", text(nick, R.id.et_nickname));
        type(nick, R.id.et_nickname, "新书友");
        click(nick, R.id.btn_save);
        waitFor(nick::isFinishing);
        // Without this hand-off the edit screen would never see the nickname screen's result, and
        // tv_nickname would keep its old text.
        shadowOf(edit).receiveResult(asked, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("新书友", text(edit, R.id.tv_nickname));

        click(edit, R.id.rv_signature);
        asked = shadowOf(edit).peekNextStartedActivityForResult().intent;
        SignatureActivity signature = StartTest.next(edit, SignatureActivity.class);
        type(signature, R.id.et_signature, "爱读书");
        click(signature, R.id.btn_save);
        waitFor(signature::isFinishing);
        shadowOf(edit).receiveResult(asked, shadowOf(signature).getResultCode(), shadowOf(signature).getResultIntent());
        assertEquals("爱读书", text(edit, R.id.tv_signature));

        click(edit, R.id.rv_user_sex);
        // The sex choice opens in a popup window. Clicking its rv_famale row should turn the label
        // to 女.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_famale).performClick();
        waitFor(() -> "女".equals(text(edit, R.id.tv_user_sex)));

        click(edit, R.id.rv_address);
        View area = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = area.findViewById(R.id.rvAddr);
        // Each pass picks the first row of the level now shown. The list is measured and laid out
        // at a fixed 480x800 first, because its rows exist as children only after layout. Three
        // picks then OK should give a city text starting 山东省济南市.
        for (int level = 0; level < 3; level++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            list.getChildAt(0).performClick();
        }
        area.findViewById(R.id.tvOK).performClick();
        waitFor(() -> text(edit, R.id.tv_city).length() > 0);
        assertTrue(text(edit, R.id.tv_city).startsWith("山东省济南市"));

        click(edit, R.id.rl_user_pic);
        // The picker is started for a result. The test writes an 8x8 JPEG into the cache and
        // returns its path under the CAMEAR_PATH extra. The stored avatar changing to an address
        // under server().url() + "/files/" shows the photo was sent to the server.
        Intent picker = shadowOf(edit).peekNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), started(edit));
        File photo = new File(edit.getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("CAMEAR_PATH", photo.getPath()));
        waitFor(() -> AppPrefs.getUser().getAvator().startsWith(server().url() + "/files/"));
    }

    @Test
    public void settingsClearCacheCheckUpdateAndLogOut() throws Exception {
        logIn("10001", "13800000001", "读者");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(text(settings, R.id.tvVersionName).startsWith("V"));
        // A 2048-byte file in the cache dir gives the first clear something to remove. After it,
        // the size reads 0.0B and a second clear reports that there is no cache.
        try (FileOutputStream out = new FileOutputStream(new File(settings.getCacheDir(), "cached"))) {
            out.write(new byte[2048]);
        }
        click(settings, R.id.ll_clean_cookie);
        waitForToast("清除成功");
        assertEquals("0.0B", text(settings, R.id.tvCache));
        click(settings, R.id.ll_clean_cookie);
        waitForToast("没有缓存哦");

        click(settings, R.id.ll_version_beta); // asks the update address the code names; unreachable here
        // Log-out asks first. The dialog's OK clears the logged-in flag and finishes the settings
        // screen, and a new settings screen then answers another log-out with the
        // already-logged-out toast.
        click(settings, R.id.ll_log_out);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnOK).performClick();
        assertFalse(AppPrefs.isLogined());
        assertTrue(settings.isFinishing());
        click(Robolectric.buildActivity(SettingActivity.class).setup().get(), R.id.ll_log_out);
        waitForToast("已经退出登陆了");
    }

    @Test
    public void feedback() throws Exception {
        logIn("10001", "13800000001", "读者");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.ll_feed_back);
        FeedBackActivity feedback = StartTest.next(settings, FeedBackActivity.class);
        // Submitting before anything is typed is refused with a toast. With text and a contact way
        // filled in, the submit succeeds and closes the screen.
        click(feedback, R.id.btn_submit);
        waitForToast("您还没有填写任何意见");
        type(feedback, R.id.edtText, "希望多些少儿书");
        type(feedback, R.id.edt_contact_way, "13800000001");
        click(feedback, R.id.btn_submit);
        waitForToast("提交成功");
        assertTrue(feedback.isFinishing());

        // A brand-new feedback screen sending the same text gets the already-submitted toast, so
        // the test expects duplicates to be refused across screen instances.
        FeedBackActivity again = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        type(again, R.id.edtText, "希望多些少儿书");
        click(again, R.id.btn_submit);
        waitForToast("您已经提交过该意见了");
    }

    @Test
    public void aboutHelpAndAgreementPages() throws Exception {
        // No login happens here. Each page is checked only by a fragment of the URL its WebView
        // last loaded: about, agreement type 2 for the help page, any agreement for the register
        // rules, and agreement type 3 for recharge.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.ll_about_us);
        AboutActivity about = StartTest.next(settings, AboutActivity.class);
        assertTrue(shadowOf((WebView) about.findViewById(R.id.wvRoot)).getLastLoadedUrl().contains("about"));

        MainActivity main = mineTab();
        click(main, R.id.ll_question);
        QuestionActivity help = StartTest.next(main, QuestionActivity.class);
        assertTrue(shadowOf((WebView) help.findViewById(R.id.wvRoot)).getLastLoadedUrl().contains("agreement&type=2"));

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.tv_read_rule);
        BorrowProtocolActivity rules = StartTest.next(register, BorrowProtocolActivity.class);
        assertTrue(shadowOf((WebView) rules.findViewById(R.id.wvRoot)).getLastLoadedUrl().contains("agreement"));

        RechargeAgreementActivity recharge = Robolectric.buildActivity(RechargeAgreementActivity.class).setup().get();
        assertTrue(shadowOf((WebView) recharge.findViewById(R.id.wvRoot)).getLastLoadedUrl().contains("agreement&type=3"));
    }
}
