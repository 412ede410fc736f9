// Stand-in for cn.jpush.android.api.JPushInterface of the JPush SDK. There is no push server: it keeps
// the initialised and stopped state for this process; the alias and the tags are ignored.
// The connection is up while push is initialised and not stopped. Pushes reach the app as the
// broadcasts named by the ACTION_ and EXTRA_ constants (the values the SDK uses).
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean initialised;
    private static boolean stopped;

    public static void init(Context context) {
        initialised = true;
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static boolean getConnectionState(Context context) {
        return initialised && !stopped;
    }

    // The SDK counts page statistics here; there are none to count.
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
    }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
    }
}
