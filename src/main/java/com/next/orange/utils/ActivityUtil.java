package com.next.orange.utils;

import android.app.Activity;

import com.next.orange.http.ApplicationValues;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens. BaseActivity and BaseActivity2 add a screen when it is created and
 * remove it when it is destroyed.
 */
public class ActivityUtil {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Ends the session: every caller has just blanked the saved token, so the token held in
     * memory goes too, and every open screen finishes. The process keeps running, so the caller
     * can start the next screen right after.
     */
    public static void exit() {
        ApplicationValues.token = "";
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
