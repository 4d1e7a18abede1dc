/*
 * Exercises the bag tab, order confirmation and payment, delivery choice, and the address, contact
 * and pick-up point screens under Robolectric, against the book server AppTest starts. The @Before
 * step stores a logged-in seed user, Jinan as the current location and the Shandong region tree in
 * AppPrefs, so screens open as they would after login and start-up. The helpers read the bag's
 * expandable list and lay out RecyclerView rows so their views exist. They also find adapter items
 * by predicate, follow started screens, and hand results back through receiveResult. Several tests
 * open ConfirmOrderActivity directly with a one-book bag built by confirm().
 */
package cn.beldeza.book;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.beldeza.book.gsonbean.SendAddrInfoskBean.DataBean.ItemListBean;
import cn.beldeza.book.module.activity.AddAddrActivity;
import cn.beldeza.book.module.activity.AddrMng.AddrMngActivity;
import cn.beldeza.book.module.activity.ApplyStackActivity;
import cn.beldeza.book.module.activity.BagOrderSuccessActivity;
import cn.beldeza.book.module.activity.BookDetail.BookDetailActivity;
import cn.beldeza.book.module.activity.BookStackMapSelActivity;
import cn.beldeza.book.module.activity.BookStackMng.BookStackMngActivity;
import cn.beldeza.book.module.activity.BorrowOrder.BorrowOrderActivity;
import cn.beldeza.book.module.activity.BorrowOrderDetail.BorrowOrderDetailActivity;
import cn.beldeza.book.module.activity.ConfirmOrder.ConfirmOrderActivity;
import cn.beldeza.book.module.activity.DeliveryType.DeliveryTypeActivity;
import cn.beldeza.book.module.activity.LinkMan.LinkManActivity;
import cn.beldeza.book.module.activity.LinkManAddActivity;
import cn.beldeza.book.module.activity.LinkManEditActivity;
import cn.beldeza.book.module.activity.main.MainActivity;
import cn.beldeza.book.module.bean.Area;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.BookAgency;
import cn.beldeza.book.module.bean.City;
import cn.beldeza.book.module.bean.Province;
import cn.beldeza.book.module.bean.ProvinceList;
import cn.beldeza.book.module.bean.Receiver;
import cn.beldeza.book.module.bean.Region;
import cn.beldeza.book.module.bean.User;
import cn.beldeza.book.module.fragment.BorrowOrder.BorrowOrderFragment;
import cn.beldeza.book.utils.AppConfig;
import cn.beldeza.book.utils.AppPrefs;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bag, confirming and paying an order, delivery, addresses, contacts and pick-up points (seed user 10001). */
public class BagTest extends AppTest {

    /** The seed user logged in as the login screen stores it, located in Jinan, with the regions the start loads. */
    @Before
    public void loggedInInJinan() {
        // Location permission is granted up front, so screens that locate the user run without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        User user = new User();
        user.setId("10001");
        user.setPhone("13800000001");
        user.setName("读者");
        user.setSex("保密");
        AppPrefs.setUser(user);
        AppPrefs.setLogined(true);
        City jinan = new City();
        jinan.setCity("济南市");
        jinan.setCode("3701");
        jinan.setLatitude("36.651216");
        jinan.setLongitude("117.120098");
        AppPrefs.setCurLocation(jinan);
        jinan.areaList = new ArrayList<>();
        // Three Jinan districts, each with status 1. The address test expects picker row 0 to give
        // 历下区.
        for (String[] a : new String[][] {{"370102", "历下区"}, {"370103", "市中区"}, {"370112", "历城区"}}) {
            Area area = new Area();
            area.code = a[0];
            area.name = a[1];
            area.status = 1;
            jinan.areaList.add(area);
        }
        Province shandong = new Province();
        shandong.name = "山东省";
        shandong.code = "37";
        shandong.cityList = Arrays.asList(jinan);
        ProvinceList provinces = new ProvinceList();
        provinces.setProvinceList(Arrays.asList(shandong));
        AppPrefs.setAllProvince(provinces);
    }

