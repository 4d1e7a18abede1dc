package cn.beldeza.book;

import android.os.Looper;

import cn.beldeza.book.config.AppConfig;

import com.bumptech.glide.request.target.ViewTarget;

import java.lang.reflect.Field;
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

    /** Glide 3 takes its view tag id once per class loader, and each test creates the App (which sets it) anew. */
    @After
    public void releaseGlideTagId() throws Exception {
        Field tagId = ViewTarget.class.getDeclaredField("tagId");
        Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        tagId.setAccessible(true);
        used.setAccessible(true);
        tagId.set(null, null);
        used.set(null, false);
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
