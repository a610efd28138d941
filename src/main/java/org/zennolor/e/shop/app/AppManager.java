/*
 * Keeps a static list of live activities, filled by BaseActivity on create and emptied on destroy,
 * so an activity of a given class can be finished from anywhere.
 */
package org.zennolor.e.shop.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 管理
 */
public class AppManager {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 结束指定类名的Activity
     */
    public static void finishActivity(Class<?> cls) {
        // Loops over a copy, so removal from the list while finishing cannot disturb the
        // iteration. Matching uses the exact class, so subclasses are not finished.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }
}
