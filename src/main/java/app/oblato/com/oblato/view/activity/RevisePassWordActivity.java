/*
 * Lets a user set a new password after proving ownership of a phone number with an SMS
 * verification code. initView reads the "have_phone" extra to choose the phone source: value 2
 * shows the stored mobile read-only, and anything else uses the typed field. Requesting a code
 * validates the phone and calls the presenter. Replies come back through getDataSuccess, keyed by
 * the request code. A parsed code reply starts a 60-second countdown that disables the code
 * button. Submitting validates every field in order, sends password, code and mobile, and closes
 * the screen on a parsed reply. The countdown Timer is shared by timeCountDown and onDestroy.
 */
package app.oblato.com.oblato.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.IdenCodeBean;
import app.oblato.com.oblato.model.bean.Isbean;
import app.oblato.com.oblato.model.http.Config;
import app.oblato.com.oblato.presenter.activityPresenter.RevisePassWordPresenter;
import app.oblato.com.oblato.utils.BeanUtils;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.utils.MyToast;
import app.oblato.com.oblato.utils.PedlarInforUtils;
import app.oblato.com.oblato.utils.SetHintSizeUtil;
import app.oblato.com.oblato.utils.ValidatorUtils;
import app.oblato.com.oblato.view.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 忘记密码
 */
