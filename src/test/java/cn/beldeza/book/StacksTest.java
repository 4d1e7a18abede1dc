/*
 * Exercises the shared book stacks. The stacks tab lists stacks nearest first, the map picks a
 * stack, a stack's books can be filtered by tag, and a free book can be reserved. The borrow
 * orders give a fetch code and can be cancelled and renewed, and the take-book screen handles
 * scanned codes. login marks user 10001 (or another) as logged in through AppPrefs, and the @After
 * method clears the flag. The row, tag and text helpers find views by their shown text and are
 * also used by StudyTest.
 */
package cn.beldeza.book;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.beldeza.book.gsonbean.SendAddrInfoskBean;
import cn.beldeza.book.module.activity.BookDetail.BookDetailActivity;
import cn.beldeza.book.module.activity.ShareStackBooks.ShareStackBooksActivity;
import cn.beldeza.book.module.activity.ShareStackBorrowRuleActivity;
import cn.beldeza.book.module.activity.TakeBookActivity;
import cn.beldeza.book.module.activity.TranspBorrow.TranspBorrowActivity;
import cn.beldeza.book.module.activity.TransparentStackMapSelActivity;
import cn.beldeza.book.module.activity.main.MainActivity;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.module.bean.User;
import cn.beldeza.book.utils.AppPrefs;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * RecyclerView creates child views only for rows that fit on screen, and row() searches children
 * only. The 1500dp height lets rows further down the list be found.
 */
@Config(qualifiers = "w360dp-h1500dp")
public class StacksTest extends AppTest {

    /**
     * Sets sex to 保密 and leaves the name unset, unlike ProfileTest.logIn.
     */
    static void login(String id, String phone) {
        User user = new User();
        user.setId(id);
        user.setPhone(phone);
        user.setSex("保密");
        AppPrefs.setUser(user);
        AppPrefs.setLogined(true);
    }

    /**
     * Runs after every test in this class and resets only the logged-in flag; the stored User
     * stays.
     */
    @After
    public void logout() {
        AppPrefs.setLogined(false);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window's decor view, so views outside the content layout are found too.
     */
    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The row of the list whose text view shows the text, or null. */
    static View row(RecyclerView list, int textId, String text) {
        // Only rows attached as children are checked, so a row scrolled out of view returns null
        // just like a missing one. contentEquals compares with the CharSequence directly.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null && text.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The main screen on the stacks tab, the located user logged in as the login screen does it. */
    private MainActivity stacksTab() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The stored location is cleared so that the wait below ends only after the tab has
        // located the user again.
        AppPrefs.setCurLocation(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabLayout.getTabAt(1).select();
        waitFor(() -> !AppPrefs.getCurLocation().getLatitude().isEmpty());
        // The login and MsgEvent 1003 come after the location is known. The list is awaited only
        // after both, so it holds what a logged-in user sees.
        login("10001", "13800000001");
        EventBus.getDefault().post(new MsgEvent(1003, null));
        RecyclerView stacks = main.findViewById(R.id.rvStack);
        waitFor(() -> stacks.getChildCount() > 0);
        return main;
    }

    @Test
    public void stacksTabListsTheCitysStacksNearestFirst() throws Exception {
        MainActivity main = stacksTab();
        RecyclerView stacks = main.findViewById(R.id.rvStack);
        // Three stacks in all. The first child is the nearest at 0.6km, and only that row shows
        // the nearest marker.
        assertEquals(3, stacks.getAdapter().getItemCount());
        View nearest = stacks.getChildAt(0);
        assertEquals("济南市图书馆书栈", text(nearest, R.id.tvBookStack));
        assertEquals("0.6km", text(nearest, R.id.tvBookStackDistance));
        assertEquals(View.VISIBLE, nearest.findViewById(R.id.tvBookStackMinDistance).getVisibility());
        assertEquals(View.GONE, stacks.getChildAt(1).findViewById(R.id.tvBookStackMinDistance).getVisibility());

        nearest.findViewById(R.id.rl_item).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareStackBooksActivity.class.getName(), open.getComponent().getClassName());
        // Tapping a stack opens its books screen, which receives the stack's id as point_id.
        assertEquals("P003", open.getStringExtra("point_id"));
    }

    @Test
    public void stacksOnTheMapOpenTheChosenStack() throws Exception {
        MainActivity main = stacksTab();
        main.findViewById(R.id.llChooseStack).performClick();
        TransparentStackMapSelActivity map = StartTest.next(main, TransparentStackMapSelActivity.class);
        // a tap on the second stack's marker, which the screen placed at the stack's place converted from Baidu's coordinates
        List<SendAddrInfoskBean.DataBean.ItemListBean> stacks = (List) map.getIntent().getSerializableExtra("transpBookStackList");
        CoordinateConverter converter = new CoordinateConverter().from(CoordinateConverter.CoordType.BAIDU);
        // LatLng takes latitude first, so y_location goes first and x_location second.
        converter.coord(new LatLng(stacks.get(1).y_location, stacks.get(1).x_location));
        // The stack panel stays hidden until a marker is tapped.
        assertEquals(View.GONE, map.findViewById(R.id.rlBookStack).getVisibility());
        Marker second = ((MapView) map.findViewById(R.id.mapRoot)).getMap().addMarker(new MarkerOptions().position(converter.convert()));
        // markerClickListener is a private field read by reflection. Renaming it makes
        // getDeclaredField throw NoSuchFieldException and fails this test.
        Field click = TransparentStackMapSelActivity.class.getDeclaredField("markerClickListener");
        click.setAccessible(true);
        ((AMap.OnMarkerClickListener) click.get(map)).onMarkerClick(second);
        assertEquals(View.VISIBLE, map.findViewById(R.id.rlBookStack).getVisibility());
        assertEquals(stacks.get(1).point_name, text(map, R.id.tvAddrSimple));

        // OK on the panel opens the books screen for the stack whose marker was tapped.
        map.findViewById(R.id.btnOK).performClick();
        Intent open = shadowOf(map).getNextStartedActivity();
        assertEquals(stacks.get(1).point_id, open.getStringExtra("point_id"));
    }

    @Test
    public void stackBooksAreFilteredByTag() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareStackBooksActivity.class)
                .putExtra("point_id", "P003").putExtra("point_name", "济南市图书馆书栈");
        ShareStackBooksActivity books = Robolectric.buildActivity(ShareStackBooksActivity.class, intent).setup().get();
        RecyclerView list = books.findViewById(R.id.rvStackBooks);
        ViewGroup tags = books.findViewById(R.id.tcvTags);
        // Waiting for more than one tag and for 三体 ensures the unfiltered list has loaded before a
        // filter is applied.
        waitFor(() -> tags.getChildCount() > 1 && row(list, R.id.tv_book_name, "三体") != null);
        // Tag labels carry the book count, as in 历史(1). The current-tag field shows only the name,
        // 历史.
        tag(tags, "历史(1)").performClick();
        waitFor(() -> row(list, R.id.tv_book_name, "三体") == null);
        assertEquals("历史", text(books, R.id.tvNowTag));
        assertEquals("万历十五年", text(list.getChildAt(0), R.id.tv_book_name));

