/*
 * Thin fastjson wrappers that convert between JSON text and objects, plus a check that a string
 * parses to a JSON object or array.
 */
package app.oblato.com.oblato.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * json解析工具
 */
public class JsonUtil {

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static String objToJson(Object obj) {
        return JSON.toJSONString(obj);
    }

    /**
     * 是否为json对象或数组
     */
    public static boolean isJson(String str) {
        try {
            Object obj = JSON.parse(str);
            // Scalars such as "123" or "true" parse but return false here; malformed text throws
            // and also returns false.
            return obj instanceof JSONObject || obj instanceof JSONArray;
        } catch (Exception e) {
            return false;
        }
    }
}