public class RevisePassWordActivity extends BaseActivity {
    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rpw_new_password)
    EditText rpwNewPassword;
    @BindView(R.id.rpw_confirm_password)
    EditText rpwConfirmPassword;
    @BindView(R.id.rpw_phone)
    EditText rpwPhone;
    @BindView(R.id.rpw_iden)
    EditText rpwIden;
    @BindView(R.id.rpw_iden_code)
    TextView rpwIdenCode;
    @BindView(R.id.rpw_sure)
    Button rpwSure;
    /**
     * Built in initDatas, after binding. Both requests go through it.
     */
    private RevisePassWordPresenter presenter;
    /**
     * Parsed reply to the code request. Only its non-null result is checked, to start the
     * countdown.
     */
    private IdenCodeBean idenCodeBean;
    /**
     * Created on demand by timeCountDown. It is set back to null when a countdown reaches zero.
     */
    private Timer timer;
    /**
     * Seconds left on the code button. It is decremented once per tick and reset to 60 when it
     * reaches zero.
     */
    private int recLen = 60;
    /**
     * Stays -1 until initView runs. After that it holds the extra, or 0 when the extra is absent.
     */
    private int havePhone = -1;
    @BindView(R.id.rpw_phone_text)
    TextView rpwPhoneText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revise_password);
        // Binding must come before initView, which dereferences the bound fields.
        ButterKnife.bind(this);
        initView();

        initDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The code countdown ends with the screen.
        if (timer != null) {
            timer.cancel();
        }
    }

    private void initView() {
        Intent intent = getIntent();
        havePhone = intent.getIntExtra("have_phone", 0);
        // Only the value 2 switches to the stored mobile. The editable field is hidden in that
        // case, and both send and submit then read the read-only text.
        if (havePhone == 2) {
            rpwPhone.setVisibility(View.GONE);
            rpwPhoneText.setVisibility(View.VISIBLE);
            rpwPhoneText.setText(PedlarInforUtils.getMobile());
        }
        titleName.setText("修改密码");
        // Each of these four fields needs a hint in the layout, since getHint() is dereferenced
        // before being resized to 14.
        SetHintSizeUtil.setHintSize(rpwNewPassword, rpwNewPassword.getHint().toString(), 14);
        SetHintSizeUtil.setHintSize(rpwConfirmPassword, rpwConfirmPassword.getHint().toString(), 14);
        SetHintSizeUtil.setHintSize(rpwPhone, rpwPhone.getHint().toString(), 14);
        SetHintSizeUtil.setHintSize(rpwIden, rpwIden.getHint().toString(), 14);
    }

    private void initDatas() {
        // The request codes passed to the presenter below, GET_IDEN_CODE and
        // FORGET_PASS_WORD_CODE, are the cases getDataSuccess switches on.
        presenter = new RevisePassWordPresenter(this);
    }

    @OnClick({R.id.back, R.id.rpw_iden_code, R.id.rpw_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rpw_iden_code:
                sendIdenCode();
                break;
            case R.id.rpw_sure:
                submitNewPassword();
                break;
        }
    }

    @Override
    public void getDataSuccess(String result, int which) {
        super.getDataSuccess(result, which);
        MyLog.debug("debug:" + result);
        switch (which) {
            case Config.GET_IDEN_CODE://获取验证码
                // If parsing yields null, no countdown starts and the button stays clickable for
                // another try.
                idenCodeBean = BeanUtils.jsonToMyBeanClass(result, IdenCodeBean.class);
                if (idenCodeBean != null) {
                    timeCountDown();
                }
                break;
            case Config.FORGET_PASS_WORD_CODE:
                // Only a non-null parse shows success and closes the screen. A null parse leaves
                // the form as it is, with no message from this method.
                Isbean isbean = BeanUtils.jsonToMyBeanClass(result, Isbean.class);
                if (isbean != null) {
                    MyToast.show("密码修改成功");
                    RevisePassWordActivity.this.finish();
                }
                break;
        }
    }

    //获取验证码
    private void sendIdenCode() {
        String phoneStr = "";
        // Uses the same phone source rule as submitNewPassword, so both requests carry the same
        // number.
        if (havePhone==2){
            phoneStr = rpwPhoneText.getText().toString();
        }else {
            phoneStr = rpwPhone.getText().toString();
        }
        if (TextUtils.isEmpty(phoneStr)) {
            MyToast.show(this, "手机号不能为空");
        } else if (!ValidatorUtils.isMobile(phoneStr)) {
            MyToast.show(this, "手机号格式不对");
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mobile", phoneStr);
            // The mobile is sent together with a fixed type of 1.
            jsonObject.put("type", 1);
            presenter.getIdenCode(Config.GET_CALL, jsonObject.toString(), Config.GET_IDEN_CODE);
        }
    }

    //提交密码
    private void submitNewPassword() {
        String phoneStr = "";
        if (havePhone==2){
            phoneStr = rpwPhoneText.getText().toString();
        }else {
            phoneStr = rpwPhone.getText().toString();
        }
        String confirmPasswordStr = rpwConfirmPassword.getText().toString();
        String newPasswordStr = rpwNewPassword.getText().toString();
        String idenStr = rpwIden.getText().toString();
        // Checks run in this order and stop at the first failure with one toast. For example,
        // matching valid passwords and a valid phone with an empty code show only "请填写验证码".
        if (TextUtils.isEmpty(newPasswordStr)) {
            MyToast.show(this, "密码不能为空");
        } else if (TextUtils.isEmpty(confirmPasswordStr)) {
            MyToast.show(this, "请填写确认密码");
        } else if (!newPasswordStr.equals(confirmPasswordStr)) {
            MyToast.show(this, "两次密码不一致,请重新输入");
        } else if (!ValidatorUtils.isPassword(newPasswordStr)) {
            MyToast.show("密码格式不正确，请重新输入");
        } else if (TextUtils.isEmpty(phoneStr)) {
            MyToast.show(this, "手机号不能为空");
        } else if (!ValidatorUtils.isMobile(phoneStr)) {
            MyToast.show(this, "手机号格式不对");
        } else if (TextUtils.isEmpty(idenStr)) {
            MyToast.show(this, "请填写验证码");
        } else {
            // The request body carries password, code and mobile. The confirmation copy is not
            // sent.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("password", newPasswordStr);
            jsonObject.put("code", idenStr);
            jsonObject.put("mobile", phoneStr);
            presenter.revisePassWord(Config.FORGET_PASS_WORD_CALL, jsonObject.toString(), Config.FORGET_PASS_WORD_CODE);
        }
    }

    //验证码按钮倒计时
    private void timeCountDown() {
        try {
            // A running countdown keeps its Timer. A new one is made only after the last countdown
            // nulled it.
            if (timer == null) {
                timer = new Timer();
            }
            // The button is restyled and made unclickable before the first tick, which prevents a
            // second request during the wait.
            rpwIdenCode.setBackgroundResource(R.drawable.bt_block_bg_checked);
            rpwIdenCode.setTextColor(Color.WHITE);
            rpwIdenCode.setClickable(false);
            // The first tick comes after 1000 ms and then repeats every 1000 ms. TimerTask runs on
            // the Timer's thread, so each tick posts its work to the UI thread, and recLen and the
            // views are touched only there.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() // UI thread
                    {
                        @Override
                        public void run() {
                            // The decrement happens before display, so the labels go 59, 58 … 0.
                            // The tick that reaches 0 restores the button, about 60 seconds after
                            // the request.
                            recLen--;
                            rpwIdenCode.setText("等待（" + recLen + "s)");
                            if (recLen == 0) {
                                // A cancelled java.util.Timer rejects new tasks. Nulling it lets
                                // the next request build a fresh one.
                                timer.cancel();
                                timer = null;
                                recLen = 60;
                                rpwIdenCode.setText("获取验证码");
                                rpwIdenCode.setBackgroundResource(R.drawable.bt_block_bg_nor);
                                rpwIdenCode.setTextColor(getResources().getColor(R.color.color_yellow));
                                rpwIdenCode.setClickable(true);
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
