/*
 * Login screen that signs a user in either with mobile number and password or with mobile number
 * and a 4-character SMS code, toggled by two tabs that set passLogin. onCreate clears the saved
 * mobile and stops JPush if it is connected; initView then makes password mode the default, and
 * initData wires clicks and asks the presenter for the customer-service phone. Every request goes
 * through LoginActivityPresenter, and its answer comes back to getDataSuccess keyed by the request
 * code, which routes it to the code countdown, the login parser or the phone label. A successful
 * login stores token, car id and mobile and restarts push, then either sends the user to set a
 * password or picks the next screen from the returned status.
 */
package app.oblato.com.oblato.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.oblato.com.oblato.MyApplacation;
import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.CustomPhoneBean;
import app.oblato.com.oblato.model.bean.ErrorBean;
import app.oblato.com.oblato.model.bean.IdenCodeBean;
import app.oblato.com.oblato.model.bean.Isbean;
import app.oblato.com.oblato.model.bean.LoginBean;
import app.oblato.com.oblato.model.http.Config;
import app.oblato.com.oblato.model.http.UserConfig;
import app.oblato.com.oblato.presenter.activityPresenter.LoginActivityPresenter;
import app.oblato.com.oblato.utils.AppUtils;
import app.oblato.com.oblato.utils.BeanUtils;
import app.oblato.com.oblato.utils.DialogUtils;
import app.oblato.com.oblato.utils.JPushUtil;
import app.oblato.com.oblato.utils.KeepAppSafeUtils;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.utils.MyToast;
import app.oblato.com.oblato.utils.OverAllAPIUtils;
import app.oblato.com.oblato.utils.PedlarInforUtils;
import app.oblato.com.oblato.utils.SetHintSizeUtil;
import app.oblato.com.oblato.utils.SharedPreferencesUtils;
import app.oblato.com.oblato.utils.StringUtil;
import app.oblato.com.oblato.utils.ValidatorUtils;
import app.oblato.com.oblato.view.base.BaseActivity;
import app.oblato.com.oblato.view.service.SendLocationService;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.import_iden)
    EditText importIden;
    @BindView(R.id.tv_iden)
    TextView tvIden;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.yiren_protocol)
    TextView yirenProtocol;
    @BindView(R.id.new_user)
    ImageView newUserRegister;
    @BindView(R.id.login_telephone)
    TextView loginTelephone;
    @BindView(R.id.login_pass_icon)
    ImageView loginPassIcon;//密码登陆的选中
    @BindView(R.id.login_pass)
    LinearLayout loginPass;
    @BindView(R.id.login_proving_icon)
    ImageView loginProvingIcon;
    @BindView(R.id.login_proving)
    LinearLayout loginProving;
    @BindView(R.id.import_pase_word)
    EditText importPaseWord;
    @BindView(R.id.forget_pass_word)
    TextView forgetPassWord;
    @BindView(R.id.login_privoing_view)
    RelativeLayout loginPrivoingView;
    @BindView(R.id.login_pass_view)
    RelativeLayout loginPassView;

    private LoginActivityPresenter presenter;

    /**
     * Time in ms of the last back press that showed the exit toast; a second press within 2000 ms
     * of it finishes the activity.
     */
    private long mExitTime;
    /**
     * Seconds left in the code-request countdown; timeCountDown decrements it once per second and
     * resets it to 60 when it reaches 0.
     */
    private int recLen = 60;
    /**
     * Created lazily by timeCountDown, set back to null when a countdown ends, and cancelled in
     * onDestroy so the task stops touching views once the screen is gone.
     */
    private Timer timer;
    protected static ErrorBean errorBean;

    protected static Isbean isbean;
    private static final int GET_MSG_SUC = 0;

    private IdenCodeBean codeBean;
    private LoginBean loginBean;
    private Gson gson;//解析工具
    private CustomPhoneBean customPhoneBean;
    /**
     * True while the password tab is active; the login button reads it to choose passWordLogin or
     * identifyingCodeLogin. It starts true to match the views shown by initView.
     */
    private boolean passLogin=true;

    /**
     * 设置极光推送别名
     */
    private static final int MSG_SET_ALIAS = 1001;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        //清楚登陆成功后保存的电话号码
        SharedPreferencesUtils.putString(UserConfig.MOBILE, "");


        //查看极光推送是否停止推送服务
        boolean connectionState = JPushInterface.getConnectionState(MyApplacation.getInstance());
        // Push stays stopped while the user is on the login screen; loginDatas resumes it after a
        // successful login.
        if (connectionState){//true 表示正常运行，false 表示与服务器断开连接。
            JPushUtil.stopJPush();
        }
        MyLog.debug("JPush_state：" + connectionState);

        // initView must run before initData, because it creates the presenter that initData uses
        // for the phone request.
        initView();//设置控件的颜色和选中状态
        initData();//数据

    }

    @Override
    protected void onResume() {
        JPushInterface.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        JPushInterface.onPause(this);
        super.onPause();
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
        // The presenter gets this activity, and its results arrive in getDataSuccess with the
        // request code given in each call.
        presenter = new LoginActivityPresenter(this);
        SharedPreferencesUtils.isFirstBoolean("ISINSTANT",true);

        SetHintSizeUtil.setHintSize(etPhone, etPhone.getHint().toString(), 14);
        SetHintSizeUtil.setHintSize(importIden, importIden.getHint().toString(), 14);
        SetHintSizeUtil.setHintSize(importPaseWord, importPaseWord.getHint().toString(), 14);
        SharedPreferencesUtils.putBoolean(UserConfig.ISREQUEST104, false);
        // Password mode is the default, matching passLogin = true; onClick toggles these same four
        // view states when the tabs are tapped.
        loginPassIcon.setSelected(true);
        loginProvingIcon.setSelected(false);
        loginPassView.setVisibility(View.VISIBLE);
        loginPrivoingView.setVisibility(View.GONE);

    }

    private void initData() {
        // Each clickable view routes to this activity's onClick, which dispatches by view id.
        etPhone.setOnClickListener(this);
        importIden.setOnClickListener(this);
        tvIden.setOnClickListener(this);
        btLogin.setOnClickListener(this);
        yirenProtocol.setOnClickListener(this);
        newUserRegister.setOnClickListener(this);
        loginTelephone.setOnClickListener(this);
        loginPass.setOnClickListener(this);
        loginProving.setOnClickListener(this);
        forgetPassWord.setOnClickListener(this);


        //请求客服的电话
        presenter.getCustomPhone(Config.GET_COUTOM_PHONE_CALL, "{}", Config.GET_CUSTOM_PHONE_CODE);

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.et_phone:
                etPhone.setCursorVisible(true);
                break;
            case R.id.import_iden:
                importIden.setCursorVisible(true);
                break;
            case R.id.tv_iden:
                // The code button checks the number here, and sendIdenCode checks it again before
                // sending the request.
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    MyToast.show("手机号不能为空");
                } else if (!ValidatorUtils.isMobile(phone)) {
                    MyToast.show("手机号格式不对");
                } else {
                    sendIdenCode();//发送验证码
                }
                break;
            case R.id.bt_login:
                if (passLogin){
                    passWordLogin();//密码登陆
                }else {
                    identifyingCodeLogin();//验证码登陆
                }



                break;

            case R.id.yiren_protocol:
                startActivity(new Intent(this, UserNeadKnowActivity.class));//用户须知

                break;
            case R.id.new_user://新用户注册
                startActivity(new Intent(this, RegisterRecyclerActivity.class));
                break;

            case R.id.login_telephone:
                // Dials whatever number the label shows, which getDataSuccess replaces with the
                // server's first entry once the phone request returns.
                DialogUtils.telephoneDialog(this, loginTelephone.getText().toString());//打电话
                break;

            case R.id.login_pass:
                //密码登陆
                loginPassIcon.setSelected(true);
                loginProvingIcon.setSelected(false);
                loginPassView.setVisibility(View.VISIBLE);
                loginPrivoingView.setVisibility(View.GONE);
                passLogin=true;
                break;

            case R.id.login_proving:
                //验证码登陆
                loginPassIcon.setSelected(false);
                loginProvingIcon.setSelected(true);
                loginPassView.setVisibility(View.GONE);
                loginPrivoingView.setVisibility(View.VISIBLE);
                passLogin=false;
                break;

            case R.id.forget_pass_word:
                //忘记密码
                startActivity(new Intent(this, RevisePassWordActivity.class));

                break;


            default:
                break;
        }

    }

    @Override
    public void getDataSuccess(String response, int requestCode) {
        super.getDataSuccess(response, requestCode);
        // The request code is the one passed when the call was made: LOGIN_CODE from both login
        // paths, GET_IDEN_CODE from sendIdenCode, GET_CUSTOM_PHONE_CODE from initData.
        switch (requestCode) {
            case Config.LOGIN_CODE://登陆接口
                loginDatas(response);
                break;

            case Config.GET_IDEN_CODE:
                getIdenCode(response);
                break;

            case Config.GET_CUSTOM_PHONE_CODE:
                customPhoneBean = BeanUtils.jsonToMyBeanClass(response, CustomPhoneBean.class);
                // A bean that does not parse, an empty info list or a null first entry leaves the
                // label text unchanged.
                if (customPhoneBean == null) {
                    return;
                }
                List<String> info = customPhoneBean.getInfo();
                if (info.size() == 0 || info.get(0) == null) {
                    return;
                }
                loginTelephone.setText(info.get(0));

                break;

            default:
                break;
        }
    }

    @Override
    public void getDataFailure(String result) {
        super.getDataFailure(result);

    }


    /*
   验证码登录
    */
    public void identifyingCodeLogin() {
        showWaitDialog();
        String mMobile = etPhone.getText().toString();
        String identifying = importIden.getText().toString();
        // Checks run in order, and the first failure shows its toast and sends nothing; the code
        // must be exactly 4 characters, so an input such as 123456 stops at the length check.
        if (mMobile.isEmpty()) {
            MyToast.show("手机号不能为空");
        } else if (identifying.isEmpty()) {
            MyToast.show("验证码不能为空");
        } else if (identifying.length() != 4) {
            MyToast.show("验证码格式不对");
        } else if (!ValidatorUtils.isMobile(mMobile)) {
            MyToast.show("手机号格式不对");
        } else {
            // Both login paths send the same pass and version fields; only the credential key
            // differs, code here and password in passWordLogin.
            JSONObject obj = new JSONObject();
            obj.put("mobile", mMobile);
            obj.put("code", identifying);
            //这里是两不同的点，密码是用户自己设置，验证码是接收
            //这个参数 密码-password, 验证码-code
            obj.put("pass", StringUtil.id(this));
            obj.put("version", AppUtils.getVersionName(MyApplacation.getInstance()));


            String jsonStr = obj.toString();
            MyLog.debug("登录页面提交的数据" + jsonStr);

            presenter.toLogin(Config.LOGIN_CALL, jsonStr, Config.LOGIN_CODE);

        }
    }

    /**
     * 密码登陆
     */
    private void passWordLogin() {
        showWaitDialog();

        String mMobile = etPhone.getText().toString();
        String mPassWord = importPaseWord.getText().toString();
        // Only emptiness of mobile and password is checked on this path; the number format is not
        // checked here, unlike in code login.
        if (mMobile.isEmpty()) {
            MyToast.show("手机号不能为空");
        } else if (mPassWord.isEmpty()) {
            MyToast.show("密码不能为空");
        } else {
            JSONObject obj = new JSONObject();
            obj.put("mobile", mMobile);
            obj.put("password", mPassWord);
            obj.put("pass", StringUtil.id(this));
            obj.put("version", AppUtils.getVersionName(MyApplacation.getInstance()));

            String jsonStr = obj.toString();
            presenter.toLogin(Config.LOGIN_CALL, jsonStr, Config.LOGIN_CODE);

        }
    }


    //请求验证码
    private void sendIdenCode() {
        showWaitDialog();
        String mMobile = etPhone.getText().toString();
        if (mMobile.isEmpty()) {
            MyToast.show("手机号不能为空");

        } else if (!ValidatorUtils.isMobile(mMobile)) {
            MyToast.show("手机号格式不对");

        } else {
            // The request carries only the mobile and a fixed type of 1; its response returns as
            // GET_IDEN_CODE and starts the countdown.
            JSONObject obj = new JSONObject();
            obj.put("mobile", mMobile);
            obj.put("type", 1);
            String jsonStr = obj.toString();
            presenter.getIdenCode(Config.GET_CALL, jsonStr, Config.GET_IDEN_CODE);

        }
    }

    /**
     * 验证码请求倒计时
     */
    private void timeCountDown() {
        try {
            // An existing timer is reused; it is null on first use and again after each finished
            // countdown.
            if (timer == null) {
                timer = new Timer();
            }
            tvIden.setBackgroundResource(R.drawable.bt_block_bg_checked);
            tvIden.setTextColor(Color.WHITE);
            // The button is disabled for the whole countdown, so a new code cannot be requested
            // until it ends.
            tvIden.setClickable(false);
            // The first tick comes after 1000 ms, then one every 1000 ms. Starting from 60, the
            // label shows 59s first; on the 60th tick recLen reaches 0, and the timer is cancelled
            // and nulled, recLen goes back to 60 and the button is restored.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on a background thread, so the recLen change and the view
                    // updates are posted to the UI thread.
                    LoginActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recLen--;
                            tvIden.setText("等待（" + recLen + "s)");
                            if (recLen == 0) {
                                timer.cancel();
                                timer = null;
                                recLen = 60;
                                tvIden.setText("获取验证码");
                                tvIden.setBackgroundResource(R.drawable.bt_block_bg_nor);
                                tvIden.setTextColor(getResources().getColor(R.color.color_yellow));
                                tvIden.setClickable(true);

                            }
                        }
                    });
                }
            }, 1000, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //验证码的解析
    private void getIdenCode(String response) {
        // The countdown starts only when the response parses into a bean; a null parse leaves the
        // button enabled.
        codeBean = BeanUtils.jsonToMyBeanClass(response, IdenCodeBean.class);
        if (codeBean == null) {
            return;
        }
        timeCountDown();

    }

    //登陆请求解析
    private void loginDatas(String response) {
        MyLog.debug("loginDatas:" + response);
        // A response that does not parse stops here, and the user stays on this screen with
        // nothing stored.
        loginBean = BeanUtils.jsonToMyBeanClass(response, LoginBean.class);
        if (loginBean == null) {
            return;
        }

        KeepAppSafeUtils.startService(this);
        //开启推送服务
        JPushUtil.resumeJPush();
        OverAllAPIUtils.setJPush();
        PedlarInforUtils.initUserInfor(response);
        //保存登陆成功后返回的token
        SharedPreferencesUtils.putString(UserConfig.TOKEN, loginBean.getInfo().getToken());
        SharedPreferencesUtils.putLong(UserConfig.CAR_ID, loginBean.getInfo().getCar_id());
        SharedPreferencesUtils.putString(UserConfig.MOBILE, loginBean.getInfo().getMobile());

        // 设置极光推送别名和标签
        JPushUtil.setAliasAndTag(loginBean.getInfo().getId());

        //判断当前用户是否有设置密码
        if (TextUtils.isEmpty(loginBean.getInfo().getPassword())) {
            startActivity(new Intent(LoginActivity.this, PassWordSettingActivity.class));
            return;
        }

        selectStatus(loginBean.getInfo().getStatus());


    }

    /**
     * 选择用户的身份
     *
     * @param status int 小哥的状态
     *               <p>
     *               判断这个值，跳转到不同的界面
     */
    private void selectStatus(int status) {
        // Each listed status opens a screen in a new task and finishes this one; any other status
        // keeps the user on the login screen. For example, status 7 opens BusinessDatasActivity
        // with IS_WAITING 3, and status 8 opens it with IS_WAITING 4.
        switch (status) {
            case 0:
            case 5:
            case 6:
            case 9:
                // For statuses 0, 5, 6 and 9, the stored IS_SEND_ORDER flag picks
                // ToGetOrderActivity over MainActivity; it defaults to false.
                if (SharedPreferencesUtils.getBoolean(UserConfig.IS_SEND_ORDER, false)) {
                    Intent intent = new Intent(this, ToGetOrderActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);//去派单
                    finish();
                }else {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }

                break;
            case 3:
            case 7:
                Intent intent = new Intent(this, BusinessDatasActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(UserConfig.IS_WAITING, 3);
                startActivity(intent);
                finish();
                break;
            case 4:
            case 8:
                Intent intent4 = new Intent(this, BusinessDatasActivity.class);
                intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent4.putExtra(UserConfig.IS_WAITING, 4);
                startActivity(intent4);
                finish();
                break;
            case 2:
                // Status 2 also starts the location service before it opens the order details.
                startService(new Intent(LoginActivity.this, SendLocationService.class));
                Intent intent2 = new Intent(this, GetOrderDetailsActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
                finish();
                break;
            case 1:
                Intent intent1 = new Intent(this, ToGetOrderActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                finish();
                break;


            default:
                break;
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here: the first press, or any press more than 2000 ms after the last,
        // only shows a toast and records the time, while a press within 2000 ms finishes this
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
