/*
 * Settings screen that shows the app's cache size, clears the cache, opens the account and about
 * screens, and logs out after confirmation. onViewClicked routes the five clickable views. Cache
 * clearing runs synchronously within the click, between a non-cancellable clearing dialog and a
 * finish dialog that closes itself after one second. Logout goes through a separate confirm dialog
 * built in showDialog.
 */
package app.oblato.com.oblato.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.utils.CleanMessageUtil;
import app.oblato.com.oblato.utils.KeepAppSafeUtils;
import app.oblato.com.oblato.utils.MyToast;
import app.oblato.com.oblato.utils.PedlarInforUtils;
import app.oblato.com.oblato.view.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.setting_account)
    RelativeLayout settingAccount;
    @BindView(R.id.setting_clean_cache)
    RelativeLayout settingCleanCache;
    @BindView(R.id.setting_about_we)
    RelativeLayout settingAboutWe;
    @BindView(R.id.setting_out_login)
    LinearLayout settingOutLogin;
    @BindView(R.id.setting_cache)
    TextView settingCache;
    private String totalCacheSize;
    /**
     * Builder and dialog for the clearing step; showCleanCacheDialog sets alertDialog, and
     * onViewClicked dismisses it.
     */
    private AlertDialog.Builder dialog1;
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_setting);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleName.setText("设置");
        // If measuring the cache throws, the label keeps the text from the layout.
        try {
            totalCacheSize = CleanMessageUtil.getTotalCacheSize(this);
            settingCache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.back, R.id.setting_account, R.id.setting_about_we, R.id.setting_clean_cache, R.id.setting_out_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.setting_account:
                Intent intent = new Intent(getApplication(), AccountAndSafeActivity.class);
                // The account screen gets the mobile number from PedlarInforUtils as its mobile
                // extra.
                intent.putExtra("mobile", PedlarInforUtils.getMobile());
                startActivity(intent);
                break;
            case R.id.setting_about_we:
                startActivity(new Intent(getApplication(), AboutOurActivity.class));
                break;
            case R.id.setting_clean_cache:
                // Must run before clearAllCache, because it assigns alertDialog, which both the
                // success path and the catch block dismiss.
                showCleanCacheDialog();
                try {
                    // Runs on the main thread within this click; the label becomes 0M only if
                    // clearing does not throw.
                    CleanMessageUtil.clearAllCache(this);
                    settingCache.setText("0M");
                    alertDialog.dismiss();
                    finishCleanCacheDialog();
                    // The finish dialog cannot be cancelled either, so this 1 s timer is what
                    // closes it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            alertDialog2.dismiss();
                        }
                    },1000);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The clearing dialog cannot be cancelled, so a failure closes it here.
                    alertDialog.dismiss();
                }
                break;
            case R.id.setting_out_login:
                showDialog();
                break;
        }
    }
    /**
     * Finish dialog, kept as a field so the delayed runnable in onViewClicked can dismiss it.
     */
    private AlertDialog alertDialog2;
    private void finishCleanCacheDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.BottomDialog);
        View view = LayoutInflater.from(getApplication()).inflate(R.layout.dialog_finish_clean_cache, null);
        dialog.setView(view);
        dialog.setCancelable(false);
        alertDialog2 = dialog.create();
        alertDialog2.show();
    }

    /**
     * Builds the logout confirm dialog in a local alertDialog, separate from the field of that
     * name, which both button listeners capture. It is not cancellable, so only its buttons close
     * it.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        View view = LayoutInflater.from(getApplication()).inflate(R.layout.view_dialog, null);
        builder.setView(view);
        TextView tv = (TextView) view.findViewById(R.id.dialog_text);
        final Button cancle = (Button) view.findViewById(R.id.dialog_cancle);
        Button sure = (Button) view.findViewById(R.id.dialog_sure);
        tv.setText("是否确认退出登录？");
        final AlertDialog alertDialog = builder.create();
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm, hands off to KeepAppSafeUtils.returnLoginActivity, then closes the
                // dialog and this screen.
                MyToast.show(getApplication(),"退出登录");
                KeepAppSafeUtils.returnLoginActivity(SettingActivity.this);
                alertDialog.dismiss();
                finish();
            }
        });

        alertDialog.show();
    }


    /*监听退出键*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen here; every key, back included, still goes on to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    private void showCleanCacheDialog() {
        // Bottom-styled and non-cancellable; onViewClicked dismisses it once clearing finishes or
        // fails.
        dialog1=new AlertDialog.Builder(this, R.style.BottomDialog);
        View view = LayoutInflater.from(getApplication()).inflate(R.layout.dialog_clean_cache, null);
        dialog1.setView(view);
        dialog1.setCancelable(false);
        alertDialog = dialog1.create();
        alertDialog.show();
    }


}
