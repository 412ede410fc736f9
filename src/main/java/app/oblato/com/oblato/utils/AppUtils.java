/*
 * Reads the installed package's version name through PackageManager and wraps
 * System.currentTimeMillis; both are static helpers with no shared state.
 */
package app.oblato.com.oblato.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息工具
 */
public class AppUtils {

    /**
     * 当前版本名称
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            MyLog.debug("获取版本号失败", e);
            // Callers get an empty name, not null, when the package lookup fails.
            return "";
        }
    }

    /**
     * 当前时间（毫秒）
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
