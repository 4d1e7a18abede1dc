/*
 * Runs the message screens against a BookServer started for each test, with AppConfig.baseUrl
 * pointed at it before logging in, so one test's deletions never reach another. Sessions and
 * messages are read through their rvMsg adapters: rows counts the adapter's data, row waits for a
 * bound row at a position, and confirmDialog presses OK on the newest dialog, so it must follow
 * the long press that opened it. push broadcasts a JPush-style intent, and started pops the next
 * activity the application launched, so each push is checked before the next one is sent.
 */
package cn.beldeza.book;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.beldeza.book.config.AppConfig;
import cn.beldeza.book.module.activity.BookDetail.BookDetailActivity;
import cn.beldeza.book.module.activity.Message.MessageActivity;
import cn.beldeza.book.module.activity.MessageDetail.MessageDetailActivity;
import cn.beldeza.book.module.activity.RecentActivities.RecentActivitiesActivity;
import cn.beldeza.book.module.activity.main.MainActivity;
import cn.beldeza.book.utils.AppPrefs;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BookServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MessagesTest extends AppTest {

    /** Each test reads and deletes messages, so each gets a server of its own, fresh from the seed. */
    private BookServer own;

    @Before
    public void ownServer() throws Exception {
        own = BookServer.start();
        // Set before logIn so that whatever reads AppConfig.baseUrl from here on, the login
        // included, reaches this test's server.
        AppConfig.baseUrl = own.url();
        DonateTest.logIn();
    }

    @After
    public void stopOwnServer() {
        // Stopped after every test; the next test starts another server from the seed.
        own.stop();
    }

    static int rows(Activity screen) {
        // Counts the adapter's data list, not the laid-out children, so a row dropped from the
        // data shows up here whether or not it was on screen.
        return ((BaseQuickAdapter) ((RecyclerView) screen.findViewById(R.id.rvMsg)).getAdapter()).getData().size();
    }

    static View row(Activity screen, int position) throws Exception {
        RecyclerView rv = screen.findViewById(R.id.rvMsg);
        // A view holder exists only once the row is bound; reading it earlier gives null and the
        // next line fails.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
    }

    @Test
    public void sessionsAreListedNewestFirstAndDeleted() throws Exception {
        MessageActivity messages = DonateTest.open(MessageActivity.class);
        waitFor(() -> rows(messages) == 2);
        // The seed holds two sessions, the newer first, and the second still carries the unread
        // flag.
        assertEquals("系统消息", text(row(messages, 0), R.id.tv_msg_name));
        assertEquals("借阅提醒", text(row(messages, 1), R.id.tv_msg_name));
        assertEquals("2026-01-05 10:30", text(row(messages, 0), R.id.msg_time));
        assertEquals(View.VISIBLE, row(messages, 1).findViewById(R.id.tvFlag).getVisibility());

        row(messages, 1).performLongClick();
        confirmDialog();
        waitFor(() -> rows(messages) == 1);
        // A second screen loads the list afresh, so the deletion is seen to have reached the
        // server, not only the first screen's data.
        MessageActivity again = DonateTest.open(MessageActivity.class);
        waitFor(() -> rows(again) == 1);
        assertEquals("系统消息", text(row(again, 0), R.id.tv_msg_name));
    }

    @Test
    public void aSessionsMessagesAreReadLinkedAndDeleted() throws Exception {
        MessageActivity sessions = DonateTest.open(MessageActivity.class);
        row(sessions, 0).performClick();
        MessageDetailActivity detail = StartTest.next(sessions, MessageDetailActivity.class);
        waitFor(() -> rows(detail) == 2);
        // Opening a session's messages clears its unread flag on the list behind it.
        assertEquals(View.GONE, row(sessions, 0).findViewById(R.id.tvFlag).getVisibility());

        TextView linked = row(detail, 1).findViewById(R.id.tv_msg_text);
        ((Spanned) linked.getText()).getSpans(0, linked.length(), ClickableSpan.class)[0].onClick(linked);
        assertEquals("9787536692930", StartTest.next(detail, BookDetailActivity.class).getIntent().getStringExtra("isbn"));

        row(detail, 0).performLongClick();
        confirmDialog();
        waitFor(() -> rows(detail) == 1);
        assertEquals("新书到馆：ISBN: 9787536692930 已可借阅。", text(row(detail, 0), R.id.tv_msg_text));
        row(detail, 0).performLongClick();
        confirmDialog();
        waitFor(() -> rows(sessions) == 1); // its last message gone, the session leaves the list
    }

    @Test
    public void theMainScreensUnreadMarkFollowsTheServer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = DonateTest.open(MainActivity.class);
        View mark = main.findViewById(R.id.tvUnreadFlag);
        waitFor(() -> mark.getVisibility() == View.VISIBLE);

        main.findViewById(R.id.bt_mesg).performClick();
        // The intent MainActivity started is used to build the list, so the list opens exactly as
        // the button launched it.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<MessageActivity> list = Robolectric.buildActivity(MessageActivity.class, opened).setup();
        // Both seeded sessions are opened in turn, each waited on until its messages load.
        for (int i = 0; i < 2; i++) {
            row(list.get(), i).performClick();
            MessageDetailActivity detail = StartTest.next(list.get(), MessageDetailActivity.class);
            waitFor(() -> rows(detail) > 0);
        }
        // Once the list is torn down, the main screen is expected to clear its mark, every session
        // having been opened.
        list.pause().stop().destroy();
        waitFor(() -> mark.getVisibility() == View.GONE);
    }

    @Test
    public void refusedRequestsAreShown() throws Exception {
        MessageActivity first = DonateTest.open(MessageActivity.class);
        MessageActivity second = DonateTest.open(MessageActivity.class);
        // Both screens show the same two sessions; deleting through the first leaves the second
        // holding a session the server has already dropped.
        waitFor(() -> rows(first) == 2 && rows(second) == 2);
        row(first, 0).performLongClick();
        confirmDialog();
        waitFor(() -> rows(first) == 1);
        row(second, 0).performLongClick(); // already gone on the server
        confirmDialog();
        // The refusal arrives as a toast in the form code:message, and the second screen keeps
        // both rows.
        waitFor(() -> "3001:会话不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, rows(second));

        // With the logged-in flag cleared, loading the list is refused with code 1001.
        AppPrefs.setLogined(false);
        DonateTest.open(MessageActivity.class);
        waitFor(() -> "1001:用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    static void push(String action, String extra) throws Exception {
        // The category names the app's package; the message text goes under
        // cn.jpush.android.MESSAGE and the JSON payload under cn.jpush.android.EXTRA.
        Intent intent = new Intent(action).addCategory("cn.beldeza.book")
                .putExtra("cn.jpush.android.MESSAGE", "新书到馆").putExtra("cn.jpush.android.EXTRA", extra);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        settle();
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void pushMessagesOpenTheScreenTheirTypeNames() throws Exception {
        // The payload's code picks the screen: 1 opens the book detail with opt_arg as the isbn, 2
        // opens the activities page with it as the url, and 0 opens the main screen.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"code\":1,\"opt_arg\":\"9787536692930\"}");
        Intent book = started();
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("9787536692930", book.getStringExtra("isbn"));
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"code\":2,\"opt_arg\":\"https://www.example.com/reading-month\"}");
        Intent page = started();
        assertEquals(RecentActivitiesActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.example.com/reading-month", page.getStringExtra("url"));
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"code\":0}");
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());

        // A received, not opened, message posts a notification instead of starting a screen; its
        // text is the push message and tapping it leads to the book detail for the given ISBN.
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"code\":1,\"opt_arg\":\"9787020002207\"}");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新书到馆", shadowOf(shown).getContentText());
        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(BookDetailActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals("9787020002207", tapped.getStringExtra("isbn"));
    }
}
