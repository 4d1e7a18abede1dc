/*
 * Robolectric tests that walk the library-card screens: the card list, binding and unbinding a
 * card, the bind-result screen, applying for a card and its order states, and the web checkout
 * page with its JavaScript pay bridge. Most tests first call login, which writes the user and the
 * checked city into AppPrefs, so it must run before the activity is built. The static helpers read
 * list rows through their BaseQuickAdapter data, wait until a row's view is laid out, and fetch
 * views from the latest popup window. A result from a child screen is handed back by hand with
 * receiveResult, and the test then checks how the list changed.
 */
package cn.beldeza.book;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import cn.beldeza.book.gsonbean.LibCardBean;
import cn.beldeza.book.module.activity.BookDetail.BookDetailActivity;
import cn.beldeza.book.module.activity.CheckOutLibCardActivity;
import cn.beldeza.book.module.activity.LibCardBind.LibCardBindActivity;
import cn.beldeza.book.module.activity.LibCardBindStateActivity;
import cn.beldeza.book.module.activity.LibCardDetailActivity;
import cn.beldeza.book.module.activity.LibCardHandle.LibCardHandleActivity;
import cn.beldeza.book.module.activity.LibCardHandleState.LibCardHandleStateActivity;
import cn.beldeza.book.module.activity.LibCardOrderDetailActivity;
import cn.beldeza.book.module.activity.MyLibCard.MyLibCardActivity;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.City;
import cn.beldeza.book.module.bean.User;
import cn.beldeza.book.utils.AppConfig;
import cn.beldeza.book.utils.AppPrefs;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Relies on waitFor and settle from AppTest so that server answers reach the screens before the
 * assertions run.
 */
public class CardsTest extends AppTest {

    /** Stores the seeded user's login and the checked city (Jinan) as the app does. */
    static void login(String phone) {
        User user = new User();
        // The id 10001 is the value the checkout test expects in the page URL's user_id parameter,
        // so changing it breaks that assertion.
        user.setId("10001");
        user.setPhone(phone);
        user.setName("读者");
        AppPrefs.setUser(user);
        AppPrefs.setLogined(true);
        // The checked city decides what the screens offer: with code 3701 the bind screen shows
        // 济南市图书馆 and the apply spinner lists two libraries.
        City city = new City();
        city.setCity("济南市");
        city.setCode("3701");
        AppPrefs.setCurCheckedCity(city);
    }

    static List<?> rows(Activity a, int listId) {
        // Reads the adapter's backing data rather than laid-out views, so it sees rows that are
        // scrolled off screen too. It throws NullPointerException while the list has no adapter,
        // and ClassCastException if the adapter is not a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(listId)).getAdapter()).getData();
    }

    /** The view of the given row, once the list has laid it out. */
    static View row(Activity a, int listId, int position, int viewId) throws Exception {
        RecyclerView list = a.findViewById(listId);
        // Scrolling first lets the RecyclerView bind the row, because getViewByPosition returns
        // null until it is bound.
        list.scrollToPosition(position);
        View[] view = new View[1];
        // A lambda cannot assign a local variable, so each attempt is stored in the one-element
        // array and waitFor repeats the lookup until it is non-null.
        waitFor(() -> (view[0] = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getViewByPosition(list, position, viewId)) != null);
        return view[0];
    }

    static int cardIndex(Activity a, String cardNo) {
        List<?> cards = rows(a, R.id.rlv_lib_card);
        // Scans card_no from the first row. It returns -1 when no row matches, and the tests use
        // that both for "not loaded yet" (waiting for >= 0) and for "card removed".
        for (int i = 0; i < cards.size(); i++) {
            if (((LibCardBean.DataBean.ItemListBean) cards.get(i)).card_no.equals(cardNo)) {
                return i;
            }
        }
        return -1;
    }

