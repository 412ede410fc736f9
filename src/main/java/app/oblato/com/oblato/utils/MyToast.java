/*
 * Shows a short toast, by default through the application instance so callers need no Context; it
 * has to be called on a thread with a Looper, normally the main thread.
 */
package app.oblato.com.oblato.utils;

import android.content.Context;
import android.widget.Toast;

import app.oblato.com.oblato.MyApplacation;

/**
 * 吐司工具
 */
public class MyToast {

    public static void show(String msg) {
        show(MyApplacation.getInstance(), msg);
    }

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
