/*
 * Logs a failed network call and shows a toast, using a timeout message for SocketTimeoutException
 * and a generic network message for anything else.
 */
package app.oblato.com.oblato.utils;

import java.net.SocketTimeoutException;

/**
 * 网络请求异常处理
 */
public class HttpExceptionUtils {

    public static void httpException(Throwable e) {
        MyLog.debug("网络请求异常", e);
        if (e instanceof SocketTimeoutException) {
            MyToast.show("网络连接超时，请稍后重试");
        } else {
            MyToast.show("网络异常，请检查网络");
        }
    }
}