    static View bagTab(MainActivity main) throws Exception {
        // The fragment is read at index 2 of the manager, so the tab order and the fragment order
        // have to match.
        main.mTabLayout.getTabAt(2).select();
        View bag = main.getSupportFragmentManager().getFragments().get(2).getView();
        // The list is shown only once the bag has loaded from the server, so this waits rather
        // than reading it at once.
        waitFor(() -> bag.findViewById(R.id.elvBooks).getVisibility() == View.VISIBLE);
        return bag;
    }

    /** The bag's libraries and books, as "library:book,book,library:...". */
    static String bag(ExpandableListView list) {
        // Every library name is followed by ':' and every book by ','. For example, library A with
        // books X and Y gives "A:X,Y,", and an empty bag gives "".
        StringBuilder s = new StringBuilder();
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            BookAgency agency = (BookAgency) list.getExpandableListAdapter().getGroup(g);
            s.append(agency.getName()).append(':');
            for (Book b : agency.getBooks()) {
                s.append(b.getBookName()).append(',');
            }
        }
        return s.toString();
    }

    static void clickBook(ExpandableListView list, String title) {
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            List<Book> books = ((BookAgency) list.getExpandableListAdapter().getGroup(g)).getBooks();
            for (int c = 0; c < books.size(); c++) {
                if (books.get(c).getBookName().equals(title)) {
                    // Clicks by flat position, which counts group headers and children of expanded
                    // groups. With group 0 expanded and holding two books, its header is 0, its
                    // books are 1 and 2, and group 1's header is 3. A title found in several
                    // groups is clicked once for each.
                    list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
                }
            }
        }
    }

    static String text(Activity activity, int id) {
        // Only works on TextView ids, and callers poll it because the texts fill in after the
        // server answers.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks and lets the looper run: ButterKnife's click handlers take one click a frame. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Without this idle, the next performClick in the same test could be ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's row at the position, laid out. */
    static View row(RecyclerView list, int position) {
        // Measures 1000 px wide and at most 3000 px tall, then lays out, so holders exist for the
        // rows within that height. A row outside it has no holder, and itemView then fails with a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The position of the first item of the list's adapter that matches, or -1. */
    static <T> int find(RecyclerView list, Predicate<T> match) {
        // The adapter must be a BaseQuickAdapter whose items are of the predicate's type T.
        // Callers fix T through the lambda's parameter type or this.<T>.
        List<T> data = ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (match.test(data.get(i))) {
                return i;
            }
        }
        return -1;
    }

    static <T> T item(RecyclerView list, Predicate<T> match) {
        // With no match, find gives -1 and get throws, so callers first wait until find is 0 or
        // more.
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData().get(find(list, match));
    }

    static View popup() {
        // Only the app's most recent popup window is read.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Follows the screen that the activity started, keeping the intent for its result. */
    static <T extends Activity> T started(Activity from, Class<T> to, Intent[] intent) throws Exception {
        // The intent is stored through the one-element array, since a lambda can't assign a local.
        // Peeking leaves it queued for StartTest.next.
        waitFor(() -> (intent[0] = shadowOf(from).peekNextStartedActivity()) != null);
        return StartTest.next(from, to);
    }

    static void result(Activity to, Intent intent, Activity finished) throws Exception {
        waitFor(finished::isFinishing);
        // Passes the finished screen's result code and result intent to the starter's
        // onActivityResult. The starting intent identifies which request is being answered.
        shadowOf(to).receiveResult(intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The bag's checked books of one library of Jinan, as the bag hands them to the confirmation. */
    static ConfirmOrderActivity confirm(String isbn, String bibno) {
        // Builds one book of library JN01 in city 3701 with only an ISBN and a number set. It is
        // handed over as the checked_books extra of a one-library list.
        Book book = new Book();
        book.setIsbn(isbn);
        book.setBibno(bibno);
        book.setLibID("JN01");
        BookAgency agency = new BookAgency();
        agency.setLibraryId("JN01");
        agency.setName("济南市图书馆");
        agency.setCityCode("3701");
        agency.setBooks(new ArrayList<>(Arrays.asList(book)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("checked_books", new ArrayList<>(Arrays.asList(agency)));
        return Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
    }

    @Test
    public void bagTabShowsBooksByLibrarySelectsAndDeletes() throws Exception {
        View tab = bagTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        ExpandableListView list = tab.findViewById(R.id.elvBooks);
        // The whole bag string is the assertion message, so a failure shows what the bag held.
        assertTrue(bag(list), bag(list).contains("历城区图书馆:") && bag(list).contains("百年孤独"));
        clickBook(list, "百年孤独");
        // One checked book brings up the submit bar with a count of 1.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.llSubmit).getVisibility());
        assertEquals("1", ((TextView) tab.findViewById(R.id.tvCheckedNum)).getText().toString());
        clickBook(list, "三体");
        // Checking a book of a different library is refused with a toast, and this is asserted at
        // once without waiting.
        assertEquals("不同图书馆不能同时选择提交", ShadowToast.getTextOfLatestToast());

        tab.findViewById(R.id.rlMng).performClick();
        // In manage mode, deleting removes the checked book only, and the other book stays.
        tab.findViewById(R.id.btnDelete).performClick();
        waitFor(() -> !bag(list).contains("百年孤独"));
        assertTrue(bag(list).contains("三体"));
    }

    @Test
    public void bagTabClearsInvalidBooks() throws Exception {
        View tab = bagTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        RecyclerView invalid = tab.findViewById(R.id.rvInvalid);
        // The book shows at position 0 of the invalid list and not among the valid groups.
        waitFor(() -> find(invalid, (Book b) -> b.getBookName().equals("万历十五年")) == 0);
        assertFalse(bag(tab.findViewById(R.id.elvBooks)).contains("万历十五年"));
        // Lays out row 0 so its clear button exists before the list is searched for it.
        row(invalid, 0);
        invalid.findViewById(R.id.tvClear).performClick();
        // The confirmation dialog's btnOK accepts clearing.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        waitFor(() -> invalid.getAdapter().getItemCount() == 1);
        assertTrue(bag(tab.findViewById(R.id.elvBooks)).contains("三体"));
    }

    @Test
    public void orderFromTheBagIsConfirmedSubmittedAndShownAsSuccess() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = bagTab(main);
        ExpandableListView list = tab.findViewById(R.id.elvBooks);
        clickBook(list, "红楼梦");
        tab.findViewById(R.id.btnSubmit).performClick();

        ConfirmOrderActivity confirm = StartTest.next(main, ConfirmOrderActivity.class);
        // The confirmation fills in asynchronously. The library name, the default address and the
        // user's phone are all checked before going on.
        waitFor(() -> text(confirm, R.id.tvBorrowIDName).equals("济南市图书馆"));
        assertTrue(text(confirm, R.id.tvAddr).contains("泺源大街"));
        assertEquals("13800000001", text(confirm, R.id.tvPhone));
        // another contact, added and picked on the way
        tap(confirm, R.id.llLinkMan);
        // One slot per started screen, so each result is returned to the screen that asked for it.
        Intent[] toContacts = new Intent[1], toAdd = new Intent[1];
        LinkManActivity contacts = started(confirm, LinkManActivity.class, toContacts);
        tap(contacts, R.id.btn_add_link_man);
        LinkManAddActivity add = started(contacts, LinkManAddActivity.class, toAdd);
        type(add, R.id.edtLinkManName, "李四");
        type(add, R.id.edtLinkManPhone, "13900000004");
        tap(add, R.id.btnLinkManSave);
        // The new contact goes back to the contact list, which then shows it.
        result(contacts, toAdd[0], add);
        RecyclerView people = contacts.findViewById(R.id.rlv_link_man);
        waitFor(() -> find(people, (Receiver r) -> r.getName().equals("李四")) >= 0);
        // Clicking the contact's row picks it and returns it to the confirmation.
        row(people, find(people, (Receiver r) -> r.getName().equals("李四"))).findViewById(R.id.rl_link_man).performClick();
        result(confirm, toContacts[0], contacts);
        assertEquals("13900000004", text(confirm, R.id.tvPhone));
        assertFalse(confirm.findViewById(R.id.btnSubmit).isEnabled()); // not before agreeing
        confirm.findViewById(R.id.llAgree).performClick();
        // Agreeing enables submit, and the order then goes to the server.
        confirm.findViewById(R.id.btnSubmit).performClick();

        BagOrderSuccessActivity success = StartTest.next(confirm, BagOrderSuccessActivity.class);
        RecyclerView alike = success.findViewById(R.id.rvProbablyBook);
        waitFor(() -> alike.getAdapter() != null && alike.getAdapter().getItemCount() > 0);
        // find gives -1 when no suggested book has a tag other than 小说, so every suggestion shares
        // that tag.
        assertEquals(-1, find(alike, (Book b) -> !b.getTag().equals("小说")));
        // Ordering also takes the book out of the bag tab that the main screen still holds.
        waitFor(() -> !bag(list).contains("红楼梦"));
        row(alike, 0).findViewById(R.id.ll_book_item).performClick();
        BookDetailActivity book = StartTest.next(success, BookDetailActivity.class);
        // The detail screen shows the name of the first suggestion that was clicked.
        waitFor(() -> text(book, R.id.tvBookName).equals(((Book) ((BaseQuickAdapter) alike.getAdapter()).getItem(0)).getBookName()));
        success.findViewById(R.id.btn_back_main).performClick();
        StartTest.next(success, MainActivity.class);

        // the borrow orders list it, waiting for the library
        BorrowOrderFragment orders = (BorrowOrderFragment) Robolectric.buildActivity(BorrowOrderActivity.class).setup().get()
                .getSupportFragmentManager().getFragments().get(0);
        // Polls the orders the fragment has loaded until the 红楼梦 order is there with state 1.
        waitFor(() -> orders.getOrders().stream().anyMatch(o -> o.getState() == 1
                && o.getBookAgency().getBooks().get(0).getBookName().equals("红楼梦")));
        // with the contact picked
        Intent toDetail = new Intent(RuntimeEnvironment.getApplication(), BorrowOrderDetailActivity.class).putExtra("order",
                orders.getOrders().stream().filter(o -> o.getBookAgency().getBooks().get(0).getBookName().equals("红楼梦")).findFirst().get());
        // The detail screen gets the order object itself as the order extra, and shows the contact
        // picked during confirmation.
        BorrowOrderDetailActivity detail = Robolectric.buildActivity(BorrowOrderDetailActivity.class, toDetail).setup().get();
        waitFor(() -> text(detail, R.id.tv_receiver_name).equals("李四"));
    }

    @Test
    public void orderIsRefusedForABookThatTheBagNoLongerKeeps() throws Exception {
        // A book that the bag doesn't hold. Submitting it gets the failure toast and starts no
        // screen.
        ConfirmOrderActivity confirm = confirm("9787108009821", "JN01-0003");
        waitFor(() -> text(confirm, R.id.tvBorrowIDName).equals("济南市图书馆"));
        confirm.findViewById(R.id.llAgree).performClick();
        confirm.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "下单失败：图书不在书包中或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    @Test
    public void deliveryToHomeIsChosenAndPaidWithAlipayOrWeChatUnpaid() throws Exception {
        ConfirmOrderActivity confirm = confirm("9787506365437", "JN01-0004");
        waitFor(() -> text(confirm, R.id.tvBorrowIDName).equals("济南市图书馆"));
        confirm.findViewById(R.id.llDeliveryType).performClick();
        Intent[] intent = new Intent[1];
        DeliveryTypeActivity delivery = started(confirm, DeliveryTypeActivity.class, intent);
        // The two pick-up points load first. The spinner's second entry then switches to home
        // delivery.
        waitFor(() -> delivery.<RecyclerView>findViewById(R.id.rvBookStack).getAdapter().getItemCount() == 2);
        ((Spinner) delivery.findViewById(R.id.spDeliveryType)).setSelection(1);
        RecyclerView homes = delivery.findViewById(R.id.rvAddr);
        // The seed user's home address is the first row of the home list.
        waitFor(() -> find(homes, (ItemListBean a) -> a.detail.equals("山大南路27号")) == 0);
        row(homes, 0).performClick();
        result(confirm, intent[0], delivery);
        assertTrue(text(confirm, R.id.tvAddr).contains("山大南路"));
        // Home delivery to that address shows a fee of 8.00 on the confirmation.
        assertEquals("8.00", text(confirm, R.id.tvFootMoney));

        confirm.findViewById(R.id.llAgree).performClick();
        confirm.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View pay = popup();
        // The pay popup shows the same fee with the ￥ sign and one decimal, 8.0.
        assertEquals("￥8.0", ((TextView) pay.findViewById(R.id.tvPrice)).getText().toString());
        pay.findViewById(R.id.btn_pay_ok).performClick();
        // Paying with the popup's initial method ends in the 用户取消 toast.
        waitFor(() -> "用户取消".equals(ShadowToast.getTextOfLatestToast()));

        pay.findViewById(R.id.ll_wechat).performClick();
        pay.findViewById(R.id.btn_pay_ok).performClick();
        // After WeChat, the pay button becomes enabled again while the popup stays open and no
        // screen starts, so the order is left unpaid.
        waitFor(() -> pay.findViewById(R.id.btn_pay_ok).isEnabled());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() throws Exception {
        AddrMngActivity addresses = Robolectric.buildActivity(AddrMngActivity.class).setup().get();
        RecyclerView list = addresses.findViewById(R.id.rvAddrs);
        Predicate<ItemListBean> home = a -> a.detail.equals("山大南路27号");
        Predicate<ItemListBean> added = a -> a.detail.startsWith("文化东路");
        waitFor(() -> find(list, home) >= 0);

        addresses.findViewById(R.id.btnAddAddr).performClick();
        Intent[] intent = new Intent[1];
        AddAddrActivity add = started(addresses, AddAddrActivity.class, intent);
        add.findViewById(R.id.btn_save).performClick();
        // The toast is checked without waiting, so an empty form is refused on the spot.
        assertEquals("请完善信息后继续", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.edtArea).performClick();
        View picker = popup();
        // One click on row 0 and then OK give the full province, city and district text checked
        // next.
        row(picker.findViewById(R.id.rvAddr), 0).performClick();
        picker.findViewById(R.id.tvOK).performClick();
        assertEquals("山东省济南市历下区", text(add, R.id.edtArea));
        type(add, R.id.edtAddrDetail, "文化东路1号");
        add.findViewById(R.id.llSetDef).performClick();
        add.findViewById(R.id.btn_save).performClick();
        result(addresses, intent[0], add);
        waitFor(() -> find(list, added) >= 0);
        // flag 1 marks the default. Making the new address the default clears the flag on the home
        // address.
        assertEquals(1, this.<ItemListBean>item(list, added).flag);
        assertEquals(0, item(list, home).flag);

        row(list, find(list, added)).findViewById(R.id.tvEdit).performClick();
        // The same intent slot is reused, and started() overwrites it with the edit screen's
        // intent.
        AddAddrActivity edit = started(addresses, AddAddrActivity.class, intent);
        type(edit, R.id.edtAddrDetail, "文化东路2号");
        edit.findViewById(R.id.btn_save).performClick();
        result(addresses, intent[0], edit);
        // The added predicate matches by the 文化东路 prefix, so it still finds the edited address.
        assertEquals("文化东路2号", this.<ItemListBean>item(list, added).detail);

        row(list, find(list, home)).findViewById(R.id.llSetDef).performClick();
        // Setting home as the default again moves flag 1 back to it and away from the added
        // address.
        waitFor(() -> this.<ItemListBean>item(list, home).flag == 1);
        assertEquals(0, this.<ItemListBean>item(list, added).flag);
        row(list, find(list, added)).findViewById(R.id.tvDel).performClick();
        // Deleting asks for confirmation first, and bt_ok confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        waitFor(() -> find(list, added) < 0);
    }

    @Test
    public void contactsAreAddedEditedPickedAndDeleted() throws Exception {
        LinkManActivity contacts = Robolectric.buildActivity(LinkManActivity.class).setup().get();
        RecyclerView list = contacts.findViewById(R.id.rlv_link_man);
        Predicate<Receiver> zhang = r -> r.getName().equals("张三");
        tap(contacts, R.id.btn_add_link_man);
        Intent[] intent = new Intent[1];
        LinkManAddActivity add = started(contacts, LinkManAddActivity.class, intent);
        tap(add, R.id.btnLinkManSave);
        // An empty form is refused with a toast that is read at once.
        assertEquals("请输入有效的联系人姓名和联系电话", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edtLinkManName, "张三");
        type(add, R.id.edtLinkManPhone, "13900000002");
        tap(add, R.id.llSetDef);
        tap(add, R.id.btnLinkManSave);
        result(contacts, intent[0], add);
        waitFor(() -> find(list, zhang) >= 0);
        // Choosing default before saving makes the new contact the default one.
        assertTrue(item(list, zhang).isDef());

        row(list, find(list, zhang)).findViewById(R.id.ll_link_man_header).performClick();
        LinkManEditActivity edit = started(contacts, LinkManEditActivity.class, intent);
        type(edit, R.id.edtLinkManPhone, "12345");
        tap(edit, R.id.btnLinkManSave);
        // A five-digit phone is refused only after a reply, so the toast is waited for. The edit
        // screen stays open.
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("数据异常"));
        assertFalse(edit.isFinishing());
        type(edit, R.id.edtLinkManPhone, "13900000003");
        tap(edit, R.id.btnLinkManSave);
        result(contacts, intent[0], edit);
        // The row is looked up again after the result, because the list reloads.
        assertEquals("13900000003", ((TextView) row(list, find(list, zhang)).findViewById(R.id.tv_link_man_phone)).getText().toString());
        row(list, find(list, zhang)).findViewById(R.id.rl_link_man).performClick();
        // Clicking the row hands the contact back to the caller as the link_man extra.
        assertEquals("13900000003", ((Receiver) shadowOf(contacts).getResultIntent().getSerializableExtra("link_man")).getPhone());

        // A second contact screen is opened, the first having just returned a contact, and the
        // delete is done from there.
        LinkManActivity again = Robolectric.buildActivity(LinkManActivity.class).setup().get();
        RecyclerView list2 = again.findViewById(R.id.rlv_link_man);
        waitFor(() -> find(list2, zhang) >= 0);
        row(list2, find(list2, zhang)).findViewById(R.id.ll_link_man_header).performClick();
        LinkManEditActivity delete = started(again, LinkManEditActivity.class, intent);
        tap(delete, R.id.tvLinkManDel);
        result(again, intent[0], delete);
        // Asserted without waiting: the contact is gone from the list once the delete result is
        // handed back.
        assertEquals(-1, find(list2, zhang));
    }

    static String point(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tvBookStack)).getText().toString();
    }

    @Test
    public void pickUpPointsAreListedByDistanceMadeDefaultAndShownOnTheMap() throws Exception {
        BookStackMngActivity points = Robolectric.buildActivity(BookStackMngActivity.class).setup().get();
        RecyclerView list = points.findViewById(R.id.rvBookStack);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Row 0 is the nearest point and shows the nearest-distance marker. The default point
        // carries the 【默认地址】 prefix, here in row 2.
        assertEquals("洪家楼书栈", point(list, 0));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tvBookStackMinDistance).getVisibility());
        assertEquals("【默认地址】泉城广场书栈", point(list, 2));
        row(list, 0).findViewById(R.id.llSetDef).performClick();
        waitFor(() -> point(list, 0).equals("【默认地址】洪家楼书栈"));
        // Making row 0 the default moves the prefix there and takes it away from row 2.
        assertEquals("泉城广场书栈", point(list, 2));
        row(list, 2).findViewById(R.id.llSetDef).performClick();
        // Making row 2 the default again puts the server's default back where it started.
        waitFor(() -> point(list, 2).startsWith("【默认地址】"));

        tap(points, R.id.llLocation);
        BookStackMapSelActivity map = StartTest.next(points, BookStackMapSelActivity.class);
        assertEquals(View.VISIBLE, map.findViewById(R.id.btnNavigation).getVisibility());
        MapView view = map.findViewById(R.id.mapRoot);
        // Centres the map at 36.67, 117.05 at zoom 12 so all three points fit on screen. The idle
        // lets the markers be placed.
        view.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(36.67, 117.05), 12));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, view.getMap().getMapScreenMarkers().size());
    }

    @Test
    public void pickUpPointIsChosenOnTheMapForTheOrder() throws Exception {
        ConfirmOrderActivity confirm = confirm("9787506365437", "JN01-0004");
        confirm.findViewById(R.id.llDeliveryType).performClick();
        Intent[] toDelivery = new Intent[1], toMap = new Intent[1];
        DeliveryTypeActivity delivery = started(confirm, DeliveryTypeActivity.class, toDelivery);
        // Two points are offered for this order's delivery.
        waitFor(() -> delivery.<RecyclerView>findViewById(R.id.rvBookStack).getAdapter().getItemCount() == 2);
        tap(delivery, R.id.llLocation);
        BookStackMapSelActivity map = started(delivery, BookStackMapSelActivity.class, toMap);
        MapView view = map.findViewById(R.id.mapRoot);
        // Zoom 13 around 36.665, 117.035 leaves exactly two markers on screen.
        view.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(36.665, 117.035), 13));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, view.getMap().getMapScreenMarkers().size());
        for (Marker m : view.getMap().getMapScreenMarkers()) {
            // Only the marker east of longitude 117.04 is tapped.
            if (m.getPosition().longitude > 117.04) {
                // a finger on the marker's icon
                Point p = view.getMap().getProjection().toScreenLocation(m.getPosition());
                long t = SystemClock.uptimeMillis();
                // The touch lands 10 px above the marker's projected point, and the down and up
                // events are 50 ms apart, making a tap.
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 10, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 10, 0));
                // Half a second of looper time lets the map handle the tap and fill the address
                // line.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
        }
        assertEquals("解放桥书栈", text(map, R.id.tvAddrSimple));
        tap(map, R.id.btnOK);
        // Results are handed back innermost first: the map's result goes to the delivery screen,
        // and then the delivery screen's goes to the confirmation.
        result(delivery, toMap[0], map);
        result(confirm, toDelivery[0], delivery);
        assertEquals("解放桥书栈", text(confirm, R.id.tvAddr));
    }

    @Test
    public void newPickUpPointIsAppliedFor() throws Exception {
        // Loads the full region tree, read as UTF-8 JSON from the app's region asset, into
        // AppConfig.rootRegion for the area picker.
        AppConfig.rootRegion = new Gson().fromJson(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open("region"), "UTF-8"), Region.class);
        BookStackMngActivity points = Robolectric.buildActivity(BookStackMngActivity.class).setup().get();
        tap(points, R.id.btnAskForBookStack);
        ApplyStackActivity apply = StartTest.next(points, ApplyStackActivity.class);
        apply.findViewById(R.id.btn_save).performClick();
        assertEquals("请完善信息后继续", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.edtName, "读者");
        type(apply, R.id.edtPhone, "13800000001");
        type(apply, R.id.edtAddrDetail, "山大南路小区东门");
        apply.findViewById(R.id.edtArea).performClick();
        View picker = popup();
        // Rows 0, 0 and then 2 are clicked one after another, one click per level, which gives the
        // area text checked below.
        for (int position : new int[] {0, 0, 2}) {
            row(picker.findViewById(R.id.rvAddr), position).performClick();
        }
        picker.findViewById(R.id.tvOK).performClick();
        assertEquals("山东省济南市历城区", text(apply, R.id.edtArea));
        apply.findViewById(R.id.btn_save).performClick();
        // The screen finishes as soon as it saves, and the success toast arrives later with the
        // reply.
        assertTrue(apply.isFinishing());
        waitFor(() -> "发送申请栈点请求成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
