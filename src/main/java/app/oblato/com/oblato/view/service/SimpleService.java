/*
 * Keeps the app's push connection and server session alive and repeatedly broadcasts the
 * "BaseActivity" action while this unbound service runs. onCreate checks push once and starts a
 * 30000 ms loop. Each tick first schedules the next one, then refreshes the session on a new
 * thread, checks push again and sends the broadcast. Each onStartCommand also sends the same
 * broadcast.
 */
package app.oblato.com.oblato.view.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.oblato.com.oblato.MyApplacation;
import app.oblato.com.oblato.model.http.UserConfig;
import app.oblato.com.oblato.utils.KeepAppSafeUtils;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.utils.OverAllAPIUtils;
import app.oblato.com.oblato.utils.SharedPreferencesUtils;

import cn.jpush.android.api.JPushInterface;

public class SimpleService extends Service {

    private static Handler mHandler = new Handler();

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        executeJPush();
        executeNetListen();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId){
        MyLog.debug("开启服务");
        // The broadcast is sent on every start request, so "BaseActivity" receivers hear from the
        // service as soon as it is started, not only on each tick.
        Intent intent1 = new Intent();
        intent1.setAction("BaseActivity");
        sendBroadcast(intent1);
        return START_REDELIVER_INTENT;
    }

    private void executeNetListen(){
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The next tick is posted before this tick's work, so ticks start 30000 ms apart
                // however long the work takes.
                executeNetListen();
                // 每隔30s保持会话、检查推送并发送广播
                requestServer();
                executeJPush();
                Intent intent = new Intent();
                intent.setAction("BaseActivity");
                sendBroadcast(intent);
            }
        }, 30000);
    }

    private void executeJPush(){
        boolean jPush_state = JPushInterface.getConnectionState(getApplication());
        MyLog.debug("serviceJPush_state" + jPush_state);
        // Push is resumed and set up again only when the push connection is down and no token is
        // stored; with a stored token nothing happens.
        if(jPush_state == false){
            if(TextUtils.isEmpty(SharedPreferencesUtils.getString(UserConfig.TOKEN,""))){
                JPushInterface.resumePush(MyApplacation.getInstance());
                OverAllAPIUtils.setJPush();
            }
        }
    }

    private void requestServer() {
        // keepSession runs on a fresh thread on each tick, so the handler's thread does not wait
        // for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                MyLog.debug("service服务运行session");
                KeepAppSafeUtils.keepSession();
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        if(mHandler != null){
            mHandler.removeMessages(0);
        }
        System.out.println("onDestroy invoke");
        super.onDestroy();
    }

}
