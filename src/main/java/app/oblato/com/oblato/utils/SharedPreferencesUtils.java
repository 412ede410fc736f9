/*
 * Static helpers over two private preference files of the application. "dream_prefere" is used by
 * every put, get, remove and clean method, and "isFirst" only by isFirstBoolean and
 * getIsFirstBoolean. Each call looks the file up again through the application context. Each write
 * goes through its own editor and commit, so the data is on disk when the method returns.
 */
package app.oblato.com.oblato.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.oblato.com.oblato.MyApplacation;

import java.util.Set;

/**
 * 保存数据及加载数据
 */

public final class SharedPreferencesUtils {
    /**
     * clean empties only this file, so flags kept in the isFirst file survive it.
     */
    private static String name="dream_prefere";
    private static int mode = Context.MODE_PRIVATE;
    private static String isFirst="isFirst";
    /**
     * Read once when the class is first used, so the application instance has to exist by then.
     */
    private static Context context= MyApplacation.getInstance();

    public static void isFirstBoolean(String key, boolean values){
        SharedPreferences preferences = context.getSharedPreferences(isFirst, mode);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key,values);
        // commit writes synchronously on the calling thread before returning.
        editor.commit();
    }
    public static void putBoolean(String key, boolean values){
        SharedPreferences preferences = context.getSharedPreferences(name, mode);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key,values);
        editor.commit();
    }

    public static void putString(String key, String values){
        SharedPreferences preferences = context.getSharedPreferences(name, mode);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key,values);
        editor.commit();
    }

    public static void putInt(String key, int values){
        SharedPreferences preferences = context.getSharedPreferences(name, mode);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key,values);
        editor.commit();
    }
    public static void putLong(String key, long values){
        SharedPreferences preferences = context.getSharedPreferences(name, mode);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key,values);
        editor.commit();
    }

    public static void putStringList(String key, Set<String> values){
        SharedPreferences preferences = context.getSharedPreferences(name, mode);
        SharedPreferences.Editor editor = preferences.edit();
        // Stored as a set, so order and duplicates are lost.
        editor.putStringSet(key,values);
        editor.commit();
    }
    public static Set<String> getStringList(String key){
        SharedPreferences preferences = context.getSharedPreferences(name, mode);
        // Returns null, not an empty set, when the key was never written.
        return preferences.getStringSet(key, null);
    }

    public static boolean getBoolean(String key, boolean defaultV){
        SharedPreferences preferences = context.getSharedPreferences(name, mode);
        return preferences.getBoolean(key, defaultV);
    }
    public static boolean getIsFirstBoolean(String key, boolean defaultV){
        SharedPreferences preferences = context.getSharedPreferences(isFirst, mode);
        return preferences.getBoolean(key, defaultV);
    }
    public static String getString(String key, String defaultV){
        SharedPreferences preferences = context.getSharedPreferences(name, mode);
        return preferences.getString(key,defaultV);
    }

    /**
     * Each getter returns defaultV when the key is absent. A key saved through a different type's
     * put makes the getter throw ClassCastException.
     */
    public static int getInt(String key, int defaultV){
        SharedPreferences preferences = context.getSharedPreferences(name, mode);
        return preferences.getInt(key,defaultV);
    }
    public static long getLong(String key, long defaultV){
        SharedPreferences preferences = context.getSharedPreferences(name, mode);
        return preferences.getLong(key,defaultV);
    }
    public static void remove(String key) {
        SharedPreferences preferences = context.getSharedPreferences(name, mode);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }
    /**
     * Removes every key in this file, including all the user fields saved by PedlarInforUtils.
     */
    public static void clean(){
        SharedPreferences preferences = context.getSharedPreferences(name, mode);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

}