    static View popup(int id) {
        // Takes the most recent PopupWindow recorded by the application shadow and asserts it is
        // showing, so a popup that was already dismissed fails the test instead of handing out its
        // views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        // Any EditText passes the TextView cast; a view of another type throws ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void myCardsListsTheBoundCardsAndOfALibraryWithoutOneShowsEmpty() throws Exception {
        login("13800000001");
        MyLibCardActivity cards = Robolectric.buildActivity(MyLibCardActivity.class).setup().get();
        // Waits for the server answer to fill the list before the row index is looked up.
        waitFor(() -> cardIndex(cards, "JN0100001") >= 0);
        View card = row(cards, R.id.rlv_lib_card, cardIndex(cards, "JN0100001"), R.id.ll_lib_card);
        assertEquals("济南市图书馆", ((TextView) card.findViewById(R.id.tv_lib_name)).getText().toString());
        // 正常 is the state text expected for this seeded card.
        assertEquals("正常", ((TextView) card.findViewById(R.id.tv_lib_card_overdue)).getText().toString());

        // The lib_no extra JN02 is expected to leave the list empty, so the card list is filtered
        // by the library it is given.
        MyLibCardActivity ofJn02 = Robolectric.buildActivity(MyLibCardActivity.class,
                new android.content.Intent().putExtra("lib_no", "JN02")).setup().get();
        waitFor(() -> ofJn02.findViewById(R.id.ll_card_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void bindingACardOfTheChosenLibraryPutsItFirstInMyCards() throws Exception {
        login("13800000001");
        MyLibCardActivity cards = Robolectric.buildActivity(MyLibCardActivity.class).setup().get();
        waitFor(() -> cardIndex(cards, "JN0100001") >= 0);
        // The bind screen opened from the list arrives with the library and card type already
        // filled in from the checked city.
        cards.findViewById(R.id.btn_bind_lib_card).performClick();
        LibCardBindActivity bind = StartTest.next(cards, LibCardBindActivity.class);
        waitFor(() -> text(bind, R.id.tv_lib).equals("济南市图书馆"));
        assertEquals("普通借阅证", text(bind, R.id.tv_lib_type));

        type(bind, R.id.edt_lib_card_num, "JN0100002");
        type(bind, R.id.edt_lib_card_pwd, "246810");
        type(bind, R.id.edt_id_card, "370102199001010011");
        type(bind, R.id.edt_name, "读者");
        bind.findViewById(R.id.btn_bind_lib_card).performClick();
        waitFor(bind::isFinishing);
        // receiveResult hands the finished bind screen's result intent to the card list, as
        // onActivityResult would, and the list must then put the new card at index 0.
        shadowOf(cards).receiveResult(bind.getIntent(), Activity.RESULT_OK, shadowOf(bind).getResultIntent());
        assertEquals(0, cardIndex(cards, "JN0100002"));
        // The row's card_name differs from the type shown on the form (普通借阅证), so the name shown
        // comes from the list data and not from the form.
        assertEquals("少儿借阅证", ((LibCardBean.DataBean.ItemListBean) rows(cards, R.id.rlv_lib_card).get(0)).card_name);
    }

    @Test
    public void bindingIsRefusedForAWrongPasswordAMissingHolderAndABoundCard() throws Exception {
        login("13800000001");
        LibCardBindActivity bind = Robolectric.buildActivity(LibCardBindActivity.class).setup().get();
        waitFor(() -> text(bind, R.id.tv_lib).equals("济南市图书馆"));
        type(bind, R.id.edt_lib_card_num, "JN0100001");
        type(bind, R.id.edt_lib_card_pwd, "000000");
        type(bind, R.id.edt_id_card, "370102199001010011");
        type(bind, R.id.edt_name, "读者");
        bind.findViewById(R.id.btn_bind_lib_card).performClick();
        waitFor(() -> "借阅证密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // With the right password, the holder name is still checked against the card.
        type(bind, R.id.edt_lib_card_pwd, "123456");
        type(bind, R.id.edt_name, "别人");
        bind.findViewById(R.id.btn_bind_lib_card).performClick();
        waitFor(() -> "姓名或身份证号与借阅证不符".equals(ShadowToast.getTextOfLatestToast()));

        // an empty holder name is refused by the app itself, which sends nothing
        type(bind, R.id.edt_name, "");
        bind.findViewById(R.id.btn_bind_lib_card).performClick();
        settle();
        assertEquals("", ShadowToast.getTextOfLatestToast());

        // JN0100001 is already bound to this login, as the first test shows, so the server refuses
        // it and the bind screen stays open.
        type(bind, R.id.edt_name, "读者");
        bind.findViewById(R.id.btn_bind_lib_card).performClick();
        waitFor(() -> "该借阅证已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
    }

    @Test
    public void theBindResultOpensASuggestedBookAndLeadsToMyCards() throws Exception {
        login("13800000001");
        LibCardBindStateActivity result = Robolectric.buildActivity(LibCardBindStateActivity.class).setup().get();
        // nothing hands this screen the bound card's books: the test hands it one
        result.loadProbablyBooks(Collections.singletonList(new Book("9787506365437", "活着", "", 1)));
        // The row helper reads the adapter, so the test waits until the list has one.
        waitFor(() -> ((RecyclerView) result.findViewById(R.id.rvProbablyBook)).getAdapter() != null);
        row(result, R.id.rvProbablyBook, 0, R.id.ll_book_item).performClick();
        BookDetailActivity detail = StartTest.next(result, BookDetailActivity.class);
        // The detail screen loads its title asynchronously, and the test compares it with the book
        // name held in the suggestion list's data.
        waitFor(() -> text(detail, R.id.tvBookName).equals(((Book) rows(result, R.id.rvProbablyBook).get(0)).getBookName()));
        // The my-cards button starts the card list and also finishes the result screen.
        result.findViewById(R.id.btn_bind_success_my_card).performClick();
        StartTest.next(result, MyLibCardActivity.class);
        assertTrue(result.isFinishing());
    }

    @Test
    public void aCardsDetailUnbindsItAndMyCardsDropsIt() throws Exception {
        login("13800000001");
        AppConfig.pageTurnAnim = true; // as the app starts: not choosing a card for an order
        MyLibCardActivity cards = Robolectric.buildActivity(MyLibCardActivity.class).setup().get();
        waitFor(() -> cardIndex(cards, "JN0100003") >= 0);
        // JN0100003 is the seeded card whose detail shows the state 已过期.
        row(cards, R.id.rlv_lib_card, cardIndex(cards, "JN0100003"), R.id.ll_lib_card).performClick();
        LibCardDetailActivity detail = StartTest.next(cards, LibCardDetailActivity.class);
        assertEquals("JN0100003", text(detail, R.id.tv_lib_card_num));
        assertEquals("已过期", text(detail, R.id.tv_lib_card_normal));

        detail.findViewById(R.id.tv_unbind).performClick();
        // Unbinding asks for confirmation in a dialog. bt_ok sends the request, and the detail
        // then finishes with a result that makes the list drop the card (cardIndex returns -1).
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        waitFor(detail::isFinishing);
        shadowOf(cards).receiveResult(detail.getIntent(), Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertEquals(-1, cardIndex(cards, "JN0100003"));
    }

    @Test
    public void applyingForACardListsTheCitysLibrariesAndItsPaymentIsRefusedWithoutAnOrder() throws Exception {
        login("13800000001");
        LibCardHandleActivity apply = Robolectric.buildActivity(LibCardHandleActivity.class).setup().get();
        Spinner libs = apply.findViewById(R.id.spLib);
        // The spinner fills once the server answers with the checked city's libraries, which are
        // two for code 3701.
        waitFor(() -> libs.getAdapter().getCount() == 2);
        assertEquals("济南市图书馆", libs.getAdapter().getItem(0));

        // Submitting opens a pay popup. Choosing alipay and confirming sends a payment with no
        // order number, and the refusal is shown as a code:message toast.
        apply.findViewById(R.id.btnSubmit).performClick();
        popup(R.id.ll_alipay).performClick();
        popup(R.id.btn_pay_ok).performClick();
        waitFor(() -> "3006:订单号不能为空".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theApplicationStateListOpensAnOrderDetailThatLeadsBackToApplying() throws Exception {
        LibCardHandleStateActivity states = Robolectric.buildActivity(LibCardHandleStateActivity.class).setup().get();
        // The list is asserted as soon as setup returns, with no login and no waiting, and it must
        // hold ten rows.
        assertEquals(10, rows(states, R.id.rlv_lib_card_state).size());
        row(states, R.id.rlv_lib_card_state, 0, R.id.ll_lib_card_handle_state_item).performClick();
        LibCardOrderDetailActivity order = StartTest.next(states, LibCardOrderDetailActivity.class);
        // The edit button on an order detail leads back to the apply screen.
        order.findViewById(R.id.btn_edit).performClick();
        StartTest.next(order, LibCardHandleActivity.class);
    }

    @Test
    public void theCheckOutPageOpensTheUsersCardPageAndItsPaymentStaysUnpaid() throws Exception {
        login("13800000001");
        CheckOutLibCardActivity page = Robolectric.buildActivity(CheckOutLibCardActivity.class).setup().get();
        WebView web = page.findViewById(R.id.wv_lib_card);
        // The page URL must end with the logged-in user's id after the percent-encoded route.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("card_order%2Fcard%2Findex&user_id=10001"));

        // the page asks the app to pay a card order of 20 yuan (2000 fen)
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidWebView");
        // The bridge is the object registered under AndroidWebView; its method is found by
        // reflection, and setAccessible lets the call go through even if the bridge class is not
        // public.
        Method pay = bridge.getClass().getMethod("androidJsPay", String.class, String.class);
        pay.setAccessible(true);
        Exception[] thrown = new Exception[1];
        Thread bridgeThread = new Thread(() -> { // the WebView calls the bridge on a thread of its own
            try {
                // The order number and the amount in fen are both passed as strings: 2000 fen must
                // show as ￥20.0 in the pay popup, which is 2000 / 100 printed as a decimal.
                pay.invoke(bridge, "C20260001", "2000");
            } catch (Exception e) {
                thrown[0] = e;
            }
        });
        bridgeThread.start();
        bridgeThread.join();
        // Any failure in the call, including one wrapped in InvocationTargetException, is kept in
        // thrown, so this assertion reports it.
        assertEquals(null, thrown[0]);
        // Lets the UI work that the bridge posted run before the popup is read.
        settle();
        assertEquals("￥20.0", ((TextView) popup(R.id.tv_price)).getText().toString());
        popup(R.id.btn_pay_ok).performClick();
        // In the test environment, confirming ends with the 用户取消 toast, so the order stays unpaid.
        waitFor(() -> "用户取消".equals(ShadowToast.getTextOfLatestToast()));

        page.findViewById(R.id.llBack).performClick();
        // The back row finishes the page; the client checks that follow still work on the same
        // WebView.
        assertTrue(page.isFinishing());

        // the card site's links load in the page; others, which must not reach the pay bridge, open in the browser
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A foreign link leaves the last loaded URL at the card page and starts an ACTION_VIEW
        // intent instead.
        client.shouldOverrideUrlLoading(web, "http://other.example/pay.html");
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("user_id=10001"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());
        // A link on the card site's host is loaded in the WebView itself, so it becomes the last
        // loaded URL.
        client.shouldOverrideUrlLoading(web, "http://wxsite.portal.example/index.php?r=card_order%2Fcard%2Fbuy");
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("card%2Fbuy"));
    }
}
