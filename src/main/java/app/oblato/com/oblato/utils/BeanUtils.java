/*
 * Parses a server reply with fastjson and maps it to the requested class only when its top-level
 * "state" field equals 1; any other outcome is logged and yields null.
 */
package app.oblato.com.oblato.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 将服务器返回的数据解析为实体类
 */
public class BeanUtils {

    /**
     * 返回的不是json或state不为1时返回null
     */
    public static <T> T jsonToMyBeanClass(String json, Class<T> clazz) {
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            // getIntValue gives 0 for a missing state field, so a reply without it is rejected as
            // well.
            if (jsonObject == null || jsonObject.getIntValue("state") != 1) {
                MyLog.debug("数据解析失败：" + json);
                return null;
            }
            return jsonObject.toJavaObject(clazz);
        } catch (Exception e) {
            MyLog.debug("数据解析异常：" + json, e);
            return null;
        }
    }
}
