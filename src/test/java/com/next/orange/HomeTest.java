/*
 * Robolectric tests drive MainActivity's home tab against a test server whose answers are seeded
 * through ServerData, mostly before the screen opens, or before a pull-to-refresh when a test
 * reseeds afterwards. openHome builds the activity, waits for the banner's three pages, lets the
 * other home requests settle and drops the activities queued so far, so each check sees only what
 * the test's own taps start. The slide, goodsOpened and text helpers read the views, and tickers
 * finds the flash-sale rows' countdown threads so a test can compare the threads alive before and
 * after the screen ends.
 */
package com.next.orange;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.next.orange.home.ClassificationDetailsActivity;
import com.next.orange.home.LimiteAdapter;
import com.next.orange.http.ApplicationValues;
import com.next.orange.utils.PackageUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import shopserver.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: banner, flash sale, first-login coupons and the update prompt. */
public class HomeTest extends AppTest {
    /**
     * Set by openHome, which each test calls before any helper that uses main or pager; the
     * controller is kept so a test can run the later lifecycle steps itself.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ViewPager pager;

    /** Opens the home tab and waits for its banner, which the server fills with three ads. */
    private void openHome() {
        controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 0)).setup();
        main = controller.get();
        // The cast takes the Banner's first child to be its ViewPager, whose adapter count is what
        // openHome waits on.
        pager = (ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // The other home requests went out with the banner's.
        sleep(200);
        // MainActivity asks for its permissions first.
        shadowOf(main).clearNextStartedActivities();
    }

    /** Lets real time pass, then runs what the main looper has due. */
    private static void sleep(long millis) {
        try {
            // Server answers come in on other threads, so real time has to pass before idle() can
            // run the callbacks they posted.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of letting it carry on with less waiting than it
            // asked for.
            throw new AssertionError(e);
        }
        idle();
    }

    /** The flash-sale rows' countdown threads now running. */
    private static Set<Thread> tickers() {
        Set<Thread> tickers = new HashSet<>();
        // Takes a snapshot of every live thread's stack; a thread counts if any frame's class name
        // starts with LimiteAdapter's name, which also takes in its nested and anonymous classes.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement call : thread.getValue()) {
                if (call.getClassName().startsWith(LimiteAdapter.class.getName())) tickers.add(thread.getKey());
            }
        }
        return tickers;
    }

    private String goodsOpened() {
        // The goods id travels as the "goodsId" extra of the details screen started by the last
        // tap.
        Intent next = next(main, ClassificationDetailsActivity.class);
        return next.getStringExtra("goodsId");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The banner's page for ad i, found by where the pager lays it out. */
    private View slide(int i) {
        // Jumping without a smooth scroll lets one idle() finish the layout; page i sits at left =
        // i × width, so with a width of 480, ad 2's page is the child whose left is 960, whatever
        // its index among the children.
        pager.setCurrentItem(i, false);
        idle();
        for (int c = 0; c < pager.getChildCount(); c++) {
            if (pager.getChildAt(c).getLeft() == i * pager.getWidth()) return pager.getChildAt(c);
        }
        // No child at that offset means the pager never laid that page out.
        throw new AssertionError("no slide " + i);
    }


    @Test
    public void bannerAdOpensItsGoodAndAnAdWithoutGoodOpensNothing() {
        openHome();
        slide(1).performClick();
        // Ad 1 carries good 23; ad 2 carries none, so its click starts no activity.
        assertEquals("23", goodsOpened());
        slide(2).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void flashSaleCountsDownPagesAndOpensAGood() {
        // Seeded before openHome so the first page load already has these sales.
        ServerData.flashSale(1, 3, 4, 5, 6, 7, 8, 10, 11);
        openHome();
        RecyclerView list = main.findViewById(R.id.recyclerView_limited_time);
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        waitFor(() -> list.getChildCount() == 10);
        assertEquals("砂糖橘", text(list.getChildAt(0), R.id.name));
        assertEquals("￥15.90", text(list.getChildAt(0), R.id.flashPrice));
        // It ends 30 hours after the seed was loaded.
        waitFor(() -> text(list.getChildAt(0), R.id.time).startsWith("还剩:  1天 5时 5"));

        // Loading more adds a second page (10 to 12 rows), and a refresh drops back to the first
        // page's 10.
        refresh.autoLoadMore();
        waitFor(() -> list.getChildCount() == 12);
        refresh.autoRefresh();
        waitFor(() -> list.getChildCount() == 10);
        tapRow(list, 1);
        // Row 1 maps to good 9 from the seeded ids.
        assertEquals("9", goodsOpened());
    }

    @Test
    public void flashSaleCountdownTurnsADayIntoHoursStopsAtTheEndAndEndsWithTheScreen() {
        // Taken before the screen opens, so countdown threads left by earlier tests don't count
        // against this one.
        Set<Thread> before = tickers();
        openHome();
        RecyclerView list = main.findViewById(R.id.recyclerView_limited_time);
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        // Seeded after openHome, so only the refresh below picks these two sales up: one ends in 5
        // seconds, the other in 86,405 seconds (1 day, 0 hours, 0 minutes, 5 seconds).
        ServerData.flashSaleEndingIn(5, 5);
        ServerData.flashSaleEndingIn(6, 24 * 60 * 60 + 5);
        refresh.autoRefresh();
        waitFor(() -> list.getChildCount() == 5);
        // A day and no hours left: a few seconds on, 23 hours remain.
        waitFor(() -> text(list.getChildAt(1), R.id.time).startsWith("还剩:  23时 59分"));
        // Waits past at least one more tick, so a sale already at zero is seen not to drop below
        // it.
        sleep(1100);
        // The sale that ended in the same second stays at zero.
        assertEquals("还剩:  0时 0分 0秒", text(list.getChildAt(0), R.id.time));

        // A refresh drops the ended sale; each row shows only its own good's intro.
        refresh.autoRefresh();
        // Five rows less the ended sale leave four.
        waitFor(() -> list.getChildCount() == 4);
        assertEquals("每日限量100份", text(list.getChildAt(1), R.id.intro));
        // Rows 1 and 3 show their intro and rows 0 and 2 hide it.
        int[] intro = {View.GONE, View.VISIBLE, View.GONE, View.VISIBLE};
        for (int i = 0; i < 4; i++) assertEquals(intro[i], list.getChildAt(i).findViewById(R.id.intro).getVisibility());

        // Leaving the app ends the rows' countdowns.
        main.onBackPressed();
        main.onBackPressed();
        controller.pause().stop().destroy();
        // Gives the countdown threads more than a tick's time to see that the screen is gone and
        // return.
        sleep(1500);
        // Any ticker thread that wasn't alive before the screen opened fails the check.
        assertTrue(before.containsAll(tickers()));
    }

    @Test
    public void firstLoginShowsTheNewUserCouponsOnce() {
        // Both values are static, so the test sets the logged-in token and resets the once-only
        // flag before the server is told this token logs in for the first time.
        ApplicationValues.token = TOKEN;
        ApplicationValues.couponPopupShown = false;
        ServerData.firstLogin(TOKEN);
        openHome();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView coupons = popup.findViewById(R.id.recyclerView);
        // Two new-user coupons are expected: one with no threshold and one usable from 99.00.
        waitFor(() -> coupons.getChildCount() == 2);
        assertEquals("新人无门槛券", text(coupons.getChildAt(0), R.id.title));
        assertEquals("无门槛", text(coupons.getChildAt(0), R.id.limit));
        assertEquals("满99.00可用", text(coupons.getChildAt(1), R.id.limit));
        // The popup's button dismisses it.
        popup.findViewById(R.id.button).performClick();
        assertFalse(popup.isShowing());

        // The server answers as for a first login again, yet the shown-dialog count stays at one,
        // so the once-only rule is kept on the app side.
        ServerData.firstLogin(TOKEN);
        openHome();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void onlyANewerEditionOpensTheUpdateDialog() {
        // Editions "0" and "0.9" both count as not newer, and neither opens a dialog.
        for (String older : new String[]{"0", "0.9"}) {
            ServerData.setting("edition", older);
            openHome();
            assertNull(ShadowDialog.getLatestDialog());
        }
        // The trailing space is still read as a newer edition.
        ServerData.setting("edition", "1.0.1 ");
        ServerData.setting("edition_url", "http://127.0.0.1/orange.apk");
        openHome();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        // The title is read through the window's decor view.
        assertEquals("请更新到最新版本", text(update.getWindow().getDecorView(), R.id.title));
        update.findViewById(R.id.sure).performClick();
        // Confirming opens the edition_url with ACTION_VIEW.
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/orange.apk", view.getDataString());
    }

    @Test
    public void compareVersionComparesDottedNumbers() {
        // Parts are compared as numbers, so 9 < 10 gives -1 where a string comparison would not;
        // "1.0" equals "1", so a missing part weighs as zero.
        assertEquals(-1, PackageUtil.compareVersion("1.9", "1.10"));
        assertEquals(0, PackageUtil.compareVersion("1.0", "1"));
    }
}
