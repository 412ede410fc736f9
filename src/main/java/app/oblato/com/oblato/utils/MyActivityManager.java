/*
 * Keeps a weak reference to the most recently set activity so other code can reach it without
 * keeping it from being garbage-collected.
 */
package app.oblato.com.oblato.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 记录当前显示的Activity
 */
public class MyActivityManager {

    private static MyActivityManager instance = new MyActivityManager();
    private WeakReference<Activity> currentActivity;

    private MyActivityManager() {
    }

    public static MyActivityManager getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        // Null before any activity has been set, or after the referenced activity has been
        // collected.
        return currentActivity == null ? null : currentActivity.get();
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }
}
