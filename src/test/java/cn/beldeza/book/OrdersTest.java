/*
 * Exercises borrow orders, their logistics and detail, the my-borrowing tabs and returns by
 * courier, driving the app's screens on the seeded orders of user 10001, who is put into AppPrefs
 * before each test without a server login. Every row lookup goes through row, which finds an item
 * in a fragment's own list by a predicate and takes the view at the same position from the
 * BaseQuickAdapter, so a fragment's list and its adapter's positions must stay in step. ordersTab
 * and history wait until their tabs have data and then settle so the lists bind before anything is
 * read. shown searches every window, popups included, because fees and waybills appear outside the
 * activity's own view tree. The very tall screen configuration gives each list room to lay out its
 * rows at once.
 */
package cn.beldeza.book;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.beldeza.book.gsonbean.DoorHistoryOrder;
import cn.beldeza.book.module.activity.BorrowOrder.BorrowOrderActivity;
import cn.beldeza.book.module.activity.BorrowOrderDetail.BorrowOrderDetailActivity;
import cn.beldeza.book.module.activity.DonateScanActivity;
import cn.beldeza.book.module.activity.DoorOrderDdetail.DoorOrderDetailActivity;
import cn.beldeza.book.module.activity.LogisticInfo.LogisticInfoActivity;
import cn.beldeza.book.module.activity.LogisticsInformationActivity;
import cn.beldeza.book.module.activity.MyBorrow.MyBorrowActivity;
import cn.beldeza.book.module.activity.TakeBookDoor.TakeBookDoorActivity;
import cn.beldeza.book.module.activity.TakeBookDoorOrder.TakeBookDoorOrderActivity;
import cn.beldeza.book.module.activity.TakeDoorHistoryOrder.TakeDoorHistoryOrderActivity;
import cn.beldeza.book.module.bean.Area;
import cn.beldeza.book.module.bean.City;
import cn.beldeza.book.module.bean.Order;
import cn.beldeza.book.module.bean.Province;
import cn.beldeza.book.module.bean.ProvinceList;
import cn.beldeza.book.module.bean.User;
import cn.beldeza.book.module.fragment.BorrowOrder.BorrowOrderFragment;
import cn.beldeza.book.module.fragment.DoorHistoryOrder.DoorHistoryFragment;
import cn.beldeza.book.module.fragment.MyBorrow.BorrowSuccessFragment;
import cn.beldeza.book.utils.AppPrefs;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Borrow orders, logistics, my borrowing and returns by courier, on the seeded orders of user 10001. */
@Config(qualifiers = "w480dp-h4000dp")
public class OrdersTest extends AppTest {

