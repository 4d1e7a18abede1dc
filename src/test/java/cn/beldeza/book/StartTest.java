/*
 * Checks the first run: the welcome screen gives way to the lead page and then to a main screen
 * with four tabs. It also provides next, which the other test classes use to follow a screen
 * change into the activity it started.
 */
package cn.beldeza.book;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.beldeza.book.base.BaseFragment;
import cn.beldeza.book.module.fragment.home.HomeFragment;

import cn.beldeza.book.module.activity.LeadPageActivity;
import cn.beldeza.book.module.activity.Welcom.WelcomActivity;
import cn.beldeza.book.module.activity.main.MainActivity;
import cn.beldeza.book.utils.AppPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    /** Follows the intent that the activity started last, if it went to the given screen. */
    static <T extends Activity> T next(Activity from, Class<T> to) throws Exception {
        // The started intent is consumed and its target class checked. The new activity is then
        // built from that same intent, so it gets the extras the caller put in.
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(to.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(to, started[0]).setup().get();
    }

    @Test
    public void firstRunPassesWelcomeAndLeadPageToTheFourTabs() throws Exception {
        // Only storage permission is granted. The welcome screen must still finish, go on to the
        // lead page and store a non-empty city list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        LeadPageActivity lead = next(welcome, LeadPageActivity.class);
        assertTrue(welcome.isFinishing());
        assertTrue(AppPrefs.getCityOpened().getCityList().size() > 0);

        lead.findViewById(R.id.btnEnter).performClick();
        MainActivity main = next(lead, MainActivity.class);
        assertEquals(4, main.mTabLayout.getTabCount());
        int tabs = 0;
        // Only BaseFragment instances are counted, so any other fragment the manager holds does
        // not change the expected 4. The home page must be first.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tabs += f instanceof BaseFragment ? 1 : 0;
        }
        assertEquals(4, tabs);
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
    }
}
