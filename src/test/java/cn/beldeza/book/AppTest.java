package cn.beldeza.book;

import android.os.Looper;

import cn.beldeza.book.config.AppConfig;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.ToastUtils;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.request.target.ViewTarget;

import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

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
        AppConfig.updateUrl = AppConfig.settingUpdateUrl = AppConfig.baseUrl + "/download/none";
    }

    /**
     * Undoes what lasts a process but not a test (each test makes a new App): Glide 3 takes its view tag id
     * once (App.onCreate), AppPrefs keeps the first App's preferences, the one reused toast was made with the
     * old App, Butter Knife's clicks stay off until a runnable that the test may leave unrun, the default
     * EventBus still holds the screens of finished tests, and the app's own worker threads that loop on a Looper
     * of their own (the update check's, which shows its dialog there) would go on drawing the old App's windows
     * after the test's environment is torn down, an error that Bugly's crash handler answers by ending the JVM:
     * they are stopped, and waited for while the environment still stands. So are the tick threads of the bag
     * and stack order screens, which post to the old screens every second until their owner's flag stops them.
     */
    @After
    public void resetProcessState() throws Exception {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper() && looper.getThread().getClass() == Thread.class) {
                looper.quit();
                looper.getThread().join(5000);
            }
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            Class<?> owner = thread.getClass().getEnclosingClass();
            if (owner != null && owner.getName().startsWith("cn.beldeza.book.")
                    && Arrays.stream(owner.getDeclaredFields()).anyMatch(f -> f.getName().equals("stopped"))) {
                Field outer = thread.getClass().getDeclaredField("this$0");
                outer.setAccessible(true);
                Field stopped = owner.getDeclaredField("stopped");
                stopped.setAccessible(true);
                stopped.set(outer.get(thread), true);
                thread.join(3000);
            }
        }
        // the countdowns' RxJava timers would otherwise tick into the next test's start
        Schedulers.shutdown();
        Schedulers.start();
        set(ViewTarget.class, "tagId", null);
        set(ViewTarget.class, "isTagUsedAtLeastOnce", false);
        set(AppPrefs.class, "instance", null);
        set(ToastUtils.class, "toast", null);
        set(DebouncingOnClickListener.class, "enabled", true);
        set(EventBus.class, "defaultInstance", null);
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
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