        // The same intent is reused with only point_id swapped; point_name keeps the first stack's
        // name. P002 should show the empty view.
        intent.putExtra("point_id", "P002");
        ShareStackBooksActivity empty = Robolectric.buildActivity(ShareStackBooksActivity.class, intent).setup().get();
        waitFor(() -> empty.findViewById(R.id.llNoBook).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFreeStackBookIsReservedFromItsDetail() throws Exception {
        login("10001", "13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareStackBooksActivity.class)
                .putExtra("point_id", "P001").putExtra("point_name", "泉城广场书栈");
        ShareStackBooksActivity books = Robolectric.buildActivity(ShareStackBooksActivity.class, intent).setup().get();
        RecyclerView list = books.findViewById(R.id.rvStackBooks);
        waitFor(() -> row(list, R.id.tv_book_name, "红楼梦") != null);
        row(list, R.id.tv_book_name, "红楼梦").findViewById(R.id.iv_book_pic).performClick();
        // The intent is peeked so StartTest.next can still consume it. The copy is used later to
        // reopen the same book's detail.
        Intent open = shadowOf(books).peekNextStartedActivity();
        BookDetailActivity detail = StartTest.next(books, BookDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.btnReserve).isShown());
        assertEquals("红楼梦", text(detail, R.id.tvBookName));

        // Reserve asks for confirmation. OK starts the borrow-orders screen and finishes the
        // detail screen.
        detail.findViewById(R.id.btnReserve).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        StartTest.next(detail, TranspBorrowActivity.class);
        assertTrue(detail.isFinishing());
        // Reopened with the same intent, the detail shows the cancel-reserve block in place of the
        // reserve button, which proves the reservation was stored.
        BookDetailActivity again = Robolectric.buildActivity(BookDetailActivity.class, open).setup().get();
        waitFor(() -> again.findViewById(R.id.llCancelReserve).isShown());
    }

    /** The tag of the tag cloud that shows the text. */
    static View tag(ViewGroup tags, String text) {
        // The match is exact and includes any count suffix, so "历史" alone does not find "历史(1)". A
        // missing tag throws AssertionError instead of returning null, so a lookup alone works as
        // an assertion.
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (text(tags.getChildAt(i), R.id.tvTag).equals(text)) {
                return tags.getChildAt(i);
            }
        }
        throw new AssertionError("no tag " + text);
    }

