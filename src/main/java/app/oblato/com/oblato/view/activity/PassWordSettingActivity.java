/*
 * Screen where the user types a new password twice and submits it through
 * PassWordSettingPresenter. A click on the confirm button checks both fields in order. It then
 * builds a JSON object holding the password, AES-encrypts its text and hands it to the presenter
 * together with Config.REVISE_PASS_WORD_CODE. getDataSuccess matches that same code, parses the
 * reply as an Isbean and, when the state is 1, passes control to KeepAppSafeUtils.userState.
 * selectStatus opens the next screen according to a numeric status and closes this one.
 */
package app.oblato.com.oblato.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.Isbean;
import app.oblato.com.oblato.model.http.Config;
import app.oblato.com.oblato.model.http.UserConfig;
import app.oblato.com.oblato.presenter.activityPresenter.PassWordSettingPresenter;
import app.oblato.com.oblato.utils.BeanUtils;
import app.oblato.com.oblato.utils.KeepAppSafeUtils;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.utils.MyToast;
import app.oblato.com.oblato.utils.SetHintSizeUtil;
import app.oblato.com.oblato.utils.SharedPreferencesUtils;
import app.oblato.com.oblato.utils.StringUtil;
import app.oblato.com.oblato.utils.ValidatorUtils;
import app.oblato.com.oblato.view.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

public class PassWordSettingActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.pws_new_pass)
    EditText pwsNewPass;
    @BindView(R.id.pws_confirm_pass)
    EditText pwsConfirmPass;
    @BindView(R.id.pws_sure)
    Button pwsSure;

    /**
     * Built in initDatas with this activity as its callback target; the confirm click relies on it
     * already being set.
     */
    private PassWordSettingPresenter presenter;
    private int status;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_setting);
        // Binding has to follow setContentView, because the lookups search the inflated layout. It
        // has to come before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
        initDatas();
    }

    private void initView() {
        // Shrinks the hint text to size 14. getHint() is converted without a check, so both fields
        // need a hint in the layout.
        SetHintSizeUtil.setHintSize(pwsNewPass,pwsNewPass.getHint().toString(),14);
        SetHintSizeUtil.setHintSize(pwsConfirmPass,pwsConfirmPass.getHint().toString(),14);
        titleName.setText("密码设置");
    }

    private void initDatas() {
        presenter = new PassWordSettingPresenter(this);
    }

    @Override
    public void getDataSuccess(String data, int code) {
        super.getDataSuccess(data, code);
        MyLog.debug("debug:" + data);
        // Only REVISE_PASS_WORD_CODE is handled here; replies with any other code get just the
        // superclass handling and the debug log.
        switch (code){
            case Config.REVISE_PASS_WORD_CODE :
                Isbean isbean = BeanUtils.jsonToMyBeanClass(data, Isbean.class);
                // A reply that fails to parse gives null and is ignored, as is any state other
                // than 1; no message is shown in either case.
                if (isbean != null) {
                    if (isbean.getState() == 1) {
                        KeepAppSafeUtils.userState(this);
                    }
                }
                break;
        }
    }

    @OnClick({R.id.back, R.id.pws_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pws_sure:
                // The checks run in a fixed order and stop at the first failure: empty new
                // password, empty confirmation, mismatch, then format. For example, "abc123" and
                // "abc124" stop at the mismatch toast, so the ValidatorUtils format rule is never
                // reached.
                String password = pwsNewPass.getText().toString();
                String confirmPass = pwsConfirmPass.getText().toString();
                if(TextUtils.isEmpty(password)) {
                    MyToast.show(this,"密码不能为空");
                } else if (TextUtils.isEmpty(confirmPass)){
                    MyToast.show(this,"请再次确认密码");
                } else if (!password.equals(confirmPass)) {
                    MyToast.show(this,"密码不一致请重新输入");
                } else {
                    if(!ValidatorUtils.isPassword(password)){
                        MyToast.show("密码格式不正确，请重新输入");
                        return;
                    }
                    // The body is the JSON text {"password":...}, encrypted and encoded by
                    // StringUtil.toUrlAESEncrypt before sending. The request code passed last is
                    // the value getDataSuccess switches on.
                    JSONObject object = new JSONObject();
                    object.put("password",password);
                    presenter.passWordSetting(Config.REVISE_PASS_WORD_CALL,StringUtil.toUrlAESEncrypt(object.toString()),Config.REVISE_PASS_WORD_CODE);
                }
                break;
        }
    }

    /**
     * 选中跳转
     */
    public void selectStatus(int status) {
            // Statuses 0 and 5 share one branch, and any value outside 0 to 5 starts nothing and
            // leaves this screen open. Every branch starts its target with FLAG_ACTIVITY_NEW_TASK
            // and then finishes this activity.
            switch (status) {
                case 0:
                case 5:
                    // The stored IS_SEND_ORDER flag, read as false when missing, chooses between
                    // ToGetOrderActivity and MainActivity.
                    if (SharedPreferencesUtils.getBoolean(UserConfig.IS_SEND_ORDER,false)){
                        Intent intent = new Intent(this, ToGetOrderActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                    break;
                case 1:
                    Intent send = new Intent(this, ToGetOrderActivity.class);
                    send.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(send);
                    finish();
                    break;
                case 2:
                    Intent come = new Intent(this, GetOrderDetailsActivity.class);
                    come.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(come);
                    finish();
                    break;
                case 3:
                    Intent wait = new Intent(this, BusinessDatasActivity.class);
                    wait.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Statuses 3 and 4 open the same activity and differ only in the IS_WAITING
                    // extra, which carries the status value itself.
                    wait.putExtra(UserConfig.IS_WAITING,3);
                    startActivity(wait);
                    finish();
                    break;
                case 4:
                    Intent finish = new Intent(this, BusinessDatasActivity.class);
                    finish.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    finish.putExtra(UserConfig.IS_WAITING,4);
                    startActivity(finish);
                    finish();
                    break;
            }
    }
}
