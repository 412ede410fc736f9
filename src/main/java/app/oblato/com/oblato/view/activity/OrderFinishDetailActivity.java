/*
 * Shows one finished order. On creation it reads the order id from the launching intent and asks
 * the presenter for that order with an AES-encrypted JSON body. When the reply comes back through
 * getDataSuccess, it fills the detail views. ButterKnife must bind the views before any are
 * touched, so bind runs right after setContentView. Each sub-order in the reply becomes one
 * inflated row in the waste list, and the back view closes the screen.
 */
package app.oblato.com.oblato.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.OrderFinishDetalsBean;
import app.oblato.com.oblato.model.http.Config;
import app.oblato.com.oblato.presenter.activityPresenter.OrderFinishActivityPresenter;
import app.oblato.com.oblato.utils.BeanUtils;
import app.oblato.com.oblato.utils.DateUtil;
import app.oblato.com.oblato.utils.JsonUtil;
import app.oblato.com.oblato.utils.StringUtil;
import app.oblato.com.oblato.view.base.BaseFinishActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 订单详情页面
 */

public class OrderFinishDetailActivity extends BaseFinishActivity {


    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;
    @BindView(R.id.tv_supplier_name)
    TextView tvSupplierName;
    @BindView(R.id.tv_backdrop)
    TextView tvBackdrop;
    @BindView(R.id.tv_supplier_mobile)
    TextView tvSupplierMobile;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.ll_waste_list)
    LinearLayout llWasteList;

    /**
     * Order id taken from the launching intent's "order_id" extra. It is 0 when the extra is
     * absent, and that 0 is still sent as the request id.
     */
    private long order_id;

    private OrderFinishActivityPresenter presenter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_order_finish_detail);

        // Must follow setContentView so the annotated fields can be found in the inflated layout;
        // titleName is used on the next line.
        ButterKnife.bind(this);

        titleName.setText("订单详情");

        order_id = getIntent().getLongExtra("order_id",0l);

        presenter = new OrderFinishActivityPresenter(this);

        initDatas();
    }

    /**
     * Builds a JSON object holding order_id under "id", encrypts it with
     * StringUtil.toUrlAESEncrypt and sends it under GET_AN_ORDER_CODE, which is how getDataSuccess
     * recognises the reply.
     */
    private void initDatas() {
        JSONObject object = new JSONObject();
        object.put("id",order_id);
        presenter.getOrderFinishDatas(Config.GET_AN_ORDER_CALL, StringUtil.toUrlAESEncrypt(object.toString()),Config.GET_AN_ORDER_CODE);
    }

    @Override
    public void getDataSuccess(String json, int requestCode) {
        super.getDataSuccess(json, requestCode);
        // Replies with any other request code are handled only by the superclass call above.
        if (requestCode ==Config.GET_AN_ORDER_CODE){
            OrderFinishDetalsBean bean = BeanUtils.jsonToMyBeanClass(json, OrderFinishDetalsBean.class);
            if (bean != null){
                OrderFinishDetalsBean.InfoBean info = bean.getInfo();
                System.out.println(JsonUtil.objToJson(info));
                List<OrderFinishDetalsBean.InfoBean.SubOrdersBean> suborder = info.getSubOrders();
                // Holds the first sub-order, or null. The views below are filled only when the
                // list has at least one element; otherwise the screen keeps its layout defaults.
                OrderFinishDetalsBean.InfoBean.SubOrdersBean subOrdersBean = suborder != null && !suborder.isEmpty() ? suborder.get(0) : null;
                if (suborder != null && !suborder.isEmpty() && subOrdersBean != null){
                    tvOrderNo.setText(info.getOrderNo());
                    String typeStr ="";
                    // Type codes 1, 3 and 4 each map to a label. Any other code, for example 2,
                    // leaves the order type text empty.
                    if (info.getType()==1){
                        typeStr = "普通订单";
                    }else if (info.getType()==3){
                        typeStr = "代下单";
                    }else if (info.getType()==4){
                        typeStr = "预约下单";
                    }
                    tvOrderType.setText(typeStr );
                    // Both the creation and the finish timestamps are formatted with
                    // DateUtil.DATE_FORMAT_4.
                    tvCreateTime.setText(DateUtil.getDateTime(DateUtil.DATE_FORMAT_4,info.getCreate_time()));
                    tvFinishTime.setText(DateUtil.getDateTime(DateUtil.DATE_FORMAT_4,info.getFinish_time()));
                    tvSupplierName.setText(info.getSupplier().getName());
                    tvBackdrop.setText(info.getSupplier().getBackdrop());
                    tvSupplierMobile.setText(info.getSupplier().getMobile());
                    tvAddress.setText(info.getAddr_detail());
                    // Adds one row per sub-order. For example, a sub-order with weight 2.5 and
                    // unit price 1.2 shows "2.5KG" and "1.2元/KG". Rows are appended to llWasteList
                    // without clearing it first.
                    for (OrderFinishDetalsBean.InfoBean.SubOrdersBean s:info.getSubOrders()){
                        View view = View.inflate(this, R.layout.list_item_waste_detail,null);
                        TextView tvName = view.findViewById(R.id.tv_waste_name);
                        TextView tvWeight = view.findViewById(R.id.tv_waste_weight);
                        TextView tvPrice = view.findViewById(R.id.tv_waste_unit_price);
                        tvName.setText(s.getCategory_id_name());
                        tvWeight.setText(s.getWeight()+"KG");
                        tvPrice.setText(s.getUnit_price()+"元/KG");
                        llWasteList.addView(view);
                    }
                    // The order amount and the discounted amount actually paid are both prefixed
                    // with the yuan sign.
                    tvOrderAmount.setText("￥"+info.getAmount());
                    tvPayAmount.setText("￥"+info.getDiscounted_amount());
                }
            }
        }
    }

    /**
     * Only the back view is wired to this handler, and it closes the activity.
     */
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
    }
}
