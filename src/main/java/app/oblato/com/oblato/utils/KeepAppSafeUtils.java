/*
 * Handles re-login, session polling, server status codes and push messages, and opens the matching
 * screens. reLogin sends the stored mobile as request 102. On success it starts the background
 * services, saves the token, car id and mobile, and passes the user's status to jumpToActivity. On
 * failure it either returns to the login screen or hands the code to checkErrorCode, which for
 * some codes stops services and calls reLogin again. keepSession polls request 104 and passes each
 * new push payload to getJPushDatas. getJPushDatas may call userState, which fetches the status
 * and routes it through jumpToActivity as well. The methods share stored preference keys and the
 * static player and number fields.
 */
package app.oblato.com.oblato.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;

import app.oblato.com.oblato.MyApplacation;
import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.BaseBean;
import app.oblato.com.oblato.model.bean.ErrorBean;
import app.oblato.com.oblato.model.bean.Isbean;
import app.oblato.com.oblato.model.bean.JPushBean;
import app.oblato.com.oblato.model.bean.KeepSessionBean;
import app.oblato.com.oblato.model.bean.UserBean;
import app.oblato.com.oblato.model.bean.UserStatusBean;
import app.oblato.com.oblato.model.http.HttpUtils;
import app.oblato.com.oblato.model.http.UserConfig;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.view.activity.ApplyRecyclerActivity;
import app.oblato.com.oblato.view.activity.BusinessDatasActivity;
import app.oblato.com.oblato.view.activity.GetOrderDetailsActivity;
import app.oblato.com.oblato.view.activity.LoginActivity;
import app.oblato.com.oblato.view.activity.MainActivity;
import app.oblato.com.oblato.view.activity.PassWordSettingActivity;
import app.oblato.com.oblato.view.activity.PriceAssistHelpActivity;
import app.oblato.com.oblato.view.activity.RegisterRecyclerActivity;
import app.oblato.com.oblato.view.activity.RevisePassWordActivity;
import app.oblato.com.oblato.view.activity.RuleditealsActivity;
import app.oblato.com.oblato.view.activity.ToGetOrderActivity;
import app.oblato.com.oblato.view.service.LocationDatasService;
import app.oblato.com.oblato.view.service.SendLocationService;
import app.oblato.com.oblato.view.service.SimpleService;
import app.oblato.com.oblato.view.service.UpdateLocationService;

import com.alibaba.fastjson.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static app.oblato.com.oblato.model.http.UserConfig.ASSESSED;
import static app.oblato.com.oblato.model.http.UserConfig.CAR_ID;
import static app.oblato.com.oblato.model.http.UserConfig.FINISH_ACTIVITY;
import static app.oblato.com.oblato.model.http.UserConfig.IS_SEND_ORDER;
import static app.oblato.com.oblato.model.http.UserConfig.IS_WAITING;
import static app.oblato.com.oblato.model.http.UserConfig.MOBILE;
import static app.oblato.com.oblato.model.http.UserConfig.MSGID;
import static app.oblato.com.oblato.model.http.UserConfig.TOKEN;

/**
 * 保持App安全的工具类
 */
public class KeepAppSafeUtils {

    /**
     * Shared player for the ring sound. It is null between plays: playMusic creates it lazily, and
     * the completion listener releases it and sets it back to null. A second call during playback
     * reuses the instance already playing.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Written only through setNumber and read only by the 215 push case, which broadcasts it as
     * orderNumber. It holds 0 until something sets it.
     */
    private static int number;

