/*
 * Receives connectivity broadcasts, reads the current network state through NetworkUtils and hands
 * it to the listener held in BaseActivity's static evevt field, when one is set.
 */
package app.oblato.com.oblato.view.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.oblato.com.oblato.utils.NetworkUtils;
import app.oblato.com.oblato.view.base.BaseActivity;

/**
 * 网络变化广播
 */
public class NetWorkBroadcastRecycle extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action delivered to this receiver is ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            int netWorkState = NetworkUtils.getNetWorkState(context);
            // 通知最近创建的Activity
            if (BaseActivity.evevt != null) {
                BaseActivity.evevt.onNetChange(netWorkState);
            }
        }
    }

    /**
     * Implemented by the screen that wants network updates; netMobile is the value returned by
     * NetworkUtils.getNetWorkState.
     */
    public interface NetEvevt {
        void onNetChange(int netMobile);
    }
}
