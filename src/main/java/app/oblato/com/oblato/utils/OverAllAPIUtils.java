/*
 * Initialises JPush on the application instance with its debug logging switched on.
 */
package app.oblato.com.oblato.utils;

import app.oblato.com.oblato.MyApplacation;

import cn.jpush.android.api.JPushInterface;

/**
 * 全局第三方接口设置
 */
public class OverAllAPIUtils {

    /**
     * 重新设置极光推送
     */
    public static void setJPush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(MyApplacation.getInstance());
    }
}
