/*
 * Application subclass that, at process start, stores itself in a static field and then registers
 * a lifecycle handler, a connectivity receiver and push setup, in that order.
 */
package app.oblato.com.oblato;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import app.oblato.com.oblato.utils.MyLifecycleHandler;
import app.oblato.com.oblato.utils.OverAllAPIUtils;
import app.oblato.com.oblato.view.receive.NetWorkBroadcastRecycle;

public class MyApplacation extends Application {

    /**
     * Set only in onCreate, so getInstance returns null if called before the framework has created
     * the application.
     */
    private static MyApplacation instance;

    public static MyApplacation getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //记录前台页面
        registerActivityLifecycleCallbacks(new MyLifecycleHandler());
        //监听网络变化
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(new NetWorkBroadcastRecycle(), filter);
        //初始化极光推送
        OverAllAPIUtils.setJPush();
    }
}
