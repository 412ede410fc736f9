/*
 * Sends debug-level messages to logcat under the fixed "MyLog" tag or a caller-given tag;
 * String.valueOf turns a null message into the text "null".
 */
package app.oblato.com.oblato.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class MyLog {

    private static final String TAG = "MyLog";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg, Throwable e) {
        Log.d(TAG, String.valueOf(msg), e);
    }
}