    /**
     * 重新登陆
     */
    public static void reLogin(final Context context) {

        // An empty stored mobile leaves nothing to log in with, so the user is sent to the login
        // screen. returnLoginActivity clears MOBILE itself, so after it runs this branch is taken
        // until a successful login stores a mobile again.
        String mobile = SharedPreferencesUtils.getString(MOBILE, "");

        if (TextUtils.isEmpty(mobile)) {

            returnLoginActivity(context);

        } else {

            // The request body has three fields: the stored mobile, a pass value from
            // StringUtil.id on the application context, and the app version name. It is sent as a
            // plain JSON string under request code 102.
            JSONObject dataJson = new JSONObject();
            dataJson.put("mobile", mobile);
            dataJson.put("pass", StringUtil.id(MyApplacation.getInstance()));
            dataJson.put("version", AppUtils.getVersionName(MyApplacation.getInstance()));
            MyLog.debug("重登录提交数据" + dataJson.toString());

            // The call runs on the io scheduler and results come back on the main thread, because
            // onNext starts services and activities.
            HttpUtils.getInstance().getHttpInterfaces().reLogin(102, dataJson.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                            unsubscribe();
                        }

                        @Override
                        public void onError(Throwable e) {

                            // Transport failures go to the shared exception handler; no retry or
                            // navigation starts here.
                            HttpExceptionUtils.httpException(e);

                        }

                        @Override
                        public void onNext(String s) {
                            if (s == null) return;

                            // The body is parsed up to three times. Isbean reads the state flag,
                            // where 0 means failure; then ErrorBean or BaseBean reads the rest,
                            // depending on that flag.
                            Isbean isbean = JsonUtil.jsonToBean(s, Isbean.class);

                            if (isbean.getState() == 0) {

                                ErrorBean errorBean = JsonUtil.jsonToBean(s, ErrorBean.class);

                                // A re-login refused as a lost session would only start another
                                // one, and so on: the user logs in by hand instead.
                                int code = errorBean.getErrorCode();
                                if (code == 102 || code == 103 || code == 204 || code == 40401) {
                                    returnLoginActivity(context);
                                } else {
                                    // Codes 102, 103, 204 and 40401 were already filtered out
                                    // above. From this path, checkErrorCode can therefore only
                                    // react to 40112, with a toast.
                                    KeepAppSafeUtils.checkErrorCode(MyApplacation.getInstance(), code);
                                }

                            } else {
                                // LocationDatasService is started here and again a few lines
                                // below, after UserConfig.stopService is set. The second start
                                // delivers another start command to the service.
                                startService(context);

                                MyLog.debug("重登陆返回的数据L:" + s);

                                BaseBean baseBean = JsonUtil.jsonToBean(s, BaseBean.class);
                                // The user record is the info field of the base response, turned
                                // into a string and parsed again. Its id becomes the push alias
                                // before PedlarInforUtils stores the raw response.
                                UserBean userBean = JsonUtil.jsonToBean(baseBean.getInfo().toString(), UserBean.class);

                                JPushUtil.setAliasAndTag(userBean.getId());

                                PedlarInforUtils.initUserInfor(s);

                                UserConfig.stopService = true;

                                Intent intent = new Intent(context, LocationDatasService.class);
                                context.startService(intent);

                                // Token, car id and mobile are saved before navigating, so a later
                                // reLogin reads this same mobile.
                                SharedPreferencesUtils.putString(TOKEN, userBean.getToken());
                                SharedPreferencesUtils.putLong(CAR_ID, userBean.getCar_id());
                                SharedPreferencesUtils.putString(MOBILE, userBean.getMobile());

                                // The user's status selects the next screen, using the same
                                // mapping as the userState poll.
                                jumpToActivity(context, userBean.getStatus());
                            }

                        }
                    });
        }
    }

    public static void keepSession() {
        // Request 104 is sent with an empty JSON object as its body; failures are only logged.
        HttpUtils.getInstance().getHttpInterfaces().sessionKeep(104, "{}")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {

                        MyLog.debug("错误信息", e);

                    }

                    @Override
                    public void onNext(String s) {
                        MyLog.debug("iii：session" + s);
                        // Any parse or handling failure is caught and printed, including one
                        // thrown inside getJPushDatas.
                        try {
                            KeepSessionBean keepSessionBean = BeanUtils.jsonToMyBeanClass(s, KeepSessionBean.class);
                            if (keepSessionBean != null) {

                                // An empty msgInfo means there is no pending message.
                                String msgInfo = keepSessionBean.getInfo().getMsgInfo();

                                if (TextUtils.isEmpty(msgInfo))
                                    return;

                                String newMsgId = JsonUtil.jsonToBean(msgInfo, JPushBean.class).getMsgId();

                                String msgId = SharedPreferencesUtils.getString(MSGID, "");

                                MyLog.debug("104接口：newMsgId:" + newMsgId + ",msgId:" + msgId);
                                // A message is handled only when its id differs from the last
                                // stored one, and the id is stored after handling. If
                                // getJPushDatas throws, the id is not saved and the same message
                                // is handled again on the next poll. For example, with an empty
                                // stored id a message is handled and its id saved; the next poll
                                // with that id is skipped.
                                if (!newMsgId.equals(msgId)) {

                                    KeepAppSafeUtils.getJPushDatas(MyApplacation.getInstance(), msgInfo);

                                    SharedPreferencesUtils.putString(MSGID, newMsgId);
                                }
                            }


                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }
                });


    }

    /**
     * 对服务器返回的错误代码进行检测
     *
     * @param errorCode
     */
    public static void checkErrorCode(Context context, int errorCode) {
        // Codes 102, 103, 204 and 40401 stop SimpleService and LocationDatasService, then start
        // reLogin. Code 40112 shows a toast, and every other code is ignored.
        switch (errorCode) {
            case 102:
            case 103:
            case 204:
            case 40401:

                stopService(context);
                reLogin(context);
                break;

            case 40112:
                MyToast.show(context, "对不起，您还未进行信息录入，请与客服联系。");
                break;

            default:
                break;
        }
    }


    public static void playMusic() {
        try {

            // The player is created only when no earlier play is still holding it.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(MyApplacation.getInstance(), R.raw.ring);
            }

            mediaPlayer.start();

            // After one full play the listener releases the player and clears the field, so the
            // next call builds a fresh one. Each call sets the listener again, replacing the
            // previous one.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    mediaPlayer = null;
                }
            });

        } catch (Exception e) {
            // Failures while creating or starting the player are printed and logged but not
            // rethrown.
            e.printStackTrace();

            MyLog.debug("声音播放发生异常", e);
        }

    }

    public static void userState(final Context context) {

        // This request sends an empty JSON object encrypted by StringUtil, and the reply is
        // decrypted with AESToStringForSplit before parsing.
        String json = StringUtil.toUrlAESEncrypt("{}");

        HttpUtils.getInstance().getHttpInterfaces().getUserState(10001, json).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void onNext(String str) {

                super.onNext(str);

                String decryptionAESData = StringUtil.AESToStringForSplit(str);

                UserStatusBean userStatusBean = BeanUtils.jsonToMyBeanClass(decryptionAESData, UserStatusBean.class);

                // A reply that does not parse gives null, and then nothing happens. Otherwise info
                // holds the status code passed to jumpToActivity.
                if (userStatusBean != null) {

                    jumpToActivity(context, userStatusBean.getInfo());

                }
            }
        });
    }


    /**
     * Maps a server status code to screen changes, based on the activity MyActivityManager reports
     * on top. Codes 0, 5, 6 and 9 lead toward MainActivity, 1 to ToGetOrderActivity and 2 to
     * GetOrderDetailsActivity. Codes 3 and 7 open BusinessDatasActivity with IS_WAITING 3, and 4
     * and 8 open it with IS_WAITING 4; any other code does nothing. When the target page is
     * already on top, it gets a broadcast whose action is its class name instead of a second
     * launch.
     */
    public static void jumpToActivity(Context context, int statusCode) {


        Activity activity = MyActivityManager.getInstance().getCurrentActivity();

        switch (statusCode) {

            case 0:

            case 5:

            case 6:

            case 9: {

                // For the idle statuses, only these two pages, MainActivity and
                // PassWordSettingActivity (routed by its own selectStatus) cause any change.
                // From any other screen nothing happens.
                if (activity.getClass() == GetOrderDetailsActivity.class
                        || activity.getClass() == BusinessDatasActivity.class) {

                    // When leaving an order page, the FINISH_ACTIVITY broadcast goes out first,
                    // then MainActivity starts in a new task.
                    KeepAppSafeUtils.finishAllActivity(context);

                    Intent intent = new Intent(context, MainActivity.class);
                    intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);


                } else if (activity.getClass() == MainActivity.class) {

                    // If MainActivity is on top and the app is visible, a broadcast lets the page
                    // refresh itself. If the app is hidden, the activity is started so it comes
                    // forward.
                    if (MyLifecycleHandler.isApplicationVisible()) {

                        Intent intent = new Intent();
                        intent.setAction("MainActivity");
                        context.sendBroadcast(intent);

                    } else {

                        Intent intent = new Intent(context, MainActivity.class);
                        // The context may be the application (a 104 push), which needs a task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    }
                } else if (activity.getClass() == PassWordSettingActivity.class) {
                    ((PassWordSettingActivity) activity).selectStatus(statusCode);
                }

                break;
            }

            case 1: {

                if (activity.getClass() == ToGetOrderActivity.class) {

                    // Both branches send the refresh broadcast. When the app is in the background,
                    // the activity is also started to bring it forward.
                    if (MyLifecycleHandler.isApplicationVisible()) {
                        Intent intent = new Intent();
                        intent.setAction("ToGetOrderActivity");
                        context.sendBroadcast(intent);

                    } else {

                        Intent intent1 = new Intent();
                        intent1.setAction("ToGetOrderActivity");
                        context.sendBroadcast(intent1);

                        Intent intent2 = new Intent(context, ToGetOrderActivity.class);
                        context.startActivity(intent2);
                    }
                } else {
                    // From any other page, ToGetOrderActivity opens on top of the existing
                    // activities without closing them, unlike status 2.
                    Intent intent = new Intent(context, ToGetOrderActivity.class);
                    intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }


                break;
            }

            case 2: {

                // Status 2 starts SendLocationService before any navigation, whatever page is on
                // top.
                Intent intent = new Intent(context, SendLocationService.class);
                context.startService(intent);

                if (activity.getClass() == GetOrderDetailsActivity.class) {

                    if (MyLifecycleHandler.isApplicationVisible()) {
                        Intent intent1 = new Intent();
                        intent1.setAction("GetOrderDetailsActivity");
                        context.sendBroadcast(intent1);

                    } else {
                        Intent intent1 = new Intent();
                        intent1.setAction("GetOrderDetailsActivity");
                        context.sendBroadcast(intent1);

                        Intent intent2 = new Intent(context, GetOrderDetailsActivity.class);
                        context.startActivity(intent2);
                    }

                } else {

                    // From any other page, all activities are asked to finish and the details page
                    // opens in a new task.
                    KeepAppSafeUtils.finishAllActivity(context);

                    Intent intent1 = new Intent(context, GetOrderDetailsActivity.class);
                    intent1.setFlags(intent1.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);

                }

                break;
            }
            case 3:

            case 7: {

                if (activity.getClass() == BusinessDatasActivity.class) {

                    if (MyLifecycleHandler.isApplicationVisible()) {

                        Intent intent = new Intent();
                        intent.setAction("BusinessDatasActivity");
                        // Statuses 3 and 7 both pass IS_WAITING 3, so the page cannot tell them
                        // apart.
                        intent.putExtra(IS_WAITING, 3);
                        context.sendBroadcast(intent);

                    } else {

                        Intent intent = new Intent();
                        intent.setAction("BusinessDatasActivity");
                        intent.putExtra(IS_WAITING, 3);
                        context.sendBroadcast(intent);

                        Intent intent2 = new Intent(context, BusinessDatasActivity.class);
                        intent2.putExtra(IS_WAITING, 3);
                        context.startActivity(intent2);
                    }
                } else if (activity.getClass() == PriceAssistHelpActivity.class) {
                    // stay on the price assist page
                } else {

                    // Reached from any page except BusinessDatasActivity and
                    // PriceAssistHelpActivity. The existing activities stay in place.
                    Intent intent = new Intent(context, BusinessDatasActivity.class);
                    intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(IS_WAITING, 3);
                    context.startActivity(intent);
                }

                break;
            }

            case 4:

            case 8: {

                if (activity.getClass() == BusinessDatasActivity.class) {

                    if (MyLifecycleHandler.isApplicationVisible()) {
                        Intent intent = new Intent();
                        intent.setAction("BusinessDatasActivity");
                        // Statuses 4 and 8 share IS_WAITING 4, the same value the 220 push
                        // broadcast carries.
                        intent.putExtra(IS_WAITING, 4);
                        context.sendBroadcast(intent);

                    } else {

                        Intent intent = new Intent();
                        intent.setAction("BusinessDatasActivity");
                        intent.putExtra(IS_WAITING, 4);
                        context.sendBroadcast(intent);

                        Intent intent2 = new Intent(context, BusinessDatasActivity.class);
                        intent2.putExtra(IS_WAITING, 4);
                        context.startActivity(intent2);
                    }

                } else {

                    // From any other page, BusinessDatasActivity opens in a new task without
                    // closing the existing activities.
                    Intent intent = new Intent(context, BusinessDatasActivity.class);
                    intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(IS_WAITING, 4);
                    context.startActivity(intent);
                }

                break;
            }

            // Unknown status codes leave the screen as it is.
            default:

                break;

        }
    }

    /**
     * An instance method that writes the static field, so a caller needs an instance; the value is
     * shared by all users of the class.
     */
    public void setNumber(int number) {

        KeepAppSafeUtils.number = number;
    }

    public static int getNumber() {
        return number;
    }

    public static void getJPushDatas(Context context, String msgInfo) {

        // Only messages whose msgType is "2" are handled. The msgCall string selects the reaction,
        // and unknown calls do nothing.
        JPushBean jPushBean = JsonUtil.jsonToBean(msgInfo, JPushBean.class);

        if (jPushBean.getMsgType().equals("2")) {

            switch (jPushBean.getMsgCall()) {

                case "200":

                    // The ring plays on a new thread, so the rest of case 200 runs without waiting
                    // for the player to be created.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            KeepAppSafeUtils.playMusic();
                        }
                    }).start();

                    // The status refresh, and any navigation it triggers, happens only while the
                    // app is visible. The flag and service changes below run either way.
                    if (MyLifecycleHandler.isApplicationVisible()) {

                        userState(context);

                    }

                    // IS_SEND_ORDER is cleared, and location reporting moves from
                    // UpdateLocationService to SendLocationService, the same service status 2
                    // starts.
                    SharedPreferencesUtils.putBoolean(IS_SEND_ORDER, false);

                    context.stopService(new Intent(context, UpdateLocationService.class));
                    context.startService(new Intent(context, SendLocationService.class));

                    break;

                case "203":

                    if (MyLifecycleHandler.isApplicationVisible()) {

                        userState(context);

                    }

                    break;


                case "205":

                    if (MyLifecycleHandler.isApplicationVisible()) {

                        MyToast.show(context, jPushBean.getMsgContent());

                        Intent intent = new Intent();
                        intent.setAction(ASSESSED);
                        context.sendBroadcast(intent);

                    }
                    break;

                // 206 stops SendLocationService. Unlike the other cases, it shows the toast and
                // refreshes the status even when the app is not visible.
                case "206":

                    context.stopService(new Intent(context, SendLocationService.class));

                    MyToast.show(context, jPushBean.getMsgContent());

                    userState(context);

                    break;

                case "211":

                    if (MyLifecycleHandler.isApplicationVisible()) {
                        MyToast.show(context, jPushBean.getMsgContent());
                    }

                    break;


                case "212":

                    if (MyLifecycleHandler.isApplicationVisible()) {
                        MyToast.show(context, jPushBean.getMsgContent());
                    }
                    break;

                // 213 and 220 only notify BusinessDatasActivity and never start it: 213 sends
                // IS_WAITING 3 with isReject true, and 220 sends IS_WAITING 4 with isReject false.
                case "213":

                    if (MyLifecycleHandler.isApplicationVisible()) {
                        Intent intent = new Intent();
                        intent.setAction("BusinessDatasActivity");
                        intent.putExtra(IS_WAITING, 3);
                        intent.putExtra("isReject", true);
                        context.sendBroadcast(intent);
                    }
                    break;

                case "218":

                    if (MyLifecycleHandler.isApplicationVisible()) {
                        MyToast.show(context, jPushBean.getMsgContent());
                    }
                    break;


                case "220":

                    if (MyLifecycleHandler.isApplicationVisible()) {

                        Intent intent = new Intent();
                        intent.setAction("BusinessDatasActivity");
                        intent.putExtra(IS_WAITING, 4);
                        intent.putExtra("isReject", false);
                        context.sendBroadcast(intent);

                    }
                    break;

                case "310":


                    // Only while visible, 310 closes all activities, shows the message and reopens
                    // MainActivity in a new task.
                    if (MyLifecycleHandler.isApplicationVisible()) {

                        KeepAppSafeUtils.finishAllActivity(context);

                        MyToast.show(context, jPushBean.getMsgContent());

                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    }
                    break;

                case "215":

                    // 215 broadcasts the static number as orderNumber to receivers of the
                    // BaseActivity action. The value is 0 unless setNumber was called.
                    if (MyLifecycleHandler.isApplicationVisible()) {
                        Intent intent = new Intent();
                        intent.setAction("BaseActivity");
                        intent.putExtra("orderNumber", number);
                        context.sendBroadcast(intent);
                    }

                    break;
            }
        }

    }


    /**
     * Closes nothing directly: it only sends the FINISH_ACTIVITY broadcast, so only receivers
     * registered for that action react.
     */
    public static void finishAllActivity(Context context) {

        Intent intent = new Intent();
        intent.setAction(FINISH_ACTIVITY);
        context.sendBroadcast(intent);
    }

    /**
     * Run after a successful re-login; stopService stops the same two services.
     */
    public static void startService(Context context) {

        context.startService(new Intent(context, SimpleService.class));
        context.startService(new Intent(context, LocationDatasService.class));

    }


    public static void stopService(Context context) {
        context.stopService(new Intent(context, SimpleService.class));
        context.stopService(new Intent(context, LocationDatasService.class));
    }

    public static void returnLoginActivity(Context context) {

        stopService(context);

        // Clearing MOBILE sends the next reLogin straight back here, until a login stores a mobile
        // again.
        SharedPreferencesUtils.putString(MOBILE, "");

        finishAllActivity(context);

        // The top activity is read after the finish broadcast is sent. Broadcast delivery is
        // asynchronous, so this still sees the page that was showing.
        Activity currentActivity = MyActivityManager.getInstance().getCurrentActivity();

        // b stays true unless the top activity is one of the five classes checked below; only then
        // is the login screen skipped.
        boolean b = true;

        // For example, on RevisePassWordActivity b becomes false and no LoginActivity starts. On
        // MainActivity b stays true and the login screen opens in a new task.
        if (currentActivity.getClass() == RevisePassWordActivity.class)
            b = false;

        if (currentActivity.getClass() == ApplyRecyclerActivity.class)
            b = false;

        if (currentActivity.getClass() == PassWordSettingActivity.class)
            b = false;

        if (currentActivity.getClass() == RegisterRecyclerActivity.class)
            b = false;

        if (currentActivity.getClass() == RuleditealsActivity.class)
            b = false;

        if (b) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }
    }
}
