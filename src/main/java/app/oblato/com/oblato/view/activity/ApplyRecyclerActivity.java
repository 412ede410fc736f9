/*
 * Shows an application form in which the user enters a name, an ID card number and a card number,
 * and picks a vehicle type from a grid. The form is sent through AppyRecyclerPresenter. Each
 * presenter reply comes back through getDataSuccess, and the request code passed as tag picks the
 * branch. The car-kind reply builds the grid adapter, which later supplies the chosen catId. A
 * registration reply with state 1 opens a dialog that cannot be cancelled; its button broadcasts
 * "finish_register" and closes the activity. The "mobile" extra from the launching Intent is sent
 * with every submission.
 */
package app.oblato.com.oblato.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.CarInfoBean;
import app.oblato.com.oblato.model.bean.Isbean;
import app.oblato.com.oblato.model.http.Config;
import app.oblato.com.oblato.presenter.activityPresenter.AppyRecyclerPresenter;
import app.oblato.com.oblato.utils.BeanUtils;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.utils.MyToast;
import app.oblato.com.oblato.utils.SetHintSizeUtil;
import app.oblato.com.oblato.utils.ValidatorUtils;
import app.oblato.com.oblato.view.adapter.CarKindAdapter;
import app.oblato.com.oblato.view.base.BaseActivity;
import app.oblato.com.oblato.view.widget.MyGridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 申请入驻
 */

public class ApplyRecyclerActivity extends BaseActivity {
    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ar_name)
    EditText arName;
    @BindView(R.id.ar_id_number)
    EditText arIdNumber;
    @BindView(R.id.ar_card_num)
    EditText arCardNum;
    @BindView(R.id.ar_car_grid)
    MyGridView arCarGrid;
    @BindView(R.id.ar_apply)
    Button arApply;

    private AppyRecyclerPresenter presenter;
    private String mobile;
    private CarKindAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_recycler);
        // Binding has to come after setContentView, because the views are looked up in the
        // inflated content; initView then uses the bound fields.
        ButterKnife.bind(this);
        initView();
        initDatas();

    }

    private void initView() {
        titleName.setText("申请入驻");
        // A transparent selector hides the grid's default press and selection highlight.
        arCarGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Each field's current hint is re-applied at size 14, so every EditText needs a hint in
        // the layout for getHint() to return text.
        SetHintSizeUtil.setHintSize(arName, arName.getHint().toString(), 14);
        SetHintSizeUtil.setHintSize(arIdNumber, arIdNumber.getHint().toString(), 14);
        SetHintSizeUtil.setHintSize(arCardNum, arCardNum.getHint().toString(), 14);

    }

    private void initDatas() {
        presenter = new AppyRecyclerPresenter(this);
        // The empty JSON object "{}" is the request body; the car kinds arrive later in
        // getDataSuccess with tag GET_CAR_KIND_CODE.
        presenter.getCatKinds(Config.GET_CAR_KIND_CALL, "{}", Config.GET_CAR_KIND_CODE);

        mobile = getIntent().getStringExtra("mobile");
    }

    @Override
    public void getDataSuccess(String json, int tag) {
        super.getDataSuccess(json, tag);
        MyLog.debug("debug:"+json);
        // Tags other than the two request codes fall through and do nothing.
        switch (tag) {
            case Config.REGISTER_RECYCLER_INFO_CADE:
                Isbean bean = BeanUtils.jsonToMyBeanClass(json, Isbean.class);
                // If parsing fails (null bean) or the state is anything other than 1, no dialog
                // appears and the user stays on the form.
                if (bean != null && bean.getState() == 1) {
                    registerSucessDiolog(ApplyRecyclerActivity.this);
                }
                break;
            case Config.GET_CAR_KIND_CODE:
                CarInfoBean bean2 = BeanUtils.jsonToMyBeanClass(json, CarInfoBean.class);
                if (bean2 != null) {
                    List<CarInfoBean.InfoBean> infos = bean2.getInfo();
                    // Every car-kind reply replaces the adapter, which also becomes the source of
                    // catId read when the apply button is clicked.
                    adapter = new CarKindAdapter(this, infos, arCarGrid);
                    arCarGrid.setAdapter(adapter);
                }
                break;

        }
    }

    /**
     * 注册成功对话框
     */
    public void registerSucessDiolog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_register_secess, null);
        TextView buttonText = (TextView) view.findViewById(R.id.dialog_button_text);
        builder.setView(view);
        // Back presses and outside touches cannot close the dialog, so the button below is the
        // only way out.
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        buttonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                i.setAction("finish_register");
                // The broadcast lets any receiver registered for "finish_register" react before
                // this screen closes.
                ApplyRecyclerActivity.this.sendBroadcast(i);
                finish();
                // The dialog is dismissed together with the finished activity so that its window
                // is not left attached.
                alertDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.back, R.id.ar_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ar_apply:
                String name = arName.getText().toString();
                String idNumber = arIdNumber.getText().toString();
                String cardNum = arCardNum.getText().toString();
                // car kinds may not have loaded yet
                long catId = adapter == null ? 0 : adapter.getCatId();
                // The checks run in order and stop at the first failure; for example, an empty
                // name together with a malformed ID number shows only the name toast. The card
                // number is not checked and is sent as entered, even when empty.
                if (TextUtils.isEmpty(name)) {
                    MyToast.show("姓名不能为空");

                } else if (TextUtils.isEmpty(idNumber)) {
                    MyToast.show("请输入身份证号码");
                } else if (!ValidatorUtils.isIDCard(idNumber)) {
                    MyToast.show("身份证号码格式不正确");
                } else if (catId == 0) {
                    MyToast.show("请选择车辆类型");
                } else {


                    // The reply to this request comes back through getDataSuccess under
                    // REGISTER_RECYCLER_INFO_CADE.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("mobile", mobile);
                    jsonObject.put("id_card", idNumber);
                    jsonObject.put("name", name);
                    jsonObject.put("car_id", catId);
                    jsonObject.put("icno", cardNum);
                    presenter.registerRecyclerInfo(Config.REGISTER_RECYCLER_INFO_CALL, jsonObject.toString(), Config.REGISTER_RECYCLER_INFO_CADE);
                }


                break;
        }
    }

}
