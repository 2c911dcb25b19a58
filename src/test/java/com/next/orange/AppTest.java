package com.next.orange;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.next.orange.http.ApplicationValues;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test talks to the shop server stand-in, started once per JVM on a free loopback port and
 * reloaded from its seed data before every test. Tests start logged out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The seeded user with a phone, orders in each status, a cart, addresses and coupons. */
    protected static final String TOKEN = "token-demo-1";

    /** The last SMS code that the server stand-in logged for each mobile and code type. */
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    static {
        Logger.getLogger("shopserver").addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                Matcher sms = Pattern.compile("SMS (\\S+ type \\S+) code (\\d{6})").matcher(record.getMessage());
                if (sms.find()) smsCodes.put(sms.group(1), sms.group(2));
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    @Before
    public void startServer() {
        smsCodes.clear();
        ApplicationValues.BASE_URL = "http://127.0.0.1:" + ShopServer.start(0) + "/";
        ShopServer.load();
        ApplicationValues.token = "";
    }

    /** Runs the main looper, letting the server answer, until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Runs what the main looper has due within the next half second (toasts show 300 ms late). */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Taps tab i of MainActivity's tab bar, as a finger does. */
    protected static void tapTab(MainActivity activity, int i) {
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(i).performClick();
        idle();
    }

    /** Taps a row of a laid-out list with a real touch, as RecyclerItemClickListener needs. */
    protected static void tapRow(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The intent of the screen that the activity has just started, which must be the given one. */
    protected static Intent next(Activity activity, Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The code that the server's SMS gateway sent to the mobile for the code type. */
    protected static String smsCode(String mobile, String type) {
        return smsCodes.get(mobile + " type " + type);
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