    @Before
    public void logIn() {
        // Only the user and the logged-in flag are stored; the id is 10001, the user whose orders
        // the seed holds.
        User user = new User();
        user.setId("10001");
        user.setPhone("13800000001");
        AppPrefs.setUser(user);
        AppPrefs.setLogined(true);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The view with the id in the first row of the list whose item is wanted, or null. */
    private static <T> View row(View root, int list, List<T> items, Predicate<T> wanted, int id) {
        // Index i in items is taken as the adapter position, so items must be the very list the
        // adapter shows; only the first matching item counts, and null comes back when none
        // matches.
        RecyclerView rv = root.findViewById(list);
        for (int i = 0; i < items.size(); i++) {
            if (wanted.test(items.get(i))) {
                return ((BaseQuickAdapter) rv.getAdapter()).getViewByPosition(rv, i, id);
            }
        }
        return null;
    }

    /** The borrow-order tab, once the server has answered. */
    private static BorrowOrderFragment ordersTab(BorrowOrderActivity activity, int tab) throws Exception {
        ((ViewPager) activity.findViewById(R.id.vpMain)).setCurrentItem(tab);
        // The fragment manager's list is taken to be in tab order, so index tab is the fragment on
        // that page.
        BorrowOrderFragment f = (BorrowOrderFragment) activity.getSupportFragmentManager().getFragments().get(tab);
        // Waiting for orders and then settling lets the rows bind; before that getViewByPosition
        // has no row to return.
        waitFor(() -> f.getOrders().size() > 0);
        settle();
        return f;
    }

    private static View orderRow(BorrowOrderFragment f, String orderId, int id) {
        return row(f.getView(), R.id.rvBorrowOrder, f.getOrders(), o -> o.getId().equals(orderId), id);
    }

    private static View borrowRow(BorrowSuccessFragment f, String bookId, int id) {
        return row(f.getView(), R.id.rv_borrow, f.getBorrowList(), b -> b.book_id.equals(bookId), id);
    }

    private static DoorHistoryFragment returnsTab(TakeDoorHistoryOrderActivity history, int tab) {
        // Tabs 0 and 1 are fetched by their place in the fragment manager's list.
        return (DoorHistoryFragment) history.getSupportFragmentManager().getFragments().get(tab);
    }

    private static View returnRow(TakeDoorHistoryOrderActivity history, int tab, String orderId, int id) {
        DoorHistoryFragment f = returnsTab(history, tab);
        return row(f.getView(), R.id.rv_borrow, f.getOrders(), o -> o.order_id.equals(orderId), id);
    }

    /** The return history, opened by the given screen or on its own, once both tabs have loaded. */
    private static TakeDoorHistoryOrderActivity history(Activity from) throws Exception {
        // Given a screen, the history is the activity that screen started; with null it is built
        // and set up directly.
        TakeDoorHistoryOrderActivity history = from != null ? StartTest.next(from, TakeDoorHistoryOrderActivity.class)
                : Robolectric.buildActivity(TakeDoorHistoryOrderActivity.class).setup().get();
        for (int tab = 0; tab < 2; tab++) {
            DoorHistoryFragment f = returnsTab(history, tab);
            // A tab counts as loaded once it has orders or shows its empty view, so a tab with
            // nothing to show does not hold up the wait.
            waitFor(() -> f.getOrders().size() > 0 || f.getView().findViewById(R.id.ll_no_order).isShown());
        }
        settle();
        return history;
    }

    /** The text view with the id in a window that is showing (popups included), or null. */
    @SuppressWarnings("unchecked")
    private static TextView shown(int id) throws Exception {
        // WindowManagerGlobal's private mViews list holds the root view of each window, popups
        // among them, which an activity's own findViewById cannot reach.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        for (View v : (List<View>) views.get(global.getMethod("getInstance").invoke(null))) {
            // Only windows that are showing count, and the first one holding the id wins.
            if (v.isShown() && v.findViewById(id) != null) {
                return v.findViewById(id);
            }
        }
        return null;
    }

    @Test
    public void borrowOrdersAreListedByStatus() throws Exception {
        BorrowOrderActivity activity = Robolectric.buildActivity(BorrowOrderActivity.class).setup().get();
        BorrowOrderFragment all = ordersTab(activity, 0);
        assertEquals("济南市图书馆", text(orderRow(all, "B1003", R.id.tv_title_lib)));
        // The amount carries two leading spaces before the count in brackets.
        assertEquals("  (2)本", text(orderRow(all, "B1003", R.id.tv_title_amount)));
        assertEquals("待收件", text(orderRow(all, "B1003", R.id.tv_order_state)));
        assertEquals(View.VISIBLE, orderRow(all, "B1001", R.id.btn_footer_pay).getVisibility());

        BorrowOrderFragment handling = ordersTab(activity, 1);
        for (Order o : handling.getOrders()) {
            // Integer division by 2 gives 0 only for states -1, 0 and 1, so this tab must hold
            // nothing from state 2 up; state 3, say, gives 1 and fails.
            assertEquals(0, o.getState() / 2);
        }
        assertEquals("待确认", text(orderRow(handling, "B1002", R.id.tv_order_state)));
    }

