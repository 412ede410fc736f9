/*
 * Lets the pedlar switch order taking on and off, and shows how many orders are still unhandled.
 * The flag UserConfig.IS_SEND_ORDER in SharedPreferences is the shared state:
 * UpdateLocationService is started while the flag is true, and refreshView reads it to choose the
 * labels. The start button sends either a start or a cancel request depending on the flag. Server
 * replies in getDataSuccess set or clear the flag; in this file only onCreate's stored-status
 * check sets it otherwise. A broadcast with action "ToGetOrderActivity" redraws the screen; it is
 * registered in onCreate and unregistered in onDestroy.
 */
package app.oblato.com.oblato.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.Isbean;
import app.oblato.com.oblato.model.http.Config;
import app.oblato.com.oblato.model.http.UserConfig;
import app.oblato.com.oblato.presenter.activityPresenter.ToGetOrderPresenter;
import app.oblato.com.oblato.utils.BeanUtils;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.utils.MyToast;
import app.oblato.com.oblato.utils.PedlarInforUtils;
import app.oblato.com.oblato.utils.SharedPreferencesUtils;
import app.oblato.com.oblato.utils.StringUtil;
import app.oblato.com.oblato.view.base.BaseFinishActivity;
import app.oblato.com.oblato.view.service.UpdateLocationService;

/**
 * 接单页面：开始/停止接单，显示未处理订单数
 */
public class ToGetOrderActivity extends BaseFinishActivity implements View.OnClickListener {

    private FrameLayout back;
    private TextView titleName;
    private TextView tgState;
    private Button tgStart;
    private RelativeLayout tgWaitOrder;
    private TextView tgWaitNum;
    /**
     * Sends the start, cancel and pending-count requests. Replies come back through
     * getDataSuccess.
     */
    private ToGetOrderPresenter presenter;

    /**
     * "ToGetOrderActivity" comes from KeepAppSafeUtils.jumpToActivity when this screen is already
     * on top; it redraws the state and asks for the pending count again.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshView();
            getNoHandOrderNomber();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_get_order);
        back = (FrameLayout) findViewById(R.id.back);
        titleName = (TextView) findViewById(R.id.title_name);
        tgState = (TextView) findViewById(R.id.tg_state);
        tgStart = (Button) findViewById(R.id.tg_start);
        tgWaitOrder = (RelativeLayout) findViewById(R.id.tg_wait_order);
        tgWaitNum = (TextView) findViewById(R.id.tg_wait_num);
        back.setOnClickListener(this);
        tgStart.setOnClickListener(this);
        tgWaitOrder.setOnClickListener(this);
        titleName.setText("接单");
        presenter = new ToGetOrderPresenter(this);

        // Taking orders survives a restart: the heartbeat is started again while the flag is set.
        // A stored status of 1 (routed here by Splash, Login or jumpToActivity) is taking orders too.
        if (PedlarInforUtils.getStatus() == 1) {
            // Only a stored status of 1 forces the flag on. Any other status leaves the stored
            // flag as it was.
            SharedPreferencesUtils.putBoolean(UserConfig.IS_SEND_ORDER, true);
        }
        if (SharedPreferencesUtils.getBoolean(UserConfig.IS_SEND_ORDER, false)) {
            // Starting a service that is already running only delivers another start command, so
            // opening this screen again does not create a second instance.
            startService(new Intent(this, UpdateLocationService.class));
        }
        // refreshView shows the last known count from getNumber at once, and getNoHandOrderNomber
        // is called right after it.
        refreshView();
        getNoHandOrderNomber();

        IntentFilter filter = new IntentFilter();
        filter.addAction("ToGetOrderActivity");
        // Registered only after the views are found, because onReceive touches them. It must stay
        // paired with the unregister in onDestroy.
        registerReceiver(receiver, filter);
    }

    private void refreshView() {
        // The default is false, so a fresh install shows the stopped state.
        if (SharedPreferencesUtils.getBoolean(UserConfig.IS_SEND_ORDER, false)) {
            tgState.setText("正在接单中，请等待派单");
            tgStart.setText("停止接单");
        } else {
            tgState.setText("已停止接单");
            tgStart.setText("开始接单");
        }
        // getNumber comes from the base class. It is shown until setNumber delivers a newer value.
        tgWaitNum.setText(String.valueOf(getNumber()));
    }

    /**
     * The count from the "BaseActivity" broadcast (30207) arrives here, so it is shown at once.
     */
    @Override
    public void setNumber(int number) {
        super.setNumber(number);
        // Only the count text changes here; the state labels are left alone.
        tgWaitNum.setText(String.valueOf(number));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tg_start:
                // The choice is read from the flag now, but the flag changes only in
                // getDataSuccess. A request without a parseable reply therefore leaves the state
                // unchanged.
                showWaitDialog();
                if (SharedPreferencesUtils.getBoolean(UserConfig.IS_SEND_ORDER, false)) {
                    presenter.cancleGetOrder(Config.CANCLE_ORDER_CALL, StringUtil.toUrlAESEncrypt("{}"), Config.CANCLE_ORDER_CODE);
                } else {
                    // No position here: a 20301 with lat/lng is the UpdateLocationService heartbeat,
                    // which is started once the server has answered.
                    presenter.startGetOrder(Config.STARTE_ORDER_CALL, StringUtil.toUrlAESEncrypt("{}"), Config.STARTE_ORDER_CODE);
                }
                break;
            case R.id.tg_wait_order:
                startActivity(new Intent(this, WaitHandOrderActivity.class));
                break;
        }
    }

    @Override
    public void getDataSuccess(String json, int code) {
        super.getDataSuccess(json, code);
        MyLog.debug("接单返回：" + json);
        // A reply that does not parse as Isbean returns before refreshView, so the labels stay as
        // they were.
        Isbean isbean = BeanUtils.jsonToMyBeanClass(json, Isbean.class);
        if (isbean == null) {
            return;
        }
        if (code == Config.STARTE_ORDER_CODE) {
            // Push 200 (an order arrives) clears the flag and stops the heartbeat again.
            SharedPreferencesUtils.putBoolean(UserConfig.IS_SEND_ORDER, true);
            // The location service starts only after the server has accepted the start request.
            startService(new Intent(this, UpdateLocationService.class));
            MyToast.show(this, "开始接单");
        } else if (code == Config.CANCLE_ORDER_CODE) {
            SharedPreferencesUtils.putBoolean(UserConfig.IS_SEND_ORDER, false);
            // Stopping the service here matches the start in the start-reply branch.
            stopService(new Intent(this, UpdateLocationService.class));
            MyToast.show(this, "已停止接单");
        }
        // Runs for every reply that parses, including other codes, and redraws the labels from the
        // flag.
        refreshView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in onCreate. Without it, the receiver would
        // outlive the activity and leak it.
        unregisterReceiver(receiver);
    }
}
