/*
 * Screen that shows the logged-in mobile number passed in the "mobile" intent extra and opens
 * RevisePassWordActivity when the change-password row is tapped; back closes it.
 */
package app.oblato.com.oblato.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.view.base.BaseActivity;

/**
 * 账号与安全：显示登录手机号，进入修改密码
 */
public class AccountAndSafeActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_and_safe);
        FrameLayout back = (FrameLayout) findViewById(R.id.back);
        TextView titleName = (TextView) findViewById(R.id.title_name);
        TextView aasMobile = (TextView) findViewById(R.id.aas_mobile);
        RelativeLayout aasRevisePassword = (RelativeLayout) findViewById(R.id.aas_revise_password);
        titleName.setText("账号与安全");
        // getStringExtra returns null when the starting intent has no "mobile" extra, and setText
        // then shows an empty label.
        aasMobile.setText(getIntent().getStringExtra("mobile"));
        back.setOnClickListener(this);
        aasRevisePassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both clickable views share this listener, so the view id picks the action; other ids do
        // nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.aas_revise_password:
                // 2 makes the password page use the stored mobile instead of asking for one.
                Intent intent = new Intent(this, RevisePassWordActivity.class);
                // The "have_phone" extra is an int, so the receiving screen has to read it with
                // getIntExtra.
                intent.putExtra("have_phone", 2);
                startActivity(intent);
                break;
        }
    }
}