    @Test
    public void cancellingAndDeletingOrdersChangesTheList() throws Exception {
        BorrowOrderFragment all = ordersTab(Robolectric.buildActivity(BorrowOrderActivity.class).setup().get(), 0);
        // Cancelling asks for confirmation; afterwards the order stays in the list with its state
        // turned to 订单关闭.
        orderRow(all, "B1002", R.id.btn_footer_cancel_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        waitFor(() -> "订单关闭".equals(text(orderRow(all, "B1002", R.id.tv_order_state))));
        // Deleting, by contrast, removes the row, so orderRow finds no item and returns null.
        orderRow(all, "B1005", R.id.btn_footer_del_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        waitFor(() -> orderRow(all, "B1005", R.id.tv_order_state) == null);

        // A new screen reloads from the server, showing both changes were kept there.
        BorrowOrderFragment again = ordersTab(Robolectric.buildActivity(BorrowOrderActivity.class).setup().get(), 0);
        assertEquals("订单关闭", text(orderRow(again, "B1002", R.id.tv_order_state)));
        assertNull(orderRow(again, "B1005", R.id.tv_order_state));
    }

    @Test
    public void orderLogisticsOpenTheTrackingScreen() throws Exception {
        BorrowOrderActivity activity = Robolectric.buildActivity(BorrowOrderActivity.class).setup().get();
        orderRow(ordersTab(activity, 0), "B1003", R.id.btn_footer_logistics).performClick();
        // The logistics button on B1003 opens the tracking screen, filled with the carrier, the
        // waybill number and three tracking entries.
        LogisticInfoActivity info = StartTest.next(activity, LogisticInfoActivity.class);
        assertEquals("顺丰速运", text(info.findViewById(R.id.tvLogCompany)));
        assertEquals("SF1000000003", text(info.findViewById(R.id.tvLogNO)));
        RecyclerView rv = info.findViewById(R.id.rvLogisticInfo);
        assertEquals(3, rv.getAdapter().getItemCount());
        // Rows must be bound before getViewByPosition can return the first entry's text view.
        settle();
        assertEquals("快递员正在派送，请保持电话畅通", text(((BaseQuickAdapter) rv.getAdapter()).getViewByPosition(rv, 0, R.id.tvInfo)));
    }

    @Test
    public void orderDetailShowsTheServersOrder() throws Exception {
        BorrowOrderActivity activity = Robolectric.buildActivity(BorrowOrderActivity.class).setup().get();
        orderRow(ordersTab(activity, 0), "B1003", R.id.ll_borrow_order_title).performClick();
        BorrowOrderDetailActivity detail = StartTest.next(activity, BorrowOrderDetailActivity.class);
        // Both fields are waited on, as they fill in only after the server answers.
        waitFor(() -> text(detail.findViewById(R.id.tv_dispatching_address)).equals("快递员正在派送，请保持电话畅通"));
        waitFor(() -> text(detail.findViewById(R.id.tv_receiver_name)).equals("读者"));
        assertEquals("山东省济南市历下区泉城路1号", text(detail.findViewById(R.id.tv_delivery_address)));
        assertEquals("（2本）", text(detail.findViewById(R.id.tv_title_amount)));
        assertEquals("送书上门", text(detail.findViewById(R.id.tv_send_way)));
    }

    @Test
    public void myBorrowingRenewsAndReturnsBooks() throws Exception {
        MyBorrowActivity activity = Robolectric.buildActivity(MyBorrowActivity.class).setup().get();
        // Fragment 0 holds the books still out and fragment 1 those returned; both must load
        // before any row is read.
        BorrowSuccessFragment borrowed = (BorrowSuccessFragment) activity.getSupportFragmentManager().getFragments().get(0);
        BorrowSuccessFragment returned = (BorrowSuccessFragment) activity.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> borrowed.getBorrowList().size() > 0 && returned.getBorrowList().size() > 0);
        settle();
        assertEquals("济南市图书馆", text(borrowRow(borrowed, "BK01", R.id.tv_my_borrow_lib)));
        assertEquals("还书成功", text(borrowRow(returned, "BK05", R.id.tv_book_status)));

        // Renewing BK01 through the confirm dialog marks it 已续借, moves its due date to 02/19 and
        // hides its renew button, so it cannot be renewed again from this row.
        borrowRow(borrowed, "BK01", R.id.btn_book_renew).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        waitFor(() -> "已续借".equals(text(borrowRow(borrowed, "BK01", R.id.tv_book_status))));
        assertEquals("02/19\t到期", text(borrowRow(borrowed, "BK01", R.id.tv_book_date)));
        assertEquals(View.GONE, borrowRow(borrowed, "BK01", R.id.btn_book_renew).getVisibility());

        // Returning BK02 to the library needs no confirmation; its status turns to 还书受理.
        borrowRow(borrowed, "BK02", R.id.btn_book_back_lib).performClick();
        waitFor(() -> "还书受理".equals(text(borrowRow(borrowed, "BK02", R.id.tv_book_status))));
        // a copy already on its way back by courier cannot be returned at the library
        borrowRow(borrowed, "BK04", R.id.btn_book_back_lib).performClick();
        waitFor(() -> "还书失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the return button is still shown for BK04.
        assertEquals(View.VISIBLE, borrowRow(borrowed, "BK04", R.id.btn_book_back_lib).getVisibility());

        // Android rebuilds the tabs when it recreates the screen, after a rotation say
        MyBorrowActivity again = Robolectric.buildActivity(MyBorrowActivity.class).setup().recreate().get();
        // The rebuilt second tab must again hold the returned books, with BK05's status intact.
        BorrowSuccessFragment restored = (BorrowSuccessFragment) again.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> restored.getBorrowList().size() > 0);
        settle();
        assertEquals("还书成功", text(borrowRow(restored, "BK05", R.id.tv_book_status)));
    }

    @Test
    public void booksAreSentBackByCourierOnce() throws Exception {
        // A single province, holding city 3701 and area 370102 with status 1, is stored as the
        // whole area list before the door screen is built.
        Area area = new Area();
        area.code = "370102";
        area.status = 1;
        City city = new City();
        city.code = "3701";
        city.areaList = new ArrayList<>(Collections.singletonList(area));
        Province province = new Province();
        province.cityList = Collections.singletonList(city);
        ProvinceList provinces = new ProvinceList();
        provinces.setProvinceList(Collections.singletonList(province));
        AppPrefs.setAllProvince(provinces);

        TakeBookDoorActivity door = Robolectric.buildActivity(TakeBookDoorActivity.class).setup().get();
        ExpandableListView books = door.findViewById(R.id.elvBooks);
        waitFor(() -> books.getExpandableListAdapter().getGroupCount() > 0);
        settle();
        // Only laid-out children are searched; the flat position passed on adds the first visible
        // position to the child index, so with 0 first visible and the match at child 3, position
        // 3 is clicked.
        for (int i = 0; i < books.getChildCount(); i++) {
            TextView name = books.getChildAt(i).findViewById(R.id.tvBookName);
            if (name != null && "万历十五年".equals(text(name))) {
                books.performItemClick(books.getChildAt(i), i + books.getFirstVisiblePosition(), 0);
            }
        }
        assertEquals("1", text(door.findViewById(R.id.tvCheckedNum)));

        // the first submission asks for the fee; the same book a second time is refused
        for (int tv : new int[]{R.id.tvPrice, R.id.tv_remain}) {
            // Each pass submits from the same door screen and follows it to a new order screen,
            // which must show the fee, the stored address and the contact.
            door.findViewById(R.id.btnSubmit).performClick();
            TakeBookDoorOrderActivity order = StartTest.next(door, TakeBookDoorOrderActivity.class);
            waitFor(() -> text(order.findViewById(R.id.tvFootMoney)).equals(" ￥10.0"));
            assertEquals("山东省济南市历下区泉城路1号", text(order.findViewById(R.id.tvAddr)));
            assertEquals("读者", text(order.findViewById(R.id.tvContact)));
            assertFalse(order.findViewById(R.id.btnSubmit).isEnabled()); // not before agreeing
            // Agreeing enables submit; the answer shows in a popup found through shown: the fee on
            // the first pass, the refusal text on the second.
            order.findViewById(R.id.llAgree).performClick();
            order.findViewById(R.id.btnSubmit).performClick();
            waitFor(() -> shown(tv) != null);
        }
        // Both popups are still showing after the loop, so each can be read here.
        assertEquals("￥10.0", text(shown(R.id.tvPrice)));
        assertEquals("\t\t订单中有图书已经提交过了，请勿重复提交。您可以取消之前的订单后再提交。", text(shown(R.id.tv_remain)));

        door.findViewById(R.id.btn_history_order).performClick();
        TakeDoorHistoryOrderActivity history = history(door);
        // Counting orders whose first book is the submitted title proves only one order exists for
        // it: the second submission made none.
        int sent = 0;
        for (DoorHistoryOrder.DataBean.ItemListBean o : returnsTab(history, 0).getOrders()) {
            if (o.books.get(0).book_name.equals("万历十五年")) {
                sent++;
                assertEquals("待付款", text(returnRow(history, 0, o.order_id, R.id.tv_order_state)));
            }
        }
        assertEquals(1, sent);
    }

    @Test
    public void returnHistoryCancelsRemovesAndShowsTheWaybill() throws Exception {
        // Built on its own, the history loads both tabs from the server.
        TakeDoorHistoryOrderActivity history = history(null);
        assertEquals("运输中", text(returnRow(history, 0, "R2003", R.id.tv_order_state)));
        // The waybill button shows a popup with the receiving library's name and phone.
        returnRow(history, 0, "R2002", R.id.btn_waybill_order).performClick();
        assertEquals("历城区图书馆流通部", text(shown(R.id.tv_waybill_name)));
        assertEquals("0531-88160002", text(shown(R.id.tv_waybill_phone)));

        // Cancelling R2001 asks for confirmation and removes it from tab 0; deleting R2004 from
        // tab 1 needs none.
        returnRow(history, 0, "R2001", R.id.btn_footer_cancel_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        waitFor(() -> returnRow(history, 0, "R2001", R.id.tv_order_state) == null);
        returnRow(history, 1, "R2004", R.id.btn_footer_del_order).performClick();
        waitFor(() -> returnRow(history, 1, "R2004", R.id.tv_order_state) == null);

        // A new history reloads both tabs, so both removals are seen to have been kept on the
        // server.
        TakeDoorHistoryOrderActivity again = history(null);
        assertNull(returnRow(again, 0, "R2001", R.id.tv_order_state));
        assertNull(returnRow(again, 1, "R2004", R.id.tv_order_state));
    }

    @Test
    public void returnOrderDetailShowsTheOrderAndItsTracking() throws Exception {
        TakeDoorHistoryOrderActivity history = history(null);
        // Tapping an order's title opens its detail, whose tracking text appears only after the
        // server answers.
        returnRow(history, 0, "R2003", R.id.ll_borrow_order_title).performClick();
        DoorOrderDetailActivity detail = StartTest.next(history, DoorOrderDetailActivity.class);
        waitFor(() -> text(detail.findViewById(R.id.tv_logistics_text)).equals("快件到达青岛转运中心"));
        assertEquals("运输中", text(detail.findViewById(R.id.tv_borrow_order_state)));
        assertEquals("YT2000000003", text(detail.findViewById(R.id.tv_logistics_no)));
        assertEquals("山东省青岛市市南区香港中路8号", text(detail.findViewById(R.id.tv_delivery_address)));
        RecyclerView books = detail.findViewById(R.id.rv_order);
        // The first book row carries that book's own status, apart from the order's.
        assertEquals("还书受理成功", text(((BaseQuickAdapter) books.getAdapter()).getViewByPosition(books, 0, R.id.tvBookStatus)));
    }

    @Test
    public void aCouriersWaybillNumberIsChecked() throws Exception {
        TakeDoorHistoryOrderActivity history = history(null);
        // R2005 opens the screen for entering the courier's waybill number.
        returnRow(history, 0, "R2005", R.id.btn_logistic_information).performClick();
        LogisticsInformationActivity waybill = StartTest.next(history, LogisticsInformationActivity.class);
        EditText number = waybill.findViewById(R.id.edt_logistics_num);
        // An empty number and XX12345678 are both refused, leaving the screen open.
        for (String wrong : new String[]{"", "XX12345678"}) {
            number.setText(wrong);
            waybill.findViewById(R.id.btn_ok).performClick();
            settle();
            assertFalse(waybill.isFinishing());
        }
        // the number is scanned from the parcel
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        waybill.findViewById(R.id.ll_scan).performClick();
        // taken off the started list, so that next() below waits for the tracking screen
        Intent scan = shadowOf(waybill).getNextStartedActivity();
        assertEquals(DonateScanActivity.class.getName(), scan.getComponent().getClassName());
        // The scan result arrives with result code 10007 and the number in scan_return_code in
        // lower case; the tracking screen later shows it as SF1234567890, in upper case.
        shadowOf(waybill).receiveResult(scan, 10007, new Intent().putExtra("scan_return_code", "sf1234567890"));
        settle();
        waybill.findViewById(R.id.btn_ok).performClick();
        // A number that passes the check closes the screen.
        waitFor(waybill::isFinishing);

        // the history hears of it and shows the courier's tracking
        LogisticInfoActivity tracking = StartTest.next(history, LogisticInfoActivity.class);
        assertEquals("顺丰速运", text(tracking.findViewById(R.id.tvLogCompany)));
        assertEquals("SF1234567890", text(tracking.findViewById(R.id.tvLogNO)));
        assertEquals("运输中", text(returnRow(history, 0, "R2005", R.id.tv_order_state)));
    }
}
