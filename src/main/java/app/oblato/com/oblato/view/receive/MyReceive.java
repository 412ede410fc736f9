/*
 * Receives push broadcasts from the JPush SDK and turns them into app actions. Every broadcast
 * first restarts the SDK's PushService, then branches on the intent action. Received notifications
 * are filtered by message id against the last id saved in shared preferences, and only new ones go
 * to getJPushDatas. getJPushDatas maps the payload's type and call code to a local case, then
 * plays a ring, swaps location services, shows toasts, sends in-app broadcasts or returns to
 * login, mostly only while the app is in the foreground. Tapped notifications and connection drops
 * are routed by whether a login token is saved.
 */
package app.oblato.com.oblato.view.receive;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import app.oblato.com.oblato.MyApplacation;
import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.JPushBean;
import app.oblato.com.oblato.model.http.UserConfig;
import app.oblato.com.oblato.utils.JPushUtil;
import app.oblato.com.oblato.utils.JsonUtil;
import app.oblato.com.oblato.utils.KeepAppSafeUtils;
import app.oblato.com.oblato.utils.MyLifecycleHandler;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.utils.MyToast;
import app.oblato.com.oblato.utils.OverAllAPIUtils;
import app.oblato.com.oblato.utils.SharedPreferencesUtils;
import app.oblato.com.oblato.view.activity.MainActivity;
import app.oblato.com.oblato.view.activity.SplashActivity;
import app.oblato.com.oblato.view.service.SendLocationService;
import app.oblato.com.oblato.view.service.UpdateLocationService;

import cn.jpush.android.service.PushService;

