package cn.beldeza.book;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.beldeza.book.gsonbean.SendAddrInfoskBean;
import cn.beldeza.book.module.activity.AddAddrActivity;
import cn.beldeza.book.module.activity.AddrMng.AddrMngActivity;
import cn.beldeza.book.module.activity.BagOrderSuccessActivity;
import cn.beldeza.book.module.activity.ConfirmOrder.ConfirmOrderActivity;
import cn.beldeza.book.module.activity.DeliveryType.DeliveryTypeActivity;
import cn.beldeza.book.module.activity.main.MainActivity;
import cn.beldeza.book.module.adapter.AddrMngAdapter;
import cn.beldeza.book.module.adapter.BookBagAgencyAdapter;
import cn.beldeza.book.module.bean.Area;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.BookAgency;
import cn.beldeza.book.module.bean.City;
import cn.beldeza.book.module.bean.Province;
import cn.beldeza.book.module.bean.ProvinceList;
import cn.beldeza.book.module.bean.User;
import cn.beldeza.book.module.fragment.bookbag.BookBagFragment;
import cn.beldeza.book.utils.AppPrefs;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.bumptech.glide.request.target.ViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BagTest extends AppTest {

    /** The seeded reader logged in as the login screens store it, in Jinan, with the regions the start loads. */
    @Before
    public void loggedInInJinan() {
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
        AppPrefs.setCurCheckedCity(jinan);
        jinan.setLatitude("36.651216");
        jinan.setLongitude("117.120098");
        AppPrefs.setCurLocation(jinan);
        jinan.areaList = new ArrayList<>();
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

    /** App.onCreate sets Glide's view tag id, which Glide allows once a process; each test makes a new App. */
    @After
    public void letTheNextAppSetGlidesTagId() throws Exception {
        for (String name : new String[] {"tagId", "isTagUsedAtLeastOnce"}) {
            Field f = ViewTarget.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, name.equals("tagId") ? null : false);
        }
    }

    static BookBagFragment bagTab(MainActivity main) throws Exception {
        main.mTabLayout.getTabAt(2).select();
        BookBagFragment bag = (BookBagFragment) main.getSupportFragmentManager().getFragments().get(2);
        waitFor(() -> bag.getView().findViewById(R.id.elvBooks).getVisibility() == View.VISIBLE);
        return bag;
    }

    /** Clicks the bag's row of the book with the given name, as a tap on it does. */
    static void clickBook(ExpandableListView list, String name) {
        BookBagAgencyAdapter adapter = (BookBagAgencyAdapter) list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            BookAgency agency = (BookAgency) adapter.getGroup(g);
            for (int c = 0; c < agency.getBooks().size(); c++) {
                if (agency.getBooks().get(c).getBookName().equals(name)) {
                    int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    list.performItemClick(null, flat, 0);
                    return;
                }
            }
        }
        throw new AssertionError("not in the bag: " + name);
    }

    static String libraries(ExpandableListView list) {
        StringBuilder names = new StringBuilder();
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            BookAgency agency = (BookAgency) list.getExpandableListAdapter().getGroup(g);
            names.append(agency.getName()).append(':');
            for (int c = 0; c < agency.getBooks().size(); c++) {
                names.append(agency.getBooks().get(c).getBookName()).append(',');
            }
        }
        return names.toString();
    }

    @Test
    public void bagTabShowsBooksByLibrarySelectsAndDeletes() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View bag = bagTab(main).getView();
        ExpandableListView list = bag.findViewById(R.id.elvBooks);
        assertTrue(libraries(list), libraries(list).contains("历城区图书馆:"));
        assertTrue(libraries(list).contains("百年孤独"));

        clickBook(list, "百年孤独");
        assertEquals(View.VISIBLE, bag.findViewById(R.id.llSubmit).getVisibility());
        assertEquals("1", ((TextView) bag.findViewById(R.id.tvCheckedNum)).getText().toString());
        clickBook(list, "红楼梦");
        assertEquals("不同图书馆不能同时选择提交", ShadowToast.getTextOfLatestToast());

        bag.findViewById(R.id.rlMng).performClick();
        bag.findViewById(R.id.btnDelete).performClick();
        waitFor(() -> !libraries(list).contains("百年孤独"));
        assertTrue(libraries(list).contains("小王子"));
    }

    @Test
    public void bagTabClearsInvalidBooks() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View bag = bagTab(main).getView();
        RecyclerView invalid = bag.findViewById(R.id.rvInvalid);
        BaseQuickAdapter<Book, ?> adapter = (BaseQuickAdapter<Book, ?>) invalid.getAdapter();
        waitFor(() -> adapter.getData().size() > 0);
        assertEquals("万历十五年", adapter.getData().get(0).getBookName());
        assertTrue(libraries(bag.findViewById(R.id.elvBooks)).contains("红楼梦"));

        clearButton(invalid).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        waitFor(() -> adapter.getData().isEmpty());
        assertTrue(libraries(bag.findViewById(R.id.elvBooks)).contains("红楼梦"));
    }

    static View clearButton(RecyclerView invalid) {
        invalid.measure(0, 0);
        invalid.layout(0, 0, 1000, 2000);
        return invalid.findViewById(R.id.tvClear);
    }

    @Test
    public void orderFromTheBagIsConfirmedSubmittedAndShownAsSuccess() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View bag = bagTab(main).getView();
        ExpandableListView list = bag.findViewById(R.id.elvBooks);
        clickBook(list, "红楼梦");
        bag.findViewById(R.id.btnSubmit).performClick();

        ConfirmOrderActivity confirm = StartTest.next(main, ConfirmOrderActivity.class);
        waitFor(() -> text(confirm, R.id.tvBorrowIDName).equals("济南市图书馆"));
        assertTrue(text(confirm, R.id.tvAddr), text(confirm, R.id.tvAddr).contains("泺源大街"));
        assertEquals("13800000001", text(confirm, R.id.tvPhone));
        confirm.findViewById(R.id.llAgree).performClick();
        confirm.findViewById(R.id.btnSubmit).performClick();

        BagOrderSuccessActivity success = StartTest.next(confirm, BagOrderSuccessActivity.class);
        RecyclerView alike = success.findViewById(R.id.rvProbablyBook);
        waitFor(() -> alike.getAdapter() != null);
        List<Book> books = ((BaseQuickAdapter<Book, ?>) alike.getAdapter()).getData();
        assertTrue(books.size() > 0);
        for (Book b : books) {
            assertEquals("小说", b.getTag());
        }
        waitFor(() -> !libraries(list).contains("红楼梦"));
        success.findViewById(R.id.btn_back_main).performClick();
        StartTest.next(success, MainActivity.class);
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What the bag hands the confirmation: the checked books of one library. */
    static Intent checkedBooks(String libNo, String library, String isbn, String bibno, String title) {
        Book book = new Book();
        book.setIsbn(isbn);
        book.setBibno(bibno);
        book.setBookName(title);
        book.setLibID(libNo);
        BookAgency agency = new BookAgency();
        agency.setLibraryId(libNo);
        agency.setName(library);
        agency.setCityCode("3701");
        agency.setBooks(new ArrayList<>(Arrays.asList(book)));
        return new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("checked_books", new ArrayList<>(Arrays.asList(agency)));
    }

    /** The list's row at the position, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** Follows the screen that the activity started last and hands its result back to the activity. */
    static <T extends Activity> T startedFrom(Activity from, Class<T> to, Intent[] started) throws Exception {
        waitFor(() -> (started[0] = shadowOf(from).peekNextStartedActivity()) != null);
        return StartTest.next(from, to);
    }

    static void result(Activity from, Intent started, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(from).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    @Test
    public void deliveryToHomeIsChosenAndPaidWithAlipayOrWeChatUnpaid() throws Exception {
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class,
                checkedBooks("JN01", "济南市图书馆", "9787506365437", "JN01-0004", "活着")).setup().get();
        waitFor(() -> text(confirm, R.id.tvBorrowIDName).equals("济南市图书馆"));
        confirm.findViewById(R.id.llDeliveryType).performClick();

        Intent[] started = new Intent[1];
        DeliveryTypeActivity delivery = startedFrom(confirm, DeliveryTypeActivity.class, started);
        RecyclerView stacks = delivery.findViewById(R.id.rvBookStack);
        waitFor(() -> stacks.getAdapter().getItemCount() == 2);
        ((Spinner) delivery.findViewById(R.id.spDeliveryType)).setSelection(1);
        RecyclerView homes = delivery.findViewById(R.id.rvAddr);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) homes.getAdapter()).getData().size() == 1);
        clickRow(homes, 0);
        result(confirm, started[0], delivery);
        assertTrue(text(confirm, R.id.tvAddr), text(confirm, R.id.tvAddr).contains("山大南路"));
        assertEquals("8.00", text(confirm, R.id.tvFootMoney));

        confirm.findViewById(R.id.llAgree).performClick();
        confirm.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("￥8.0", ((TextView) pay.findViewById(R.id.tvPrice)).getText().toString());
        pay.findViewById(R.id.btn_pay_ok).performClick();
        waitFor(() -> "用户取消".equals(ShadowToast.getTextOfLatestToast()));

        pay.findViewById(R.id.ll_wechat).performClick();
        pay.findViewById(R.id.btn_pay_ok).performClick();
        waitFor(() -> pay.findViewById(R.id.btn_pay_ok).isEnabled());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals(null, shadowOf(confirm).getNextStartedActivity());
    }

    static int indexOf(RecyclerView list, String detail) {
        List<SendAddrInfoskBean.DataBean.ItemListBean> data = ((AddrMngAdapter) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).detail.equals(detail)) {
                return i;
            }
        }
        return -1;
    }

    static int flag(RecyclerView list, String detail) {
        return ((AddrMngAdapter) list.getAdapter()).getData().get(indexOf(list, detail)).flag;
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() throws Exception {
        AddrMngActivity addresses = Robolectric.buildActivity(AddrMngActivity.class).setup().get();
        RecyclerView list = addresses.findViewById(R.id.rvAddrs);
        waitFor(() -> indexOf(list, "山大南路27号") >= 0);

        addresses.findViewById(R.id.btnAddAddr).performClick();
        Intent[] started = new Intent[1];
        AddAddrActivity add = startedFrom(addresses, AddAddrActivity.class, started);
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("请完善信息后继续", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.edtArea).performClick();
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        clickRow(picker.findViewById(R.id.rvAddr), 0);
        picker.findViewById(R.id.tvOK).performClick();
        assertEquals("山东省济南市历下区", text(add, R.id.edtArea));
        ((EditText) add.findViewById(R.id.edtAddrDetail)).setText("文化东路1号");
        add.findViewById(R.id.llSetDef).performClick();
        add.findViewById(R.id.btn_save).performClick();
        waitFor(add::isFinishing);
        result(addresses, started[0], add);
        waitFor(() -> indexOf(list, "文化东路1号") >= 0);
        assertEquals(1, flag(list, "文化东路1号"));
        assertEquals(0, flag(list, "山大南路27号"));

        row(list, indexOf(list, "文化东路1号")).findViewById(R.id.tvEdit).performClick();
        AddAddrActivity edit = startedFrom(addresses, AddAddrActivity.class, started);
        ((EditText) edit.findViewById(R.id.edtAddrDetail)).setText("文化东路2号");
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);
        result(addresses, started[0], edit);
        assertTrue(indexOf(list, "文化东路2号") >= 0);

        row(list, indexOf(list, "山大南路27号")).findViewById(R.id.llSetDef).performClick();
        waitFor(() -> flag(list, "山大南路27号") == 1);
        assertEquals(0, flag(list, "文化东路2号"));
        row(list, indexOf(list, "文化东路2号")).findViewById(R.id.tvDel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        waitFor(() -> indexOf(list, "文化东路2号") < 0);
        assertEquals(1, list.getAdapter().getItemCount() - 1);
    }
}
