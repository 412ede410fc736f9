/*
 * Sends a heartbeat carrying the car's position to the server every 30000 ms while this unbound
 * service runs. onCreate schedules the first tick, and each tick calls sendHeartJump before
 * posting the next. The payload is encrypted with the stored token as the key and sent on an IO
 * thread. The reply is decrypted with the token on the main thread and only logged.
 */
package app.oblato.com.oblato.view.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import app.oblato.com.oblato.model.http.HttpUtils;
import app.oblato.com.oblato.model.http.UserConfig;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.utils.LocationUtils;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.utils.SharedPreferencesUtils;
import app.oblato.com.oblato.utils.StringUtil;

import com.alibaba.fastjson.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateLocationService extends Service {

    private static Handler mHandler = new Handler();
    private LocationUtils instance;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sendPersition();
        MyLog.debug("心跳开启");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returning START_REDELIVER_INTENT makes the system recreate the service after it is
        // killed, and onCreate then restarts the heartbeat timer.
        return START_REDELIVER_INTENT;
    }

    private void sendPersition() {
        mHandler.postDelayed(new Runnable() {
            public void run() {
                // 每隔30s发送一次心跳
                sendHeartJump();
                sendPersition();
            }
        }, 30000);
    }

    private void sendHeartJump() {
        if(instance == null){
            instance = LocationUtils.getInstance();
        }
        try {
            Double lat = LocationUtils.getInstance().getLatitude();
            Double lng = LocationUtils.getInstance().getLongitude();
            // The car id defaults to 0 and the token to an empty string when they are not stored;
            // both are used as they are.
            long car_id = SharedPreferencesUtils.getLong(UserConfig.CAR_ID, 0);
            String token = SharedPreferencesUtils.getString(UserConfig.TOKEN,"");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("lat",lat);
            jsonObject.put("lng",lng);
            jsonObject.put("car_id",car_id);
            // The payload is encrypted with toAES keyed by the user token rather than with
            // toUrlAESEncrypt, so call 20301 receives a token-keyed payload.
            String json = StringUtil.toAES(jsonObject.toJSONString(),token);
            MyLog.debug("心跳经纬度坐标：latitude:"+lat+"longitude:"+lng);
            MyLog.debug("上传数据：" + jsonObject.toJSONString());
            HttpUtils.getInstance().getHttpInterfaces().sendNewPosition(20301, json).
                            subscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).
                            subscribe(new MySubscriber() {
                                @Override
                                public void onNext(String s) {
                                    super.onNext(s);
                                    // The token is read again when the reply arrives, so if it
                                    // changed after the request was sent, the reply is decrypted
                                    // with the newer token.
                                    String result = StringUtil.AESToStringForSplit(s, SharedPreferencesUtils.getString(UserConfig.TOKEN,""));
                                    MyLog.debug("上传位置返回结果：" + result);
                                    MyLog.debug("service上传位置未接单返回结果" + result);
                                }
                            });
        } catch (Exception e) {
            // Failures are logged and dropped, and the runnable posts the next heartbeat after
            // this method returns either way.
            MyLog.debug("心跳包异常信息：" + e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mHandler != null){
            mHandler.removeMessages(0);
        }
        MyLog.debug("心跳关闭");
    }

}
