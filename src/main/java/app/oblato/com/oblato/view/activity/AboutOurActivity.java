/*
 * Screen that fetches a customer-service phone number when it is created and dials it, after
 * confirmation, when its row is tapped. onCreate wires the back and call rows and asks
 * AboutOurPresenter for the number. The reply comes back through getDataSuccess with a request
 * code; that method parses it and puts the first number into the label, which onClick later reads.
 */
package app.oblato.com.oblato.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.CustomPhoneBean;
import app.oblato.com.oblato.model.http.Config;
import app.oblato.com.oblato.presenter.activityPresenter.AboutOurPresenter;
import app.oblato.com.oblato.utils.BeanUtils;
import app.oblato.com.oblato.utils.DialogUtils;
import app.oblato.com.oblato.view.base.BaseActivity;

import java.util.List;

/**
 * 关于我们：客服电话，点击拨打
 */
public class AboutOurActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Also serves as the store for the fetched number: onClick dials whatever text it holds.
     */
    private TextView aboutPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_our);
        FrameLayout back = (FrameLayout) findViewById(R.id.back);
        TextView titleName = (TextView) findViewById(R.id.title_name);
        RelativeLayout aboutCall = (RelativeLayout) findViewById(R.id.about_call);
        aboutPhone = (TextView) findViewById(R.id.about_phone);
        titleName.setText("关于我们");
        back.setOnClickListener(this);
        aboutCall.setOnClickListener(this);
        // Same request as the login page's customer-service number.
        new AboutOurPresenter(this).getCustomPhone(Config.GET_COUTOM_PHONE_CALL, "{}", Config.GET_CUSTOM_PHONE_CODE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.about_call:
                String phone = aboutPhone.getText().toString();
                // Nothing to dial until the number has arrived.
                if (!TextUtils.isEmpty(phone)) {
                    DialogUtils.telephoneDialog(this, phone);
                }
                break;
        }
    }

    @Override
    public void getDataSuccess(String json, int code) {
        // The base class handles every reply first; only replies tagged with the customer-phone
        // code are parsed here.
        super.getDataSuccess(json, code);
        if (code == Config.GET_CUSTOM_PHONE_CODE) {
            CustomPhoneBean bean = BeanUtils.jsonToMyBeanClass(json, CustomPhoneBean.class);
            // Null when the reply is not JSON or its state is not 1, and the label then stays as
            // it was.
            if (bean == null) {
                return;
            }
            List<String> info = bean.getInfo();
            // Only the first entry is shown; an empty list or a null first entry leaves the label
            // unchanged.
            if (info.size() == 0 || info.get(0) == null) {
                return;
            }
            aboutPhone.setText(info.get(0));
        }
    }
}
