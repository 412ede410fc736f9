/*
 * Base for the app's screens. On creation it records itself as the static network-change listener,
 * reads the current network type, styles the status bar and registers a receiver for the
 * "BaseActivity" action, which requests the count of unhandled orders into number. onStop and
 * onResume together notice when the whole app goes to the background and comes back, and then call
 * KeepAppSafeUtils.reLogin. One loading dialog is shown by showWaitDialog and closed by
 * hideWaitDialog, which the BaseView callbacks and onDestroy also call.
 */
package app.oblato.com.oblato.view.base;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.OrderNumberBean;
import app.oblato.com.oblato.model.http.HttpUtils;
import app.oblato.com.oblato.model.http.Config;
import app.oblato.com.oblato.model.http.UserConfig;
import app.oblato.com.oblato.utils.AndroidWorkaround;
import app.oblato.com.oblato.utils.BeanUtils;
import app.oblato.com.oblato.utils.HttpExceptionUtils;
import app.oblato.com.oblato.utils.KeepAppSafeUtils;
import app.oblato.com.oblato.utils.MyActivityManager;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.utils.MyToast;
import app.oblato.com.oblato.utils.NetworkUtils;
import app.oblato.com.oblato.utils.SetStatusstateTextColor;
import app.oblato.com.oblato.utils.SharedPreferencesUtils;
import app.oblato.com.oblato.utils.StringUtil;
import app.oblato.com.oblato.view.receive.NetWorkBroadcastRecycle;
import app.oblato.com.oblato.view.widget.SonnyJackDragView;
import app.oblato.com.oblato.wrap.WaitDialog;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseActivity extends AppCompatActivity implements BaseView, NetWorkBroadcastRecycle.NetEvevt {

    /**
     * Last known network type: 1 Wi-Fi, 0 mobile data, -1 none, as read by isNetConnect.
     */
    private int netMobile;//网络类型
    /**
     * Static, so it points at the most recently created screen until that screen is destroyed.
     */
    public static NetWorkBroadcastRecycle.NetEvevt evevt;
    public Context mContext;
    private AlertDialog alertDialog;
    /**
     * Set to false by an onStop that finds the app out of the foreground, and back to true on the
     * next onResume.
     */
    private boolean isActivity = true;

    private WaitDialog waitDialog;
    private SonnyJackDragView.Builder builder;
    /**
     * Unhandled order count from the last parsed response; 0 until one arrives.
     */
    private int number;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        evevt = this;
        mContext = this;
        inspectNet(); //检查网络
        setStatusBarColor(); //状态栏
        IntentFilter filter = new IntentFilter();
        filter.addAction("BaseActivity");
        // The receiver is unregistered in onDestroy, and the two calls must stay paired, since
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        registerReceiver(receiver, filter);
    }

    /**
     * Each broadcast with the "BaseActivity" action starts a new count request; number changes
     * later, when the response arrives.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //1.获取未处理订单
            getNoHandOrderNomber();
            //2.需要进行其他操作
            getNumber();
        }
    };


    private void setStatusBarColor() {
        // Android 6 and later get a transparent status bar drawn under the content, with the
        // light-status-bar flag asking for dark icons. Android 5 uses layout flags plus vendor
        // helpers for dark icons, 4.4 only makes the bar translucent, and older versions are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //android 6
            Window window = getWindow();
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //android 5
            Window window = getWindow();
            //获取根视图
            View decorView = window.getDecorView();
            //根据系统版本配置状态栏和导航栏
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            SetStatusstateTextColor.setMiuiStatusBarDarkMode(this, true);
            SetStatusstateTextColor.setMeizuStatusBarDarkIcon(this, true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //4.4
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SetStatusstateTextColor.setMiuiStatusBarDarkMode(this, true);
            SetStatusstateTextColor.setMeizuStatusBarDarkIcon(this, true);
        }

        // When the helper reports a navigation bar, the content view is handed to
        // AndroidWorkaround.assistActivity.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen as the current one each time it comes to the front.
        MyActivityManager.getInstance().setCurrentActivity(this);
        //当app是从后台切换到前台
        if (!isActivity) {
            MyLog.debug("app返回前台");
            // Runs only after onStop flagged the app as backgrounded, so moving between the app's
            // own screens never triggers it.
            KeepAppSafeUtils.reLogin(this);
            isActivity = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        //判断app是否已进入后台
        if (!isAppOnForeground()) {
            MyLog.debug("app进入后台");
            isActivity = false;
            return;
        }
    }

    @Override
    public void getDataSuccess(String string, int what) {
        hideWaitDialog();
    }

    @Override
    public void getDataFailure(String e) {
        hideWaitDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        hideWaitDialog();
        // The network listener is this screen only while it lives.
        if (evevt == this) {
            evevt = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a view has focus, a touch that reaches the activity hides the keyboard and returns
        // whether it was hidden, skipping the default handling.
        if (getCurrentFocus() != null) {
            return ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and still passes the key on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNetChange(int netMobile) {
        this.netMobile = netMobile;
        // Toasts only when the connection is lost; a reconnection just updates netMobile.
        if (!isNetConnect()) {
            MyToast.show(this, "当前网络异常，请检查网络");
        }
    }

    /* ###########自定义方法#############*/
    public boolean inspectNet() {
        // Refreshes netMobile from NetworkUtils and reports whether that type counts as connected.
        this.netMobile = NetworkUtils.getNetWorkState(this);
        return isNetConnect();
    }

    /* 判断网络状态 */
    public boolean isNetConnect() {
        // Any value other than 1 or 0 counts as disconnected.
        if (netMobile == 1) { //wifi
            return true;
        } else if (netMobile == 0) { //移动数据
            return true;
        } else if (netMobile == -1) { //无网络
            return false;
        }
        return false;
    }

    /**
     * Each call closes the dialog still shown, then builds a new one in alertDialog, the one
     * hideWaitDialog dismisses.
     */
    public void showWaitDialog() {
        // A dialog still shown from an earlier call closes first, so no spinner is left behind.
        hideWaitDialog();
        //弹出加载的dailog
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.BottomDialog);
        builder.setCancelable(true);
        @SuppressLint("InflateParams")
        View loadview = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
        ImageView image = (ImageView) loadview.findViewById(R.id.order_wait);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.dialog_loading_animation);
        image.startAnimation(animation);
        builder.setView(loadview);
        alertDialog = builder.create();
        alertDialog.show();
    }

    public void hideWaitDialog() {
        // The reference stays after dismiss, so repeat calls dismiss the same dialog again; null
        // means no dialog was ever shown.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    public void getNoHandOrderNomber() {
        // An empty JSON body is encrypted by StringUtil.toUrlAESEncrypt. The request runs on the
        // io scheduler and its callbacks on the main thread, so setNumber runs on the UI thread.
        HttpUtils.getInstance().getHttpInterfaces().noHandOrderNumber(Config.NO_HAND_ORDER_NUM_CALL, StringUtil.toUrlAESEncrypt("{}"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to HttpExceptionUtils and leave number unchanged.
                        HttpExceptionUtils.httpException(e);
                    }

                    @Override
                    public void onNext(String s) {
                        // The response is decrypted with the stored login token, then parsed; a
                        // null bean leaves number as it was.
                        String json = StringUtil.AESToStringForSplit(s, SharedPreferencesUtils.getString(UserConfig.TOKEN, ""));
                        MyLog.debug("返回多少天目：" + json);
                        OrderNumberBean bean = BeanUtils.jsonToMyBeanClass(json, OrderNumberBean.class);

                        if (bean != null) {
                            setNumber(bean.getInfo());
                        }
                    }
                });
    }

    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        // Only this package's own process at foreground importance counts; a backgrounded process
        // or another package's process does not.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
