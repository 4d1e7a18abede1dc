/*
 * Launches the app from the welcome screen to the main screen as a start from the launcher does,
 * and prints each activity's class name as it is created. It then draws the main screen's decor
 * view into a bitmap and writes it as a PNG. Native graphics mode makes the drawing produce real
 * pixels. The hdpi 360x640dp qualifiers fix the picture's size.
 */
package cn.beldeza.book;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.beldeza.book.module.activity.LeadPageActivity;
import cn.beldeza.book.module.activity.Welcom.WelcomActivity;
import cn.beldeza.book.module.activity.main.MainActivity;
import cn.beldeza.book.utils.AppPrefs;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): opens the app from its launcher as a user would, against the book server stand-in,
 * prints each screen as it opens and saves a picture of the screen it ends on as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only onActivityCreated prints; the other callbacks are required by the interface and do
        // nothing.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { System.out.println("screen: " + a.getClass().getName()); }
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            public void onActivityDestroyed(Activity a) {}
        });
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        Activity screen = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        if (AppPrefs.isFirstEnter()) {
            screen = StartTest.next(screen, LeadPageActivity.class);
            ((ViewPager) screen.findViewById(R.id.vpLead)).setCurrentItem(2);
            screen.findViewById(R.id.btnEnter).performClick();
        }
        screen = StartTest.next(screen, MainActivity.class);
        settle();
        View root = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. A width or height of zero would make
        // createBitmap throw IllegalArgumentException.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory. FileOutputStream throws if the target
        // directory does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/start.png");
    }
}
