/*
 * Shows the user notice screen. It loads activity_user_nead_know, sets the title and finishes on
 * back, and it loads no data. It extends BaseActivity rather than BaseFinishActivity.
 */
package app.oblato.com.oblato.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.view.base.BaseActivity;

/**
 * 用户须知（用户协议）
 */
public class UserNeadKnowActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_nead_know);
        FrameLayout back = (FrameLayout) findViewById(R.id.back);
        TextView titleName = (TextView) findViewById(R.id.title_name);
        titleName.setText("用户须知");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes the screen; there is no state to save.
                finish();
            }
        });
    }
}