public class MyReceive extends BroadcastReceiver {
    private static final String TAG = "MyReceive";
    /**
     * Created lazily by playMusic on its first call and reused by later calls on the same receiver
     * instance.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Starts at 1 and goes up after each posted notification, so each new one gets its own id and
     * does not replace an earlier one.
     */
    private int messageNotificationID = 1;
    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs before any action check, so the push service is started on every broadcast,
        // including ones this receiver ignores.
        Intent i = new Intent(context, PushService.class);
        context.startService(i);
        Bundle bundle = intent.getExtras();
        MyLog.debug(TAG, "推送接受到的消息 - " + intent.getAction());
        // The constant is the receiver of equals, so a null action falls through every branch to
        // the final log instead of throwing.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            MyLog.debug(TAG,"[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            MyLog.debug(TAG,"收到了自定义消息。消息内容是：" + bundle.getString("cn.jpush.android.MESSAGE"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            MyLog.debug(TAG,"收到了通知" + bundle.getString("cn.jpush.android.EXTRA"));
            // The extra carries the JSON payload that JsonUtil parses into a JPushBean.
            String pushMessage = bundle.getString("cn.jpush.android.EXTRA");
            try {
                JPushBean pushBean = JsonUtil.jsonToBean(pushMessage, JPushBean.class);
                String newMsgId = pushBean.getMsgId();
                // Holds the id of the last notification dispatched. Example: with "A" stored,
                // another "A" is skipped, while "B" is dispatched and then "B" is stored.
                String msgId = SharedPreferencesUtils.getString(UserConfig.MSGID, "");
                MyLog.debug("推送：newMsgId:"+newMsgId+",msgId:"+msgId);
                if(!newMsgId.equals(msgId)){
                    getJPushDatas(context,pushMessage);
                    // Saved only after getJPushDatas returns. If dispatch throws, the id is not
                    // stored, so a repeat of the same message would be handled again.
                    SharedPreferencesUtils.putString(UserConfig.MSGID,newMsgId);
                }
            } catch (Exception e) {
                // Parse errors, a missing id and dispatch failures all end here and are only
                // printed.
                e.printStackTrace();
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "用户点击推送通知后的行为");
            // Without a saved token the user is sent to login; with one,
            // KeepAppSafeUtils.userState decides where to go.
            String token = SharedPreferencesUtils.getString(UserConfig.TOKEN, "");
            if (TextUtils.isEmpty(token)){
                KeepAppSafeUtils.returnLoginActivity(context);
            }else {
                KeepAppSafeUtils.userState(context);
            }
        } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // A missing extra reads as false, which counts as disconnected.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.e(TAG, "[MyReceiver]" + intent.getAction() +" connected:"+connected);
            // 检测是否停止服务  不连接推送时
            if (UserConfig.stopService && !connected){
                // Push is resumed and re-registered through OverAllAPIUtils only for a logged-in
                // user; without a token nothing happens.
                String token = SharedPreferencesUtils.getString(UserConfig.TOKEN, "");
                if (!TextUtils.isEmpty(token)) {
                    JPushUtil.resumeJPush(); // 推送
                    OverAllAPIUtils.setJPush();
                }
            }
        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }
    //推送
    public void getJPushDatas(Context context,String pushMessage){
        MyLog.debug("pushMessage"+pushMessage);
        JPushBean pushBean = JsonUtil.jsonToBean(pushMessage, JPushBean.class);
        // Type "2" selects the business call table; any other type uses the account table in the
        // else branch.
        boolean isBusinessMessage = pushBean.getMsgType().equals("2");
        // Stays -1 when the call code matches no case, and since no case of the second switch is
        // -1, nothing is done.
        int messageId = -1;
        if (isBusinessMessage){
            // Translates the string call code into a small local case number that the next switch
            // acts on. For example, "205" becomes 2, which shows the message and refreshes the
            // lists.
            switch (pushBean.getMsgCall()) {
                case "218": // 用来显示提示
                    messageId = 8;
                    break;
                case "200":
                    messageId = 0;
                    break;
                case "310":
                    messageId = 9;
                    break;
                case "213":
                    messageId = 6;
                    break;
                case "220":
                    messageId = 7;
                    break;
                case "211":
                    messageId = 4;
                    break;
                case "206":
                    messageId = 3;
                    break;
                case "205":
                    messageId = 2;
                    break;
                case "212": //积分为负数
                    messageId = 5;
                    break;
                case "203":
                    messageId = 1;
                    break;
                case "306":
                    messageId = 10;
                    break;
                case "301":
                    messageId = 11;
                    break;
                case "302":
                    messageId = 12;
                    break;
                case "215": //BaseActivity
                    messageId = 13;
                    break;
                case "321":
                    messageId = 14;
                    break;
            }
            switch (messageId) {
                case 0:
                    // Case 0 plays the ring and clears the send-order flag in shared preferences.
                    // It rechecks user state only when the app is visible, then swaps
                    // UpdateLocationService for SendLocationService.
                    playMusic();
                    SharedPreferencesUtils.putBoolean(UserConfig.IS_SEND_ORDER,false);
                    if (MyLifecycleHandler.isApplicationVisible()) {
                        KeepAppSafeUtils.userState(context);
                    }
                    // The update service is stopped before the send service is started, so the two
                    // are not left running together by this path.
                    context.stopService(new Intent(context, UpdateLocationService.class));
                    context.startService(new Intent(context, SendLocationService.class));
                    break;
                case 1:
                    if (MyLifecycleHandler.isApplicationVisible()) {
                        KeepAppSafeUtils.userState(context);
                    }
                    break;
                case 2:
                    if (MyLifecycleHandler.isApplicationVisible()) {
                        MyToast.show(context, pushBean.getMsgContent());
                        // One Intent is sent twice, with its action changed in between, so
                        // receivers of both "wait_refresh" and "recycling_datas" get a broadcast.
                        Intent intent = new Intent();
                        intent.setAction("wait_refresh");
                        context.sendBroadcast(intent);
                        intent.setAction("recycling_datas");
                        context.sendBroadcast(intent);
                    }
                    break;
                case 3:
                    // Unlike most cases, case 3 stops location sending and sends the two refresh
                    // broadcasts even when the app is in the background. Only the toast and the
                    // state check need it to be visible.
                    context.stopService(new Intent(context, SendLocationService.class));
                    Intent intent = new Intent();
                    intent.setAction("wait_refresh");
                    context.sendBroadcast(intent);
                    intent.setAction("recycling_datas");
                    context.sendBroadcast(intent);
                    if (MyLifecycleHandler.isApplicationVisible()) {
                        MyToast.show(context, pushBean.getMsgContent());
                        KeepAppSafeUtils.userState(context);
                    }
                    break;
                case 4:
                    if (MyLifecycleHandler.isApplicationVisible()) {
                        MyToast.show(context,pushBean.getMsgContent());
                    }
                    break;
                case 5: // 积分为负数
                    if (MyLifecycleHandler.isApplicationVisible()) {
                        MyToast.show(context,"您的积分为负数,可能无法进行下一单");
                    }
                    break;
                case 6:
                    if (MyLifecycleHandler.isApplicationVisible()) {
                        Intent intent1 = new Intent();
                        intent1.setAction("BusinessDatasActivity");
                        // Cases 6 and 7 both notify BusinessDatasActivity: case 6 sends IS_WAITING
                        // 3 with isReject true, and case 7 sends 4 with false.
                        intent1.putExtra(UserConfig.IS_WAITING,3);
                        intent1.putExtra("isReject",true);
                        context.sendBroadcast(intent1);
                    }
                    break;
                case 7:
                    if (MyLifecycleHandler.isApplicationVisible()) {
                        Intent intent2 = new Intent();
                        intent2.setAction("BusinessDatasActivity");
                        intent2.putExtra(UserConfig.IS_WAITING,4);
                        intent2.putExtra("isReject",false);
                        context.sendBroadcast(intent2);
                    }
                    break;
                case 8:
                    if (MyLifecycleHandler.isApplicationVisible()) {
                        MyToast.show(context,pushBean.getMsgContent());
                    }
                    break;
                // Cases 9 and 10 share this body. It stops location sending, finishes all
                // activities, shows the message and reopens MainActivity.
                case 10:
                case 9:
                    if (MyLifecycleHandler.isApplicationVisible()) {
                        context.stopService(new Intent(context, SendLocationService.class));
                        KeepAppSafeUtils.finishAllActivity(context);
                        MyToast.show(context,pushBean.getMsgContent());
                        Intent intent1 = new Intent(context, MainActivity.class);
                        // NEW_TASK is needed because the activity is started from a receiver's
                        // context rather than from an Activity.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                    }
                    break;
                case 11:
                    if (MyLifecycleHandler.isApplicationVisible()) {
                        MyToast.show(context,pushBean.getMsgContent());
                        Intent intent3 = new Intent();
                        intent3.setAction("refreshSubscribeOrder");
                        context.sendBroadcast(intent3);
                    }
                    break;
                case 12:
                    if (MyLifecycleHandler.isApplicationVisible()) {
                        KeepAppSafeUtils.userState(context);
                        MyToast.show(context,pushBean.getMsgContent());
                        Intent intent4 = new Intent();
                        intent4.setAction("refreshSubscribeOrder");
                        context.sendBroadcast(intent4);
                    }
                    break;
                case 13:
                    if (MyLifecycleHandler.isApplicationVisible()) {
                        // Case 13 carries no payload: it only sends the "BaseActivity" broadcast
                        // for any registered listener to act on.
                        Intent broadIntent = new Intent();
                        broadIntent.setAction("BaseActivity");
                        context.sendBroadcast(broadIntent);
                    }
                    break;
                case 14:
                    if (MyLifecycleHandler.isApplicationVisible()) {
                        // Case 14 sends three separate refresh broadcasts, then shows the message
                        // toast.
                        Intent intent5 = new Intent();
                        intent5.setAction("wait_refresh");
                        context.sendBroadcast(intent5);
                        Intent intent6 = new Intent();
                        intent6.setAction("recycling_datas");
                        context.sendBroadcast(intent6);
                        Intent intent7 = new Intent();
                        intent7.setAction("finish_refresh");
                        context.sendBroadcast(intent7);
                    }
                    if (MyLifecycleHandler.isApplicationVisible()) {
                        MyToast.show(context, pushBean.getMsgContent());
                    }
                    break;
            }
        }else {
            // Account-level codes: "88" becomes case 0 and "89" becomes case 1. Both show a fixed
            // warning and return to login, but only while the app is visible.
            switch (pushBean.getMsgCall()) {
                case "88":
                    messageId = 0;
                    break;
                case "89": // 您的账号已经在别处登录
                    messageId = 1;
                    break;
            }
            switch (messageId) {
                case 0:
                    if (MyLifecycleHandler.isApplicationVisible()) {
                        MyToast.show(context,"连接数据不完整，请检查网络连接或APP版本");
                        KeepAppSafeUtils.returnLoginActivity(context);
                    }
                    break;
                case 1: //  您的账号已经在别处登录
                    if (MyLifecycleHandler.isApplicationVisible()) {
                        MyToast.show(context,"您的账号已在别处登录，请检查账号/手机号是否泄漏");
                        KeepAppSafeUtils.returnLoginActivity(context);
                    }
                    break;
            }
        }
    }

    /**
     * Builds a system notification from the payload's content that opens SplashActivity when
     * tapped.
     */
    private void sendNotificityMessage(Context context, String pushMessage) {
        try {
            JPushBean pushBean = JsonUtil.jsonToBean(pushMessage, JPushBean.class);
            MyLog.debug("接收到推送消息："+pushBean.getMsgContent());
            Intent mIntent = new Intent(context, SplashActivity.class);
            // Request code 0 with no flags gives the same PendingIntent for every notification
            // built here.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,0,mIntent,0);
            NotificationManager notifiManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The vibration pattern is off/on pairs in milliseconds: wait 0, vibrate 1000, pause
            // 1000, vibrate 1000. The lights blink green for 1000 ms on and 1000 ms off.
            Notification notification = new NotificationCompat.Builder(context)
                    .setContentText(pushBean.getMsgContent())
                    .setContentTitle("回收人")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.yiren_icon)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.drawable.yiren_icon))
                            // 震动
                    .setVibrate(new long[]{0, 1000, 1000, 1000})
                            // 闪灯
                    .setLights(Color.GREEN, 1000, 1000)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setContentIntent(pendingIntent)
                    .setPriority(Notification.PRIORITY_MAX)
                            // 将AutoCancel设为true后，当你点击通知栏的notification后，它会自动被取消消失,不设置的话点击消息后也不清除，但可以滑动删除
                    .setAutoCancel(true)
                    .build();
            // Posted under the current counter value. Example: three notifications get ids 1, 2
            // and 3, so all three stay in the tray.
            notifiManager.notify(messageNotificationID, notification);
            messageNotificationID ++;
        } catch (Exception e) {
            // Any failure while parsing or building is printed, and no notification is posted.
            e.printStackTrace();
        }
    }
    /**
     * Plays the raw ring sound once, using the application context so the player does not depend
     * on the receiver's context.
     */
    public void playMusic(){
        try {
            if(mediaPlayer == null){
                mediaPlayer = MediaPlayer.create(MyApplacation.getInstance(), R.raw.ring);
            }
            mediaPlayer.start();
            // A listener is attached on each call, and it releases the player when playback
            // finishes.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();
                }
            });
        } catch (Exception e){
            e.printStackTrace();
            // Errors from creating or starting the player are printed and logged, and the caller
            // carries on without sound.
            MyLog.debug("声音播放发生异常",e);
        }
    }
}