    @Test
    public void stackOrdersFetchCodeCancelAndRenew() throws Exception {
        login("10001", "13800000001");
        TranspBorrowActivity borrow = Robolectric.buildActivity(TranspBorrowActivity.class).setup().get();
        // Tab 0 holds orders still to be fetched. Their rows hide the date and offer a fetch-code
        // button whose dialog shows a six-digit code.
        RecyclerView waiting = orders(borrow, 0);
        waitFor(() -> row(waiting, R.id.tv_my_borrow_name, "百年孤独") != null);
        assertFalse(row(waiting, R.id.tv_my_borrow_name, "百年孤独").findViewById(R.id.tv_book_date).isShown());
        row(waiting, R.id.tv_my_borrow_name, "百年孤独").findViewById(R.id.btn_footer_take_num).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_take_num).matches("\\d{6}"));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();

        // Cancelling goes through a confirmation dialog. The row then leaves the list.
        row(waiting, R.id.tv_my_borrow_name, "百年孤独").findViewById(R.id.btn_cancel_borrow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        waitFor(() -> row(waiting, R.id.tv_my_borrow_name, "百年孤独") == null);

        ((ViewPager) borrow.findViewById(R.id.vpMain)).setCurrentItem(1);
        // Tab 1 holds borrowed books. Their rows show a due date and a visible renew button.
        RecyclerView borrowed = orders(borrow, 1);
        waitFor(() -> row(borrowed, R.id.tv_my_borrow_name, "万历十五年") != null);
        View renew = row(borrowed, R.id.tv_my_borrow_name, "万历十五年").findViewById(R.id.btn_book_renew);
        assertEquals(View.VISIBLE, renew.getVisibility());
        assertTrue(row(borrowed, R.id.tv_my_borrow_name, "万历十五年").findViewById(R.id.tv_book_date).isShown());
        renew.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        // After a confirmed renewal a toast reports it, and the row's renewed marker turns
        // visible.
        waitFor(() -> "已续借".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> row(borrowed, R.id.tv_my_borrow_name, "万历十五年").findViewById(R.id.tv_book_renewed).getVisibility() == View.VISIBLE);

        // Android rebuilds the tabs when it recreates the screen, after a rotation say
        RecyclerView restored = orders(Robolectric.buildActivity(TranspBorrowActivity.class).setup().recreate().get(), 1);
        waitFor(() -> row(restored, R.id.tv_my_borrow_name, "万历十五年") != null);
    }

    /** The order list of the borrow screen's tab. */
    private static RecyclerView orders(TranspBorrowActivity borrow, int tab) throws Exception {
        // The fragment manager's list is treated as being in tab order. The wait ends once it
        // holds a fragment at that index whose view exists, because getView() is null until the
        // fragment creates its view.
        final Fragment[] page = new Fragment[1];
        waitFor(() -> (page[0] = borrow.getSupportFragmentManager().getFragments().size() > tab
                ? borrow.getSupportFragmentManager().getFragments().get(tab) : null) != null && page[0].getView() != null);
        return page[0].getView().findViewById(R.id.rcvShareStackOrderList);
    }

    @Test
    public void stackMenuOpensTheBorrowingRules() throws Exception {
        MainActivity main = stacksTab();
        main.findViewById(R.id.llMore).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.llRule).performClick();
        ShareStackBorrowRuleActivity rules = StartTest.next(main, ShareStackBorrowRuleActivity.class);
        assertTrue(shadowOf((WebView) rules.findViewById(R.id.wvRoot)).getLastLoadedUrl().contains("agreement"));
    }

    /**
     * The scan tests build codes by putting TOKEN followed directly by the stack id P003 into the
     * token parameter.
     */
    private static final String TOKEN = "c5d7e9f1a3b5c7d9e1f3a5b7c9d1e3f5";

    /**
     * The scanned text reaches the take-book screen only as the scan_return_code extra.
     */
    private static TakeBookActivity scan(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakeBookActivity.class).putExtra("scan_return_code", code);
        return Robolectric.buildActivity(TakeBookActivity.class, intent).setup().get();
    }

    @Test
    public void takingBooksAtAStackBorrowsTheUsersReservedBooks() throws Exception {
        login("10001", "13800000001");
        // With type=1 the scan ends with the finish button shown and no error panel.
        TakeBookActivity take = scan("https://bookapp.example/take?token=" + TOKEN + "P003&type=1");
        waitFor(() -> take.findViewById(R.id.btn_take_finish).isShown());
        assertEquals(View.GONE, take.findViewById(R.id.llErr).getVisibility());

        // A second scan of the same stack, this time without the type parameter, ends in the error
        // panel with the no-books message.
        TakeBookActivity again = scan("https://bookapp.example/take?token=" + TOKEN + "P003");
        waitFor(() -> again.findViewById(R.id.llErr).getVisibility() == View.VISIBLE);
        assertEquals("此书栈还没有您的书籍，稍后试试吧", text(again, R.id.tvErrInfo));
    }

    @Test
    public void takingBooksRefusesABadCode() throws Exception {
        login("10001", "13800000001");
        // A code without a token is refused during setup; the assertion runs with no wait.
        TakeBookActivity notOurs = scan("https://bookapp.example/take?q=1");
        assertEquals("请扫描正确的二维码", text(notOurs, R.id.tvErrInfo));

        // Replacing every c in TOKEN with d yields a token the screen rejects as invalid, and only
        // after a wait.
        TakeBookActivity forged = scan("https://bookapp.example/take?token=" + TOKEN.replace('c', 'd') + "P003&type=1");
        waitFor(() -> forged.findViewById(R.id.llErr).getVisibility() == View.VISIBLE);
        assertEquals("二维码无效", text(forged, R.id.tvErrInfo));
    }
}
