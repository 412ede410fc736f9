/*
 * Classifies the active network connection as Wi-Fi, another connected network, or none, using
 * ConnectivityManager's active network info.
 */
package app.oblato.com.oblato.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetworkUtils {

    /**
     * @return 1 wifi，0 移动数据，-1 无网络
     */
    public static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that is present but not yet connected counts as no network (-1).
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            }
            // 移动数据及其他连接
            return 0;
        }
        return -1;
    }
}
