/*
 * Shows an order waiting for delivery and lets the user pick a recycle bin and confirm the
 * delivery. On creation the presenter sends two requests, one for the order and one for the bin
 * list. getDataSuccess routes each reply by request code: the order fills the detail views and
 * preselects its bin, and the list feeds the picker popup. Picking a bin or loading an order that
 * names one sets recy_id and recy_name, which the confirm button sends. A successful confirm
 * closes the screen and broadcasts "recycling_datas", and onStop clears the selection.
 */
package app.oblato.com.oblato.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.Isbean;
import app.oblato.com.oblato.model.bean.OrderFinishDetalsBean;
import app.oblato.com.oblato.model.bean.RecycleBinBean;
import app.oblato.com.oblato.model.http.Config;
import app.oblato.com.oblato.presenter.activityPresenter.OrderRecyclingActivityPresenter;
import app.oblato.com.oblato.utils.BeanUtils;
import app.oblato.com.oblato.utils.DateUtil;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.utils.MyToast;
import app.oblato.com.oblato.utils.StringUtil;
import app.oblato.com.oblato.view.adapter.RecycleBinAdapter;
import app.oblato.com.oblato.view.base.BaseFinishActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 待配送订单详情
 */

public class OrderRecyclingDetailActivity extends BaseFinishActivity {


    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_bg)
    LinearLayout titleBg;
    @BindView(R.id.odt_kind)
    TextView odtKind;
    @BindView(R.id.odt_price)
    TextView odtPrice;
    @BindView(R.id.odt_weight)
    TextView odtWeight;
    @BindView(R.id.odt_total_money)
    TextView odtTotalMoney;
    @BindView(R.id.odt_time)
    TextView odtTime;
    @BindView(R.id.odt_address)
    TextView odtAddress;
    @BindView(R.id.all_order)
    TextView allOrder;
    @BindView(R.id.ord_weight)
    TextView ordWeight;
    @BindView(R.id.ord_price)
    TextView ordPrice;
    @BindView(R.id.ord_total_money)
    TextView ordTotalMoney;
    @BindView(R.id.ord_recycle_bin)
    TextView ordRecycleBin;
    @BindView(R.id.ord_sure)
    Button ordSure;

    @BindView(R.id.odt_star1)
    ImageView odtStar1;
    @BindView(R.id.odt_star2)
    ImageView odtStar2;
    @BindView(R.id.odt_star3)
    ImageView odtStar3;
    @BindView(R.id.odt_star4)
    ImageView odtStar4;
    @BindView(R.id.odt_star5)
    ImageView odtStar5;
    @BindView(R.id.ord_recycle_bin_view)
    RelativeLayout ordRecycleBinView;

    private OrderRecyclingActivityPresenter presenter;

    private long order_id;
    /**
     * The five star views in order, so a score of n shows the first n of them.
     */
    private List<ImageView> stars;
    /**
     * Bin list from the RECYCLE_BIN_LISR_CODE reply. The popup adapter and its item clicks read
     * from it, and it is only assigned when that reply parses.
     */
    private List<RecycleBinBean.InfoBean> info;

    /**
     * Kept as a field so the item click listener can dismiss the window it was shown in.
     */
    private PopupWindow popupWindow;
    /**
     * Selected bin id. The confirm button sends only when it is above 0, and onStop sets it to -1.
     */
    private long recy_id;
    private String recy_name;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_order_recycling_detail);

        ButterKnife.bind(this);

        titleName.setText("订单详情");

        order_id = getIntent().getLongExtra("order_id", 0l);

        presenter = new OrderRecyclingActivityPresenter(this);

        initDatas();
    }

    /**
     * The star list is built here, before the order request goes out, because the order reply
     * indexes into it.
     */
    private void initDatas() {
        stars = new ArrayList<>();
        stars.add(odtStar1);
        stars.add(odtStar2);
        stars.add(odtStar3);
        stars.add(odtStar4);
        stars.add(odtStar5);
        JSONObject object = new JSONObject();
        object.put("id", order_id);
        presenter.getOrderRecyclingDatas(Config.GET_AN_ORDER_CALL, StringUtil.toUrlAESEncrypt(object.toString()), Config.GET_AN_ORDER_CODE);

        // The bin list request carries an encrypted empty JSON object, and its reply is handled
        // separately under its own code.
        presenter.getRecycleBinList(Config.RECYCLE_BIN_LIST_CALL, StringUtil.toUrlAESEncrypt("{}"),Config.RECYCLE_BIN_LISR_CODE);
    }

    @Override
    public void getDataSuccess(String json, int requestCode) {
        super.getDataSuccess(json, requestCode);
        switch (requestCode) {
            case Config.GET_AN_ORDER_CODE:
                MyLog.debug("recycli_bin"+json);
                OrderFinishDetalsBean bean = BeanUtils.jsonToMyBeanClass(json, OrderFinishDetalsBean.class);
                if (bean != null) {
                    OrderFinishDetalsBean.InfoBean info = bean.getInfo();
                    List<OrderFinishDetalsBean.InfoBean.SubOrdersBean> subOrders = info.getSubOrders();
                    OrderFinishDetalsBean.InfoBean.SubOrdersBean ordersBean = subOrders != null && !subOrders.isEmpty() ? subOrders.get(0) : null;
                    // The views are filled only when the order has at least one sub-order. The
                    // first sub-order supplies the kind, price, weight and totals.
                    if (subOrders != null && !subOrders.isEmpty() && ordersBean != null) {
                        odtKind.setText(ordersBean.getCategory_id_name());
                        odtPrice.setText(ordersBean.getUnit_price() + "/KG");
                        odtWeight.setText(ordersBean.getWeight() + "KG");
                        odtTotalMoney.setText(ordersBean.getTotal_price() + "元");
                        odtTime.setText(DateUtil.getDateTime(DateUtil.DATE_FORMAT_4, info.getResponse_time()));
                        odtAddress.setText(info.getAddr_detail());
                        // Confirmed values that are still empty show a pending placeholder instead
                        // of a number with a unit suffix.
                        ordWeight.setText(StringUtil.isEmpty(ordersBean.getRec_weight())?"待确认":ordersBean.getRec_weight()+"KG");
                        ordPrice.setText(StringUtil.isEmpty(ordersBean.getRec_unit_price())?"待确认":ordersBean.getRec_unit_price()+"/KG");
                        ordTotalMoney.setText(StringUtil.isEmpty(ordersBean.getRec_total_price())?"待确认":ordersBean.getRec_total_price()+"元");
                        ordRecycleBin.setText(StringUtil.isEmpty(info.getRec_id_name())?"":info.getRec_id_name());
                        // Preselects the order's own bin, so confirming works without opening the
                        // picker when the order already names one. recy_name falls back to an
                        // empty string.
                        recy_id = info.getRec_id();
                        recy_name = StringUtil.isEmpty(info.getRec_id_name())?"": info.getRec_id_name();
                        ordRecycleBin.setText(StringUtil.isEmpty(info.getRec_id_name())?"":info.getRec_id_name());
                        // The picker row responds to taps whether or not the order already names a
                        // bin, so an order without one can still be given one.
                        ordRecycleBinView.setClickable(true);
                    }
                    // Runs even without sub-orders. A score of 3 makes star1 to star3 visible,
                    // while 0 or less shows none.
                    int evaluation_score = info.getEvaluation_score();
                    for (int i = 0; i < evaluation_score; i++) {
                        stars.get(i).setVisibility(View.VISIBLE);
                    }

                }
                break;
            case Config.RECYCLE_BIN_LISR_CODE:
                RecycleBinBean recycleBinBean = BeanUtils.jsonToMyBeanClass(json, RecycleBinBean.class);
                if (recycleBinBean != null){
                    // Replaces the list used by the picker. A reply that fails to parse leaves the
                    // previous list in place.
                    info = recycleBinBean.getInfo();
                }

                break;
            case Config.CONFIRM_SEND_RECYCLE_BIN_CODE:
                // Any reply that parses counts as success. The code clears the bin text, calls
                // finish and then broadcasts the recycling_datas action. finish only schedules the
                // close, so the broadcast still runs.
                Isbean sendBean = BeanUtils.jsonToMyBeanClass(json, Isbean.class);
                if (sendBean != null){
                    MyToast.show("提交成功");
                    ordRecycleBin.setText("");
                    finish();
                    Intent intent = new Intent();
                    intent.setAction("recycling_datas");
                    sendBroadcast(intent);
                }
                break;
        }
    }

    @OnClick({R.id.back, R.id.ord_sure,R.id.ord_recycle_bin_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ord_recycle_bin_view:
                initRecycleBinPopWindow();
                break;
            case R.id.ord_sure:
                // Sends rec_id and rec_id_name of the current selection. With no selection, or
                // after onStop has reset it to -1, the user is asked to choose a bin instead.
                if (recy_id>0){
                    JSONObject param = new JSONObject();
                    param.put("rec_id", recy_id);
                    param.put("rec_id_name",recy_name);
                    presenter.confirmSenddeRecycleBin(Config.CONFIRM_SEND_RECYCLE_BIN_CALL, StringUtil.toUrlAESEncrypt(param.toString()),Config.CONFIRM_SEND_RECYCLE_BIN_CODE);
                }else{
                    MyToast.show("请选择要配送的打包站");
                }

                break;
        }
    }

    private void initRecycleBinPopWindow() {

        // A fresh list and popup are built on every tap of the picker row, reading whatever info
        // holds at that moment.
        ListView listView = new ListView(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes info directly because the adapter was built from the same list.
                // The pick updates the shown text and the selection that confirm sends.
                RecycleBinBean.InfoBean infoBean = info.get(position);
                ordRecycleBin.setText(infoBean.getName());
                recy_id = infoBean.getId();
                recy_name = infoBean.getName();
                popupWindow.dismiss();
            }
        });
        RecycleBinAdapter adapter = new RecycleBinAdapter(this, info);
        listView.setAdapter(adapter);
        // The list is measured with unspecified specs so it reports a height without a parent. The
        // popup is three times that height, e.g. 48px becomes 144px, and as wide as the picker
        // row.
        listView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                , View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int measuredHeight = listView.getMeasuredHeight();
        popupWindow = new PopupWindow(listView, ordRecycleBinView.getWidth(), measuredHeight * 3);
        // Focusable plus outside-touchable, with a background set, lets a tap outside or the back
        // key dismiss the popup.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_cancel_white_bg));
        popupWindow.showAsDropDown(ordRecycleBinView, 0, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen clears the shown bin and the selection, including one preselected
        // from the order. After returning, a bin must be picked again before confirming.
        ordRecycleBin.setText("");
        recy_id = -1;
        recy_name = "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
