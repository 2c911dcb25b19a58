/*
 * Drives MainActivity under Robolectric to check three things: switching between tabs, the
 * double-back exit, and what happens when replies arrive after the screen is gone. Each test
 * builds the activity with an Intent whose "type" extra picks the opening tab. The first and third
 * tests set ApplicationValues.token before building, and the third also seeds server state through
 * ServerData. AppTest helpers such as tapTab and idle switch tabs and run pending main-looper work
 * between steps.
 */
package com.next.orange;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.next.orange.fragment.FindFragment;
import com.next.orange.fragment.HomeFragment;
import com.next.orange.fragment.MessageFragment;
import com.next.orange.fragment.PersonalCenterFragment;
import com.next.orange.fragment.ShoppingCartFragment;
import com.next.orange.http.ApplicationValues;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import shopserver.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Moving between the tabs (the start itself is StartTest) and back-to-exit. */
public class MainTabsTest extends AppTest {

    @Test
    public void eachTabShowsItsOwnPageAlone() {
        ApplicationValues.token = TOKEN;
        // setup() takes the activity through create, start and resume, so the tab fragments exist
        // before the first tap; type 0 opens on the home page, as the check after recreate shows.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 0)).setup();
        MainActivity main = controller.get();
        // pages is indexed by tab number, so pages[tab] is the fragment class expected after
        // tapping that tab; for example, tab 4 must show PersonalCenterFragment.
        Class<?>[] pages = {HomeFragment.class, MessageFragment.class, FindFragment.class,
                ShoppingCartFragment.class, PersonalCenterFragment.class};
        // The sequence visits every tab, returns to 0 and ends on 3 again, so showing an already
        // created page again is covered as well as each first showing.
        for (int tab : new int[]{1, 2, 3, 4, 0, 3}) {
            tapTab(main, tab);
            assertTrue(pages[tab].isInstance(shownAlone(main)));
        }
        assertFalse(main.isFinishing());
        // A rotation recreates the screen on the tab that it was opened with.
        controller.recreate();
        idle();
        assertTrue(shownAlone(controller.get()) instanceof HomeFragment);
    }

    /**
     * Keeps only the visible fragments and demands exactly one, so a tab switch that leaves an
     * earlier page visible fails here, not just in the caller's instanceof check.
     */
    private static Fragment shownAlone(MainActivity main) {
        List<Fragment> shown = main.getSupportFragmentManager().getFragments().stream()
                .filter(Fragment::isVisible).collect(Collectors.toList());
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    @Test
    public void backLeavesOnlyWhenPressedAgainWithinThreeSeconds() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 0)).setup().get();
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // MainActivity reads the wall clock. 3000 ms later is too late: the toast again, and the
        // window starts anew.
        Thread.sleep(3000);
        // This press comes after the window has lapsed, so it counts as a first press again: the
        // toast appears and the activity keeps running.
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Pressed at once after the previous press, so it falls inside the window: it starts the
        // HOME intent and finishes the activity instead of toasting.
        main.onBackPressed();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(main.isFinishing());
    }

    @Test
    public void leavingBeforeTheTabsRepliesArriveShowsNothingAndKeepsRunning() throws InterruptedException {
        ApplicationValues.token = TOKEN;
        ApplicationValues.couponPopupShown = false;
        ServerData.firstLogin(TOKEN);
        ServerData.setting("edition", "9.9");
        // Each tab's first requests are out; the user leaves at once, and the main looper runs
        // their replies only after the screen is gone.
        for (int tab : new int[]{0, 1, 4}) {
            // create().start().resume() rather than setup(), and no idle before the presses, so
            // the requests each tab sends on opening are still unanswered when back is pressed
            // twice.
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                    new Intent().putExtra("type", tab)).create().start().resume();
            main.get().onBackPressed();
            main.get().onBackPressed();
            assertTrue(main.get().isFinishing());
            // Destroying before any idle means the queued replies can only be handled after the
            // activity is gone.
            main.pause().stop().destroy();
        }
        // The sleep gives background replies time to be posted, and idle then runs them; with
        // couponPopupShown reset and a first login and an edition setting seeded, no dialog may
        // appear.
        Thread.sleep(1000);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
