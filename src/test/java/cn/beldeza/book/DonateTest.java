/*
 * Robolectric tests of the donation flows: the scan menu, scanning from the home screen to donate,
 * take or search, the code scanner returning its code to its caller, entering a book by hand with
 * a photo and an amount, and the screens that list and confirm donation codes. Scans are simulated
 * by passing a code string to QRCodeView.scan, and each next screen is picked up with
 * StartTest.next. Tests that submit a donation first call logIn, which writes the user and the
 * logged-in flag into AppPrefs before any screen is built. The submit paths check those values
 * when the button is pressed.
 */
package cn.beldeza.book;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldeza.book.module.activity.BookDetail.BookDetailActivity;
import cn.beldeza.book.module.activity.CheckDonateInfoActivity;
import cn.beldeza.book.module.activity.ConfirmDonateInfoActivity;
import cn.beldeza.book.module.activity.DonateNoOneActivity;
import cn.beldeza.book.module.activity.DonateScanActivity;
import cn.beldeza.book.module.activity.DonationDetailActivity;
import cn.beldeza.book.module.activity.HandInput.HandInputActivity;
import cn.beldeza.book.module.activity.MenuSacan.MenuScanActivity;
import cn.beldeza.book.module.activity.MyDonateCodeActivity;
import cn.beldeza.book.module.activity.Scan2ScanActivity;
import cn.beldeza.book.module.activity.ScanActivity;
import cn.beldeza.book.module.activity.TakeBookActivity;
import cn.beldeza.book.module.activity.main.MainActivity;
import cn.beldeza.book.module.bean.User;
import cn.beldeza.book.utils.AppPrefs;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static cn.beldeza.book.StacksTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DonateTest extends AppTest {

    /** Stores the seeded user as the app stores a login. */
    static void logIn() {
        // Storing the user is not enough on its own: aRefusedDonationStaysOnTheForm clears only
        // the logged-in flag, and the submit is then refused.
        User user = new User();
        user.setId("10001");
        user.setPhone("13800000001");
        user.setName("读者");
        user.setSex("男");
        AppPrefs.setUser(user);
        AppPrefs.setLogined(true);
    }

    static <T extends Activity> T open(Class<T> screen) {
        // Builds the screen with no intent extras and runs it to the resumed state. Screens that
        // need extras are built with an explicit Intent instead.
        return Robolectric.buildActivity(screen).setup().get();
    }

    static void clickRow(Activity screen, int list, int row) throws Exception {
        RecyclerView rv = screen.findViewById(list);
        // A row only gets a view holder once its data has arrived and a layout pass has bound it,
        // so the wait keeps the click from landing on a null holder.
        waitFor(() -> rv.findViewHolderForAdapterPosition(row) != null);
        rv.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void scanMenuLeadsToScannerHandInputAndCodes() throws Exception {
        // Grants the camera permission up front so the scan screens find it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MenuScanActivity menu = open(MenuScanActivity.class);
        menu.findViewById(R.id.btn_scan).performClick();
        ScanActivity scan = StartTest.next(menu, ScanActivity.class);
        // ScanActivity in turn starts Scan2ScanActivity, so the chain is checked in two steps.
        StartTest.next(scan, Scan2ScanActivity.class);
        menu.findViewById(R.id.btn_hand).performClick();
        StartTest.next(menu, HandInputActivity.class);
        menu.findViewById(R.id.btn_donate_code).performClick();
        StartTest.next(menu, MyDonateCodeActivity.class);
        // The home button starts the main screen and finishes the menu.
        menu.findViewById(R.id.btn_book_home).performClick();
        StartTest.next(menu, MainActivity.class);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void scanningFromHomeDonatesTakesOrSearches() throws Exception {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        HandInputActivity.instance = null; // the flow begins at the scanner
        MainActivity main = open(MainActivity.class);
        // Row 0 of the home menu is the scan entry.
        clickRow(main, R.id.rvMenu, 0);
        Scan2ScanActivity scanner = StartTest.next(main, Scan2ScanActivity.class);
        // In the scanner's default mode, a scanned ISBN opens the donation detail with an amount
        // of 1.
        QRCodeView.scan("9787536692930");
        DonationDetailActivity detail = StartTest.next(scanner, DonationDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_book_name).equals("三体"));
        assertEquals("9787536692930", text(detail, R.id.tv_book_isbn));
        assertEquals("1", text(detail, R.id.tv_book_amount));
        detail.findViewById(R.id.btn_confirm_donate).performClick();
        ConfirmDonateInfoActivity confirm = StartTest.next(detail, ConfirmDonateInfoActivity.class);
        waitFor(() -> text(confirm, R.id.tv_book_name).equals("三体"));
        // The confirm screen shows the publisher and publication date that the server holds for
        // this ISBN.
        assertEquals("重庆出版社", text(confirm, R.id.tv_publish_house));
        assertEquals("2008-01-01", text(confirm, R.id.tv_publish_time));

        // A fresh scanner is opened for each mode. After the search button, the next scan opens
        // the book detail with the code as isbn.
        scanner = open(Scan2ScanActivity.class);
        scanner.findViewById(R.id.bt_search_book).performClick();
        QRCodeView.scan("9787020002207");
        assertEquals("9787020002207", StartTest.next(scanner, BookDetailActivity.class).getIntent().getStringExtra("isbn"));

        scanner = open(Scan2ScanActivity.class);
        // After the take button, the scanned code goes to the take-book screen as
        // scan_return_code.
        scanner.findViewById(R.id.bt_take_book).performClick();
        QRCodeView.scan("CAB-0001");
        assertEquals("CAB-0001", StartTest.next(scanner, TakeBookActivity.class).getIntent().getStringExtra("scan_return_code"));
    }

    @Test
    public void theCodeScannerHandsItsCodeBackToItsCaller() throws Exception {
        // With type 1 the scanner finishes with result code 10007 and returns the code under
        // scan_return_code. With type 2 it returns RESULT_OK and the code under lib_card. In both
        // cases one scan finishes the scanner.
        Intent courier = new Intent(RuntimeEnvironment.getApplication(), DonateScanActivity.class).putExtra("type", 1);
        DonateScanActivity scanner = Robolectric.buildActivity(DonateScanActivity.class, courier).setup().get();
        QRCodeView.scan("SF1234567890");
        waitFor(scanner::isFinishing);
        assertEquals(10007, shadowOf(scanner).getResultCode());
        assertEquals("SF1234567890", shadowOf(scanner).getResultIntent().getStringExtra("scan_return_code"));

        Intent card = new Intent(RuntimeEnvironment.getApplication(), DonateScanActivity.class).putExtra("type", 2);
        scanner = Robolectric.buildActivity(DonateScanActivity.class, card).setup().get();
        QRCodeView.scan("0531000123");
        waitFor(scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("0531000123", shadowOf(scanner).getResultIntent().getStringExtra("lib_card"));
    }

    @Test
    public void handInputWithPhotoIsRecordedAndOpensTheDetail() throws Exception {
        logIn();
        HandInputActivity hand = open(HandInputActivity.class);
        hand.findViewById(R.id.iv_book_pic).performClick();
        // Tapping the picture starts a picker; the test keeps that intent so it can answer it with
        // receiveResult.
        Intent picker = shadowOf(hand).getNextStartedActivity();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 30x40 PNG is written to the cache directory, so the screen has a file it can
            // decode at the returned path.
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The drawables are compared by identity, so the wait ends as soon as the screen sets any
        // new drawable from the photo.
        Object before = ((ImageView) hand.findViewById(R.id.iv_book_pic)).getDrawable();
        shadowOf(hand).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("CAMEAR_PATH", photo.getPath()));
        waitFor(() -> ((ImageView) hand.findViewById(R.id.iv_book_pic)).getDrawable() != before);

        ((EditText) hand.findViewById(R.id.edt_book_name)).setText("围城");
        ((EditText) hand.findViewById(R.id.edt_book_author)).setText("钱钟书");
        ((EditText) hand.findViewById(R.id.edt_book_isbn)).setText("9787020024759");
        // The amount starts at 1, and btn_add raises it to 2.
        hand.findViewById(R.id.btn_add).performClick();
        assertEquals("2", ((EditText) hand.findViewById(R.id.edt_amount)).getText().toString());
        hand.findViewById(R.id.btn_affirm).performClick();
        DonationDetailActivity detail = StartTest.next(hand, DonationDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_book_name).equals("围城"));
        assertEquals("2", text(detail, R.id.tv_book_amount));
        // The detail's ISBN field shows the scan_return_code extra it was started with.
        assertEquals(detail.getIntent().getStringExtra("scan_return_code"), text(detail, R.id.tv_book_isbn));

        HandInputActivity next = open(HandInputActivity.class); // a new form counts from 1 again
        next.findViewById(R.id.btn_add).performClick();
        assertEquals("2", ((EditText) next.findViewById(R.id.edt_amount)).getText().toString());
    }

    @Test
    public void aRefusedDonationStaysOnTheForm() throws Exception {
        logIn();
        HandInputActivity hand = open(HandInputActivity.class);
        hand.findViewById(R.id.btn_affirm).performClick(); // no title
        settle();
        // getNextStartedActivity returns null when nothing was started, so the form stayed open.
        assertNull(shadowOf(hand).getNextStartedActivity());

        AppPrefs.setLogined(false);
        ((EditText) hand.findViewById(R.id.edt_book_name)).setText("围城");
        hand.findViewById(R.id.btn_affirm).performClick(); // donor "-1"
        settle();
        assertNull(shadowOf(hand).getNextStartedActivity());

        hand.findViewById(R.id.btn_del).performClick(); // the amount stays at least 1
        // Pressing minus at an amount of 1 shows this toast instead of lowering it.
        assertEquals("不能小于一", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownDonationShowsNoBookAndConfirmsAsSeveral() throws Exception {
        // book_detail is the books area's; an unknown code is refused there, so the layout stays empty.
        logIn();
        // A code the server has no book for, with an amount of 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DonationDetailActivity.class)
                .putExtra("scan_return_code", "0000000000000").putExtra("donate_num", 1);
        DonationDetailActivity detail = Robolectric.buildActivity(DonationDetailActivity.class, intent).setup().get();
        settle();
        // The name field stays as the layout left it, empty.
        assertEquals("", ((TextView) detail.findViewById(R.id.tv_book_name)).getText().toString());
        // With no book found, confirming starts the several-codes screen and finishes the detail.
        detail.findViewById(R.id.btn_confirm_donate).performClick();
        StartTest.next(detail, DonateNoOneActivity.class);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void severalCodesListedAndBackToHandInput() throws Exception {
        DonateNoOneActivity codes = open(DonateNoOneActivity.class);
        RecyclerView rv = codes.findViewById(R.id.rv_donate_code);
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        // Ten codes are listed, and row 0 shows the first seeded code.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("12333330", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_donate_coed)).getText().toString());
        // The back row starts the hand-input form rather than only finishing.
        codes.findViewById(R.id.llBack).performClick();
        StartTest.next(codes, HandInputActivity.class);
    }

    @Test
    public void oneBookByHandIsConfirmedWithItsCodeAndOffersToDonateAgain() throws Exception {
        logIn();
        HandInputActivity hand = open(HandInputActivity.class);
        ((EditText) hand.findViewById(R.id.edt_book_name)).setText("小王子");
        ((EditText) hand.findViewById(R.id.edt_book_isbn)).setText("9787532734030");
        hand.findViewById(R.id.btn_affirm).performClick();
        DonationDetailActivity detail = StartTest.next(hand, DonationDetailActivity.class);
        // The generated code is kept so the test can check that the confirm screen shows the same
        // one.
        String code = detail.getIntent().getStringExtra("scan_return_code");
        waitFor(() -> text(detail, R.id.tv_book_name).equals("小王子"));
        detail.findViewById(R.id.btn_confirm_donate).performClick();
        ConfirmDonateInfoActivity confirm = StartTest.next(detail, ConfirmDonateInfoActivity.class);
        waitFor(() -> text(confirm, R.id.tv_donate_coed).equals(code));
        assertEquals("上海译文出版社", text(confirm, R.id.tv_publish_house));
        // Reaching the confirm screen also finishes the hand-input form, so donating again starts
        // a fresh form.
        assertTrue(hand.isFinishing());
        confirm.findViewById(R.id.btn_donate_again).performClick();
        StartTest.next(confirm, HandInputActivity.class);
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void myDonationCodesOpenTheDonationCheck() throws Exception {
        MyDonateCodeActivity mine = open(MyDonateCodeActivity.class);
        // Row 1 opens the donation check, and its confirm button finishes that screen.
        clickRow(mine, R.id.rv_donate_code, 1);
        CheckDonateInfoActivity check = StartTest.next(mine, CheckDonateInfoActivity.class);
        check.findViewById(R.id.btn_confirm).performClick();
        assertTrue(check.isFinishing());
    }
}
