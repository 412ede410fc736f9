/*
 * Wraps JPush calls on the application instance: it registers the user id as the push alias with a
 * fixed tag set, and it stops or resumes push delivery.
 */
package app.oblato.com.oblato.utils;

import java.util.HashSet;
import java.util.Set;

import app.oblato.com.oblato.MyApplacation;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送工具
 */
public class JPushUtil {

    /**
     * Separate sequence numbers let JPush's result callbacks tell the alias request from the tag
     * request.
     */
    private static final int SEQUENCE_ALIAS = 1;
    private static final int SEQUENCE_TAGS = 2;

    /**
     * 以用户id为别名，设置回收员标签
     */
    public static void setAliasAndTag(long id) {
        JPushInterface.setAlias(MyApplacation.getInstance(), SEQUENCE_ALIAS, String.valueOf(id));
        Set<String> tags = new HashSet<>();
        tags.add("pedlar");
        // setTags replaces the device's whole tag set with the single "pedlar" tag.
        JPushInterface.setTags(MyApplacation.getInstance(), SEQUENCE_TAGS, tags);
        MyLog.debug("设置极光推送别名：" + id);
    }

    /**
     * 恢复推送
     */
    public static void resumeJPush() {
        if (JPushInterface.isPushStopped(MyApplacation.getInstance())) {
            JPushInterface.resumePush(MyApplacation.getInstance());
        }
    }

    /**
     * 停止推送
     */
    public static void stopJPush() {
        JPushInterface.stopPush(MyApplacation.getInstance());
    }
}
