package cn.beldeza.book;

import android.os.Looper;

import cn.beldeza.book.config.AppConfig;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.BookServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the screen tests: the book server stand-in runs on a loopback port and the app points at it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

    private static BookServer server;

    protected static BookServer server() throws Exception {
        if (server == null) {
            server = BookServer.start();
        }
        return server;
    }

    @Before
    public void pointAppAtServer() throws Exception {
        AppConfig.baseUrl = server().url();
        AppConfig.uploadUrl = AppConfig.baseUrl + "/cdupload";
    }

    /**
     * Statics that outlive a test's App: Glide's view tag id (App.onCreate sets it, which Glide allows once a
     * process), the one reused toast (made with the old App, it would show there), ButterKnife's click
     * debounce (re-enabled by a post that a finished test's looper never runs) and the default EventBus (whose
     * subscribers are the screens of finished tests).
     */
    @After
    public void resetAppStatics() throws Exception {
        setStatic(com.bumptech.glide.request.target.ViewTarget.class, "tagId", null);
        setStatic(com.bumptech.glide.request.target.ViewTarget.class, "isTagUsedAtLeastOnce", false);
        setStatic(cn.beldeza.book.utils.ToastUtils.class, "toast", null);
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        setStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper for a while, so that requests in flight are answered and shown. */
    public static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Runs the main looper until the condition holds (the server answers on other threads), or fails. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
