/*
 * Robolectric tests of the home tab and the screens around it: banners, notices, new and
 * recommended books, and the menu for a city; changing city by hand or by the located city; the
 * update dialog; the network state receiver; and the install prompt after a finished download.
 * start() fixes the stored preferences (not a first run, logged out, the given city, font index 0,
 * city dialog already shown), then enters through the welcome screen, so each test sees the main
 * screen as a later launch would. Lists fill from server answers, so the helpers wait for view
 * holders before reading rows.
 */
package cn.beldeza.book;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldeza.book.config.AppConfig;
import cn.beldeza.book.module.activity.BannerUrlActivity;
import cn.beldeza.book.module.activity.Loaction.LoactionActivity;
import cn.beldeza.book.module.activity.NoNetActivity;
import cn.beldeza.book.module.activity.SettingActivity;
import cn.beldeza.book.module.activity.Welcom.WelcomActivity;
import cn.beldeza.book.module.activity.main.MainActivity;
import cn.beldeza.book.module.bean.City;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.module.bean.User;
import cn.beldeza.book.module.fragment.home.HomeFragment;
import cn.beldeza.book.module.service.NetStateReceiver;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.widget.view.UpdateDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    /** A later run (no lead page) from the launcher, logged out, with the given city chosen (null: none yet). */
    private static MainActivity start(String city, String code) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        AppPrefs.setFirstEnter(false);
        AppPrefs.setLogined(false);
        // A null city is stored as null; with none chosen, the home tab is expected to show 济南
        // from the located city.
        City c = city == null ? null : new City();
        if (c != null) {
            c.setCity(city);
            c.setCode(code);
        }
        AppPrefs.setCurCheckedCity(c);
        // This flag and fontSizeIndex are static, so they keep their values across tests in the
        // same JVM and must be set on every start.
        HomeFragment.cityDialogShown = true;
        // Two classes named AppConfig are used in this file: the fully qualified utils one holds
        // fontSizeIndex, and the imported config one holds the update URLs.
        cn.beldeza.book.utils.AppConfig.fontSizeIndex = 0;
        // The welcome screen is built, and the test follows it to the main screen it starts.
        return StartTest.next(Robolectric.buildActivity(WelcomActivity.class).setup().get(), MainActivity.class);
    }

    private static View home(MainActivity main) {
        // Takes the first fragment in the main screen's fragment manager as the home tab, so the
        // tests rely on it being added first.
        return main.getSupportFragmentManager().getFragments().get(0).getView();
    }

    /** The shown item of a list, once the server's answer has filled it. */
    private static View item(View root, int list, int position) throws Exception {
        RecyclerView rv = root.findViewById(list);
        // The wait ends only once the row has been bound from the answer; the row's itemView is
        // then returned for reading or clicking.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static ViewPager banner(View home) {
        // The banner widget's first child is the ViewPager that holds the pages, and its adapter
        // count is the number of banners.
        return (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
    }

    /** Clicks the view and names the screen that the click started ("" for none). */
    private static String opens(View view) {
        view.performClick();
        // getNextStartedActivity also takes the intent off the shadow's queue, so consecutive
        // calls each see only their own click.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The greedy regex drops everything up to the last dot; for example, a short class name of
        // .module.activity.LoginActivity becomes LoginActivity.
        return next == null ? "" : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    private static void logIn() {
        // Only the id is set; that is all the recent-activities URL needs, and it is enough for
        // the menu to treat the user as logged in.
        User user = new User();
        user.setId("10001");
        AppPrefs.setUser(user);
        AppPrefs.setLogined(true);
    }

    @Test
    public void homeTabShowsTheCitysBannersNoticesAndBooks() throws Exception {
        View home = home(start(null, null));
        assertEquals("济南", text(home, R.id.tv_addrs));
        assertEquals("活着", text(item(home, R.id.rv_new, 0), R.id.book_name));
        // The Jinan answer has four new books.
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.rv_new)).getAdapter().getItemCount());
        assertEquals("红楼梦", text(item(home, R.id.rv_recom, 0), R.id.book_name));
        // each list under its header: 新书上架 the newest, 推荐图书 the recommended
        ViewGroup page = (ViewGroup) home.findViewById(R.id.ll_more).getParent();
        for (int[] pair : new int[][] {{R.id.ll_more, R.id.rv_new}, {R.id.ll_new_more, R.id.rv_recom}}) {
            assertEquals(page.indexOfChild(home.findViewById(pair[0])) + 1, page.indexOfChild(home.findViewById(pair[1])));
        }
        waitFor(() -> text(home, R.id.tv_notif).contains("济南市图书馆周一闭馆"));
        // The banner adapter appears only after the answer, and Jinan has two banners.
        waitFor(() -> banner(home).getAdapter() != null && banner(home).getAdapter().getCount() == 2);
        View scan = item(home, R.id.rvMenu, 0);
        assertEquals("扫一扫", text(scan, R.id.tv_menu));
        // the menu's own icon, loaded through Glide, is drawn
        waitFor(() -> ((ImageView) scan.findViewById(R.id.iv_menu)).getDrawable() != null);
    }

    /** Android builds the tabs again when it recreates the main screen, after a rotation say. */
    @Test
    public void theMainScreenIsRecreatedWithItsTabs() throws Exception {
        start(null, null);
        // start() has already stored the preferences. A main screen built directly, then
        // recreated, must still show the city on its new home tab.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.recreate();
        assertEquals("济南", text(home(main.get()), R.id.tv_addrs));
    }

    @Test
    public void menuLinksAndBooksLeadToTheirScreens() throws Exception {
        View home = home(start("济南市", "3701"));
        // Menu rows are addressed by position. While logged out, rows 0, 4 and 7 and the message
        // button lead to login.
        assertEquals("LoginActivity", opens(item(home, R.id.rvMenu, 0)));
        assertEquals("ChildBookListActivity", opens(item(home, R.id.rvMenu, 1)));
        assertEquals("BorrowRankActivity", opens(item(home, R.id.rvMenu, 2)));
        assertEquals("ClassifySearchActivity", opens(item(home, R.id.rvMenu, 3)));
        assertEquals("LoginActivity", opens(item(home, R.id.rvMenu, 4)));
        // Row 5 starts nothing for this city and only shows the 该城市尚未开通 toast. Row 6 is not
        // checked.
        assertEquals("", opens(item(home, R.id.rvMenu, 5)));
        assertEquals("该城市尚未开通", ShadowToast.getTextOfLatestToast());
        assertEquals("LoginActivity", opens(item(home, R.id.rvMenu, 7)));
        assertEquals("LoginActivity", opens(home.findViewById(R.id.bt_mesg)));
        assertEquals("SearchBookActivity", opens(home.findViewById(R.id.ll_search)));
        assertEquals("NewShelvesActivity", opens(home.findViewById(R.id.ll_more)));
        assertEquals("RecommBooksActivity", opens(home.findViewById(R.id.ll_new_more)));
        assertEquals("LoactionActivity", opens(home.findViewById(R.id.llAddr)));
        item(home, R.id.rv_new, 0).performClick();
        assertEquals("9787506365437", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("isbn"));

        logIn();
        // The home view was built while logged out, yet these rows now open their own screens, so
        // the login state is read when a row is clicked.
        assertEquals("RecentActivitiesActivity", opens(item(home, R.id.rvMenu, 4)));
        assertEquals("BorrowOrderActivity", opens(item(home, R.id.rvMenu, 7)));
        assertEquals("MessageActivity", opens(home.findViewById(R.id.bt_mesg)));
    }

    @Test
    public void aChosenCityIsTheOneTheHomeTabLoadsFor() throws Exception {
        MainActivity main = start("济南市", "3701");
        View home = home(main);
        home.findViewById(R.id.llAddr).performClick();
        LoactionActivity location = StartTest.next(main, LoactionActivity.class);
        waitFor(() -> text(location.getWindow().getDecorView(), R.id.tv_now_city).equals("济南"));
        // Row 1 of the opened-cities list is 青岛市. Choosing it asks for confirmation, and btnOK
        // finishes the location screen.
        View qingdao = item(location.getWindow().getDecorView(), R.id.rv_alreadly, 1);
        assertEquals("青岛市", text(qingdao, R.id.tvCityName));
        qingdao.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        assertTrue(location.isFinishing());

        // The home tab reloads for Qingdao: two new books, a different notice, and one banner.
        assertEquals("青岛", text(home, R.id.tv_addrs));
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.rv_new)).getAdapter().getItemCount() == 2);
        assertEquals("三体", text(item(home, R.id.rv_new, 0), R.id.book_name));
        waitFor(() -> text(home, R.id.tv_notif).contains("青岛市图书馆延长开放时间"));
        waitFor(() -> banner(home).getAdapter().getCount() == 1);
    }

    @Test
    public void theLocatedCityIsOfferedAndLoadedOnConfirm() throws Exception {
        View home = home(start("青岛市", "3702"));
        // The stored city 青岛市 differs from the located 济南市, so a prompt offers the located city.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(text(prompt.getWindow().getDecorView(), R.id.tv_remind_location).contains("济南市"));
        prompt.findViewById(R.id.bt_ok).performClick();
        assertEquals("济南", text(home, R.id.tv_addrs));
        // Confirming stores code 3701, and the Jinan notice loads again.
        assertEquals("3701", AppPrefs.getCurCheckedCity().getCode());
        waitFor(() -> text(home, R.id.tv_notif).contains("济南市图书馆周一闭馆"));
    }

    @Test
    public void bannerAndActivityPagesOpen() throws Exception {
        MainActivity main = start("济南市", "3701");
        View home = home(main);
        waitFor(() -> banner(home).getAdapter() != null && banner(home).getChildCount() > 0);
        banner(home).getChildAt(0).performClick();
        BannerUrlActivity page = StartTest.next(main, BannerUrlActivity.class);
        WebView web = page.findViewById(R.id.wvRoot);
        // The first banner page opens in BannerUrlActivity, which loads that banner's link.
        assertEquals("https://www.example.com/reading-month", shadowOf(web).getLastLoadedUrl());

        logIn();
        item(home, R.id.rvMenu, 4).performClick();
        Activity activities = StartTest.next(main, cn.beldeza.book.module.activity.RecentActivities.RecentActivitiesActivity.class);
        String url = shadowOf((WebView) activities.findViewById(R.id.wvRoot)).getLastLoadedUrl();
        // The page URL must end with the user id and the stored region code, which are 10001 and
        // 3701 here.
        assertTrue(url, url.endsWith("user_id=10001&regioncode=3701"));
    }

    @Test
    public void anUnknownCityIsRefusedAndTheHomeTabSaysSo() throws Exception {
        View home = home(start("某市", "9999"));
        // The server refuses the unknown region code 9999 with 2001. Even so, the banner ends up
        // holding one page, and no new books are listed.
        waitFor(() -> "2001:地区编码不存在".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> banner(home).getAdapter() != null && banner(home).getAdapter().getCount() == 1);
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.rv_new)).getAdapter().getItemCount());
    }

    @Test
    public void aNewerVersionOnTheUpdateServerShowsTheUpdateDialog() throws Exception {
        // The URL is set before start(), so the update check that follows reads the test server's
        // file.
        AppConfig.updateUrl = server().url() + "/download/update.json";
        start("济南市", "3701");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(() -> text(dialog.getWindow().getDecorView(), R.id.tv_update_content).startsWith("新增近期活动入口\n"));

        // The settings screen's version row uses settingUpdateUrl. Pointed at the same file, it
        // must show a new UpdateDialog, which is checked by identity against the first one.
        AppConfig.settingUpdateUrl = AppConfig.updateUrl;
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.ll_version_beta).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }

    /** Records the network events that the receiver posts. */
    public static class NetEvents {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void on(MsgEvent event) {
            types.add(event.type);
        }
    }

    private static void connect(ConnectivityManager cm, int type, boolean on) throws Exception {
        // Replaces the stored info for one network type only; the shadow keeps info per type, so
        // the other type stays as it was last set.
        shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        // The broadcast and settle together make the receiver's handling run before the caller
        // asserts.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
    }

    @Test
    public void networkStateReceiverFollowsTheConnectionAndNoNetScreenShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetEvents events = new NetEvents();
        EventBus.getDefault().register(events);
        try {
            // Starting from 2, wifi on gives 1, and mobile off while wifi is still on keeps 1.
            NetStateReceiver.networkType = 2;
            connect(cm, ConnectivityManager.TYPE_WIFI, true);
            connect(cm, ConnectivityManager.TYPE_MOBILE, false);
            assertEquals(1, NetStateReceiver.networkType);
            // Wifi off gives 0. Only two events arrive, so the mobile-off broadcast posted none.
            connect(cm, ConnectivityManager.TYPE_WIFI, false);
            assertEquals(0, NetStateReceiver.networkType);
            assertEquals(List.of(MsgEvent.Net_Wifi, MsgEvent.Net_None), events.types);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // The no-network screen must show 网络不可用 somewhere in its text.
        View noNet = Robolectric.buildActivity(NoNetActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(shadowOf(noNet).innerText().contains("网络不可用"));
    }

    @Test
    public void aCompletedUpdateDownloadIsOfferedForInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(Environment.getExternalStorageDirectory(), "download/book.apk");
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // A download is enqueued and marked successful through the shadow. Its id is then stored
        // under download_id in the package-named preferences.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(server().url() + "/download/book.apk"))
                .setDestinationUri(Uri.fromFile(apk));
        long id = dm.enqueue(request);
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putLong("download_id", id).commit();

        // A completion for another id (id + 1) must start nothing.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        settle();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        // Only the matching id starts an install intent, with the APK MIME type and the downloaded
        // file's path.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        settle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString(), install.getData().toString().endsWith("/download/book.apk"));
    }
}
