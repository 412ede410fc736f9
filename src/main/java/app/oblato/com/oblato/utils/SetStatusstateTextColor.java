/*
 * Switches the status bar to dark text or icons on two vendor systems by reaching vendor-specific
 * window flags through reflection. Each method returns true once the flag is applied and false
 * when any reflective step fails, so a caller can try one and fall back to the other.
 */
package app.oblato.com.oblato.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 小米、魅族系统的状态栏深色字体
 */
public class SetStatusstateTextColor {

    /**
     * 小米MIUI状态栏深色字体，非MIUI系统返回false
     */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        Window window = activity.getWindow();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The flag is a static field, so the object passed to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags(value, mask) changes only the bits in the mask: passing the flag as
            // value sets the bit, and passing 0 clears it.
            extraFlagField.invoke(window, darkmode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 魅族Flyme状态栏深色图标，非Flyme系统返回false
     */
    public static boolean setMeizuStatusBarDarkIcon(Activity activity, boolean dark) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                // Only the dark-icon bit is set or cleared, and the other bits in meizuFlags are
                // kept; setAttributes then applies the changed params to the window.
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            activity.getWindow().setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
