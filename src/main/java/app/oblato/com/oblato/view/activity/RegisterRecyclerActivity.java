/*
 * Runs a registration screen where the user enters a phone number, a password and an SMS
 * verification code, all sent through RegisterRecyclerPresenter. Each request passes a request
 * code, and getDataSuccess switches on that code to handle the reply. A parsed reply to the code
 * request starts a 60-second countdown that disables the code button, and a successful
 * registration opens ApplyRecyclerActivity with the mobile number. A broadcast with the action
 * "finish_register" closes the screen. The receiver for it is registered in onCreate and
 * unregistered in onDestroy, which also cancels any running timer.
 */
package app.oblato.com.oblato.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.IdenCodeBean;
import app.oblato.com.oblato.model.bean.Isbean;
import app.oblato.com.oblato.model.bean.RegisterRecycleBean;
import app.oblato.com.oblato.model.http.Config;
import app.oblato.com.oblato.presenter.activityPresenter.RegisterRecyclerPresenter;
import app.oblato.com.oblato.utils.BeanUtils;
import app.oblato.com.oblato.utils.JsonUtil;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.utils.MyToast;
import app.oblato.com.oblato.utils.SetHintSizeUtil;
import app.oblato.com.oblato.utils.ValidatorUtils;
import app.oblato.com.oblato.view.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterRecyclerActivity extends BaseActivity {

    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rr_phone)
    EditText rrPhone;
    @BindView(R.id.rr_pass_word)
    EditText rrPassWord;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.rr_iden)
    EditText rrIden;
    @BindView(R.id.rr_iden_code)
    TextView rrIdenCode;
    @BindView(R.id.rr_protocol)
    TextView rrProtocol;
    @BindView(R.id.rr_next)
    Button rrNext;
    private RegisterRecyclerPresenter presenter;
    /**
     * Shared by timeCountDown and onDestroy. It is created lazily on the first countdown and set
     * back to null when the count reaches zero, so each new countdown gets a fresh Timer, since a
     * cancelled java.util.Timer cannot schedule again.
     */
    private Timer timer;
    /**
     * Seconds left on the code button. It is decremented once per tick on the UI thread and reset
     * to 60 when it reaches 0.
     */
    private int recLen = 60;
    /**
     * Holds the last parsed code-request reply; here only its null check decides whether the
     * countdown starts.
     */
    private IdenCodeBean idenCodeBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_recycler);
        ButterKnife.bind(this);
        initView();
        initDatas();
        //注册关闭页面的广播
        IntentFilter intentFilter = new IntentFilter();
        // Only intents with this exact action reach the receiver, which finishes the screen
        // whatever extras they carry.
        intentFilter.addAction("finish_register");
        // Must stay paired with unregisterReceiver in onDestroy; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Built as a field initializer, so it already exists when onCreate registers it.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        // The code countdown ends with the screen.
        if (timer != null) {
            timer.cancel();
        }
    }

    private void initView() {
        titleName.setText("入驻申请");
        // Resizes each hint to 14 while keeping its text; getHint() is read without a null check,
        // so the layout must give all three fields a hint.
        SetHintSizeUtil.setHintSize(rrPhone,rrPhone.getHint().toString(),14);
        SetHintSizeUtil.setHintSize(rrPassWord,rrPassWord.getHint().toString(),14);
        SetHintSizeUtil.setHintSize(rrIden,rrIden.getHint().toString(),14);

    }

    private void initDatas() {
        // Created after the views are bound; both network requests on this screen go through it.
        presenter = new RegisterRecyclerPresenter(this);
    }

    /**
     * One handler for all four clickable views; the binding class attaches each view to this
     * method through a debouncing listener.
     */
    @OnClick({R.id.back, R.id.rr_iden_code,R.id.rr_protocol,R.id.rr_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rr_iden_code:
                sendIdenCode();
                break;
            case R.id.rr_protocol:
                startActivity(new Intent(this,UserNeadKnowActivity.class));
                break;
            case R.id.rr_next:
                submitUserInfo();
                break;
        }
    }


    /**
     * Checks the fields in a fixed order and toasts only the first failure. For example, an empty
     * phone together with an empty password reports only the phone. Only when every check passes
     * is a {mobile, code, password} body sent.
     */
    private void submitUserInfo() {
        String phone = rrPhone.getText().toString();
        String password = rrPassWord.getText().toString();
        String iden = rrIden.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            MyToast.show(this, "手机号不能为空");
        } else if (!ValidatorUtils.isMobile(phone)) {
            MyToast.show(this, "手机号格式不对，请重新输入");
        } else if (TextUtils.isEmpty(password)) {
            MyToast.show(this, "密码不能为空");
        } else if (!ValidatorUtils.isPassword(password)) {
            MyToast.show(this, "密码格式不对，请重新输入");
        } else if (TextUtils.isEmpty(iden)) {
            MyToast.show(this, "请输入验证码");
        } else {
            // The code is only checked for being non-empty; its format is left to the server.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mobile", phone);
            jsonObject.put("code", iden);
            jsonObject.put("password", password);
            // The reply comes back tagged REGISTER_RECYCLER_CODE, which getDataSuccess switches
            // on.
            presenter.registerRecycler(Config.REGISTER_RECYCLER_CALL, jsonObject.toString(), Config.REGISTER_RECYCLER_CODE);
        }
    }

    @Override
    public void getDataSuccess(String json, int requestCode) {
        super.getDataSuccess(json, requestCode);
        MyLog.debug("debug:" + json);
        // requestCode is the tag passed as the last argument to the presenter call: 3 for the code
        // request, 41 for registration.
        switch (requestCode) {
            case Config.GET_IDEN_CODE:
                // The countdown starts only after the server answers and the reply parses; if
                // parsing fails, the button stays clickable for another try.
                idenCodeBean = BeanUtils.jsonToMyBeanClass(json, IdenCodeBean.class);
                if (idenCodeBean != null) {
                    timeCountDown();
                }
                break;
            case Config.REGISTER_RECYCLER_CODE://获取注册信息
                // The state flag is read first. Any state other than 1 skips the second parse and
                // shows the already-registered dialog.
                Isbean isbean = JsonUtil.jsonToBean(json, Isbean.class);
                if (isbean.getState() == 1) {
                    // A second parse into the full bean reaches info.mobile, so the next screen
                    // receives the mobile returned by the server rather than the typed text.
                    RegisterRecycleBean registerRecycleBean = BeanUtils.jsonToMyBeanClass(json, RegisterRecycleBean.class);
                    if (registerRecycleBean != null && registerRecycleBean.getState() == 1) {
                        //手机号注册成功，跳转到入驻申请表，
                        Intent intent1=new Intent(RegisterRecyclerActivity.this, ApplyRecyclerActivity.class);
                        String mobile = registerRecycleBean.getInfo().getMobile();
                        intent1.putExtra("mobile",mobile);
                        // This screen stays open under the next one; the "finish_register"
                        // broadcast can close it later.
                        startActivity(intent1);
                    }
                }else {
                    showHintDialog(this,"您的账号已经在废品大人注册，废品大人和回收人不能使用同一手机号注册");
                }
                break;
        }

    }
    //提示框
    public static void showHintDialog(Context mContext, String hint){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Inflated with a null parent because the builder attaches the view itself; the layout
        // root's own layout params are therefore not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_hint_show, null);
        TextView hint_text= (TextView) view.findViewById(R.id.dialog_hint_text);
        builder.setView(view);
        hint_text.setText(hint);
        builder.setCancelable(true);
        builder.create().show();
    }

    /**
     * Only the phone is validated here; type is sent as 1, and the reply is routed back under
     * GET_IDEN_CODE.
     */
    private void sendIdenCode() {
        String phone = rrPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            MyToast.show(this, "手机号不能为空");
        } else if (!ValidatorUtils.isMobile(phone)) {
            MyToast.show(this, "手机号格式不对");
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mobile", phone);
            jsonObject.put("type", 1);
            presenter.getIdenCode(Config.GET_CALL, jsonObject.toString(), Config.GET_IDEN_CODE);
        }
    }

    /**
     * 短信验证码一分钟倒计时
     */
    private void timeCountDown() {
        try {
            // Reuses the existing timer while one exists; it becomes null after each finished
            // countdown.
            if (timer == null) {
                timer = new Timer();
            }
            rrIdenCode.setBackgroundResource(R.drawable.bt_block_bg_checked);
            rrIdenCode.setTextColor(Color.WHITE);
            // Blocks a second code request while counting, which would also add a second task to
            // the same timer and double the decrement rate.
            rrIdenCode.setClickable(false);
            // The first tick comes after 1000 ms and then every 1000 ms. For example, the button
            // shows 59s after one second and reaches 0 after 60 ticks, when it resets.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's own thread, so the counter and the view are
                    // only touched inside this UI-thread runnable.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recLen--;
                            rrIdenCode.setText("等待（" + recLen+"s)");
                            // At 0 the timer is cancelled and dropped and the count reset to 60,
                            // so the next successful reply starts a new timer from 60 with the
                            // button restored.
                            if (recLen == 0) {
                                timer.cancel();
                                timer = null;
                                recLen = 60;
                                rrIdenCode.setText("获取验证码");
                                rrIdenCode.setBackgroundResource(R.drawable.bt_block_bg_nor);
                                rrIdenCode.setTextColor(RegisterRecyclerActivity.this.getResources().getColor(R.color.color_yellow));
                                rrIdenCode.setClickable(true);
                            }
                        }
                    });
                }
            }, 1000, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
