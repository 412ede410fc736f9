/*
 * Fetches the account balance and shows it with two decimals. onCreate sets the title, shows a
 * wait dialog and requests the balance through UserRemainderPresenter, sending an encrypted empty
 * JSON object. getDataSuccess parses the reply and writes its formatted info field into urMoney.
 */
package app.oblato.com.oblato.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.BaseBean;
import app.oblato.com.oblato.model.http.Config;
import app.oblato.com.oblato.presenter.activityPresenter.UserRemainderPresenter;
import app.oblato.com.oblato.utils.BeanUtils;
import app.oblato.com.oblato.utils.StringUtil;
import app.oblato.com.oblato.view.base.BaseFinishActivity;

import java.text.DecimalFormat;

/**
 * 余额
 */
public class UserRemainderActivity extends BaseFinishActivity {

    private TextView urMoney;
    /**
     * Always gives at least one integer digit and exactly two decimals. For example, 12.3 becomes
     * "12.30" and 0.5 becomes "0.50".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_remainder);
        FrameLayout back = (FrameLayout) findViewById(R.id.back);
        TextView titleName = (TextView) findViewById(R.id.title_name);
        urMoney = (TextView) findViewById(R.id.ur_money);
        titleName.setText("余额");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showWaitDialog();
        // The reply comes back tagged Config.GET_REMAINDER_MONEY_CODE.
        new UserRemainderPresenter(this).getRemainder(Config.GET_REMAINDER_MONEY_CALL,
                StringUtil.toUrlAESEncrypt("{}"), Config.GET_REMAINDER_MONEY_CODE);
    }

    @Override
    public void getDataSuccess(String json, int code) {
        super.getDataSuccess(json, code);
        if (code == Config.GET_REMAINDER_MONEY_CODE) {
            // The reply's info is the balance in yuan.
            BaseBean bean = BeanUtils.jsonToMyBeanClass(json, BaseBean.class);
            if (bean == null || bean.getInfo() == null) {
                // If the reply is missing or does not parse, urMoney keeps the layout's text.
                return;
            }
            // info goes through String.valueOf and then parseDouble, so it may arrive as a number
            // or as a numeric string. A non-numeric value throws NumberFormatException.
            urMoney.setText(df.format(Double.parseDouble(String.valueOf(bean.getInfo()))));
        }
    }
}
