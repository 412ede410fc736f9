/*
 * Checks whether a package is installed and opens a navigation screen by firing an ACTION_VIEW
 * intent built from a custom-scheme URI.
 */
package app.oblato.com.oblato.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.oblato.com.oblato.MyApplacation;

/**
 * 高德地图App相关
 */
public class AMapUtil {

    /**
     * 是否安装了该应用
     */
    public static boolean isInstallByRead(String packageName) {
        try {
            // Flag 0 asks for no extra package details; only whether NameNotFoundException is
            // thrown matters.
            MyApplacation.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开高德地图App导航到指定坐标
     */
    public static void goToNaviActivity(Context context, String sourceApplication, String poiname,
                                        String lat, String lon, String dev, String style) {
        StringBuilder uri = new StringBuilder("androidamap://navi?sourceApplication=").append(sourceApplication);
        // Only poiname is optional. Any other null argument is appended as the text null by
        // StringBuilder.
        if (poiname != null) {
            uri.append("&poiname=").append(poiname);
        }
        // Values are concatenated without URL encoding, in the order lat, lon, dev, style.
        uri.append("&lat=").append(lat)
                .append("&lon=").append(lon)
                .append("&dev=").append(dev)
                .append("&style=").append(style);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Restricts the intent to one package. If that package is absent, startActivity throws
        // ActivityNotFoundException, so check with isInstallByRead first.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }
}
