/*
 * Gives subclasses a receiver that lives from onCreate to onDestroy and finishes the activity
 * whenever a UserConfig.FINISH_ACTIVITY broadcast arrives, so a single broadcast can close every
 * open screen built on this class.
 */
package app.oblato.com.oblato.view.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;

import app.oblato.com.oblato.model.http.UserConfig;

/**
 * 收到 UserConfig.FINISH_ACTIVITY 广播（KeepAppSafeUtils.finishAllActivity）时关闭自身的Activity
 */
public abstract class BaseFinishActivity extends BaseActivity {

    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's extras are ignored; the action filter alone decides.
            finish();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction(UserConfig.FINISH_ACTIVITY);
        registerReceiver(finishReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs the registration made in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(finishReceiver);
    }
}
