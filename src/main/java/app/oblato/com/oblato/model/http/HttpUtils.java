/*
 * Builds one Retrofit client whose OkHttp layer keeps cookies in memory per host, and hands out
 * the HttpInterfaces proxy that Retrofit generates. getInstance caches that object and replaces it
 * only when the configured base URL differs from the cached one. A replacement starts with a fresh
 * cookie store, so cookies from the earlier instance are not carried over.
 */
package app.oblato.com.oblato.model.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络请求
 */
public class HttpUtils {

    private static HttpUtils instance;
    private final String baseUrl;
    private HttpInterfaces httpInterfaces;

    private HttpUtils(String baseUrl) {
        this.baseUrl = baseUrl;
        // The cookie store lives inside this client, so every newly built instance starts with no
        // cookies.
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new CookieJar() {
                    // 保存服务器的会话cookie
                    private final Map<String, Map<String, Cookie>> store = new HashMap<>();

                    @Override
                    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        // Cookies are grouped by host only; path and domain attributes play no
                        // part in the lookup.
                        Map<String, Cookie> hostCookies = store.get(url.host());
                        if (hostCookies == null) {
                            hostCookies = new HashMap<>();
                            store.put(url.host(), hostCookies);
                        }
                        for (Cookie cookie : cookies) {
                            // Keyed by name, so a later cookie with the same name on the same host
                            // replaces the earlier one.
                            hostCookies.put(cookie.name(), cookie);
                        }
                    }

                    @Override
                    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> list = new ArrayList<>();
                        Map<String, Cookie> hostCookies = store.get(url.host());
                        if (hostCookies != null) {
                            for (Cookie cookie : hostCookies.values()) {
                                // Expired cookies are skipped but stay stored; a cookie whose
                                // expiresAt equals the current time counts as expired.
                                if (cookie.expiresAt() > System.currentTimeMillis()) {
                                    list.add(cookie);
                                }
                            }
                        }
                        return list;
                    }
                })
                .build();
        // Retrofit rejects a base URL whose path does not end in '/' and throws
        // IllegalArgumentException here.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        httpInterfaces = retrofit.create(HttpInterfaces.class);
    }

    /**
     * The base URL is the system property "oblato.base.url", or Config.BASE_URL when it is unset;
     * a changed setting builds a new client.
     */
    public static synchronized HttpUtils getInstance() {
        String url = System.getProperty("oblato.base.url", Config.BASE_URL);
        // Callers still holding an older instance keep its old URL and cookies after a
        // replacement.
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new HttpUtils(url);
        }
        return instance;
    }

    public HttpInterfaces getHttpInterfaces() {
        return httpInterfaces;
    }
}
