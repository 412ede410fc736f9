/*
 * Counts activity starts and stops across the app in two static counters and treats the app as
 * visible while starts outnumber stops; it also records each resumed activity in
 * MyActivityManager.
 */
package app.oblato.com.oblato.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 统计Activity的启动与停止，判断App是否在前台
 */
public class MyLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    private static int started;
    private static int stopped;

    public static boolean isApplicationVisible() {
        // Example: A starts (1,0), B starts (2,0), and A stops (2,1), so the app is still visible;
        // when B stops (2,2), it is in the background.
        return started > stopped;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++started;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        MyActivityManager.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ++stopped;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
