/*
 * Checks that the app's launcher entry opens MainActivity with its five titled tabs, and that a
 * logged-out user is sent on to the login screen.
 */
package com.next.orange;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.next.orange.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void launcherShowsFiveTabsAndSendsTheLoggedOutUserToLogin() {
        // The manifest must name MyApplication as the application class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.next.orange");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        CommonTabLayout tabs = activity.findViewById(R.id.tablayout);
        // The casts assume the tab layout's first child is the row of tabs, and each tab's second
        // child is its title.
        ViewGroup row = (ViewGroup) tabs.getChildAt(0);
        String[] titles = {"首页", "消息", "发现", "购物车", "个人中心"};
        assertEquals(titles.length, row.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            ViewGroup tab = (ViewGroup) row.getChildAt(i);
            assertEquals(titles[i], ((TextView) tab.getChildAt(1)).getText().toString());
        }
        // The message tab opens first and needs a login.
        idle();
        // getNextStartedActivity gives the first started intent not yet read, which must be the
        // login screen.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
