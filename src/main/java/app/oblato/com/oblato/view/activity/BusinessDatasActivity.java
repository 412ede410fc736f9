/*
 * Shows the trading-data screen, where the user lists waste categories with weights and prices,
 * sees the running total, optionally enters a discounted amount and submits the order through
 * BusinessDatasPresenter. Loading is a chain of requests whose replies all arrive in
 * getDataSuccess: the category list first, then the account status, then (for some statuses) the
 * already submitted order. The status decides whether the screen opens editable or locked after
 * submission. wasteTypeList (all categories) and wasteInforList (rows on screen) are shared by the
 * pickers, the adapter callbacks, the total and the submit payload. A broadcast receiver reloads
 * or recomputes the total from outside.
 */
package app.oblato.com.oblato.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.Isbean;
import app.oblato.com.oblato.model.bean.OrderDetailsBean;
import app.oblato.com.oblato.model.bean.UserStatusBean;
import app.oblato.com.oblato.model.bean.WasteInforBean;
import app.oblato.com.oblato.model.bean.WasteKindBean;
import app.oblato.com.oblato.model.bean.WasteKindInforBean;
import app.oblato.com.oblato.model.bean.WasteKindSelectedBean;
import app.oblato.com.oblato.model.http.Config;
import app.oblato.com.oblato.model.http.UserConfig;
import app.oblato.com.oblato.presenter.activityPresenter.BusinessDatasPresenter;
import app.oblato.com.oblato.utils.BeanUtils;
import app.oblato.com.oblato.utils.CashierInputer;
import app.oblato.com.oblato.utils.KeepAppSafeUtils;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.utils.MyToast;
import app.oblato.com.oblato.utils.SetHintSizeUtil;
import app.oblato.com.oblato.utils.SharedPreferencesUtils;
import app.oblato.com.oblato.utils.StringUtil;
import app.oblato.com.oblato.view.adapter.CategoryAdapter;
import app.oblato.com.oblato.view.adapter.DeleteListener;
import app.oblato.com.oblato.view.adapter.PayWayAdapter;
import app.oblato.com.oblato.view.adapter.WasteInfoAdapter;
import app.oblato.com.oblato.view.adapter.WasteTypeAdapter;
import app.oblato.com.oblato.view.base.BaseFinishActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BusinessDatasActivity extends BaseFinishActivity {

    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.exchange_face_money)
    EditText exchangeFaceMoney;
    @BindView(R.id.exchange_pay_way)
    RelativeLayout exchangePayWay;
    @BindView(R.id.exchange_money)
    TextView exchangeMoney;
    @BindView(R.id.exchange_integral)
    LinearLayout exchangeIntegral;
    @BindView(R.id.exchange_jifen)
    TextView exchangeJifen;
    @BindView(R.id.exchange_system_money)
    LinearLayout exchangeSystemMoney;
    @BindView(R.id.exchange_pay_way_text)
    TextView exchangePayWayText;
    @BindView(R.id.exchange_favour)
    RelativeLayout exchangeFavour;
    @BindView(R.id.excheng_recycle_view)
    RecyclerView exchengRecycleView;
    @BindView(R.id.exchange_sure)
    Button exchangeSure;
    @BindView(R.id.rl_waste_type)
    RelativeLayout rlWasteType;
    @BindView(R.id.fact_money_click)
    TextView factMoneyClick;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.yuan)
    TextView yuan;
    /**
     * Time of the last back press that showed the exit toast; 0 until then, so the first press
     * always shows it.
     */
    private long mExitTime;
    private CategoryAdapter adapter;
    private WasteInfoAdapter wasteInfoAdapter;
    private WasteKindInforBean wasteKindInforBean;
    /**
     * True while the discount row is hidden; the fact_money_click toggle flips it together with
     * that row's visibility.
     */
    private boolean isSave = true;
    /**
     * Gates the category picker; only returnSubmitState sets it true, so it stays false until the
     * status branch for editable orders runs.
     */
    private boolean isCanEdit;
    private int isWaiting;
    /**
     * Chooses the submit button's dialog: true asks for confirmation and submits, false (after
     * submission) offers to call the supplier instead.
     */
    private boolean isShowDialog = true;
    /**
     * Always two decimals and at least one integer digit, e.g. 0 becomes "0.00" and 12.5 becomes
     * "12.50".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");
    private int kindId = -1;
    /**
     * Every category from the server, rebuilt on each category reply; a row's position here is the
     * position tapped in the picker.
     */
    private List<WasteKindSelectedBean> wasteTypeList = new ArrayList<>();
    /**
     * Rows currently shown; goodsTotalPrice repoints this field at the adapter's own list, so
     * edits made in the adapter are what gets totalled and submitted.
     */
    private List<WasteInforBean> wasteInforList = new ArrayList<>();
    /**
     * Static so the receiver and onDestroy can dismiss the latest call-confirmation dialog.
     */
    private static AlertDialog telePhoneDialog;
    private String supplierMobile;
    /**
     * Builder reused by showSubmitDialog; each call still creates a fresh AlertDialog stored in
     * alertDialog.
     */
    private AlertDialog.Builder dialog;
    private AlertDialog alertDialog;
    private BusinessDatasPresenter presenter;
    /**
     * Request code checked in onActivityResult, together with a result code of 1.
     */
    private int ASSIST_HELP_CODE = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_datas);
        ButterKnife.bind(this);
        MyLog.debug("ppp onCreate");
        // The back arrow is hidden; leaving goes through the double-press logic in onKeyDown.
        back.setVisibility(View.GONE);
        titleName.setText("交易数据");
        presenter = new BusinessDatasPresenter(this);
        // Starts the request chain; the receiver is registered afterwards and removed in
        // onDestroy.
        initView();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BusinessDatasActivity");
        intentFilter.addAction("refreshDatas");
        registerReceiver(refresh, intentFilter);
    }

    /**
     * Dismisses any open dialog first so it doesn't linger over reloaded data. The
     * "BusinessDatasActivity" action reloads everything and may show the rejection notice. The
     * other registered action, "refreshDatas", only recomputes the total, once rows are shown.
     */
    private BroadcastReceiver refresh = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            if (telePhoneDialog != null)
                telePhoneDialog.dismiss();
            if ("BusinessDatasActivity".equals(intent.getAction())) {
                if (intent.getBooleanExtra("isReject", false)) {
                    checkNoReadOrderDiolog("订单数据异常，请重新核对订单信息", "去确定");
                }
                initView();
            } else if (wasteInfoAdapter != null) {
                // Before any rows are shown there is no total to recompute.
                goodsTotalPrice();
            }
        }
    };
    /**
     * Records which status branch getCurrentState took, so the submitted-data reply knows whether
     * to unlock (3) or lock (4); stays -1 for any other status.
     */
    private int status_code = -1;
    private int status = -1;

    /**
     * Statuses 3 and 7 fetch the submitted order and later unlock it; 4 and 8 fetch it and later
     * lock it. Any other status fetches nothing, so the screen keeps its cleared state with the
     * category picker disabled.
     */
    private void getCurrentState(int status) {
        if (status == 3 || status == 7) {
            presenter.getSubmitedDatas(Config.GET_SUBMIT_DATAS_CALL, StringUtil.toUrlAESEncrypt("{}"), Config.GET_SUBMIT_DATAS_CODE);
            status_code = 3;
        } else if (status == 4 || status == 8) {
            presenter.getSubmitedDatas(Config.GET_SUBMIT_DATAS_CALL, StringUtil.toUrlAESEncrypt("{}"), Config.GET_SUBMIT_DATAS_CODE);
            status_code = 4;
        }
    }


    /**
     * Runs on create, on the reload broadcast and after the helper activity returns; each run
     * resets the settlement label and re-requests categories, which restarts the whole load chain.
     */
    private void initView() {
        exchangePayWayText.setText("线下结算");
        SetHintSizeUtil.setHintSize(exchangeFaceMoney, exchangeFaceMoney.getHint().toString(), 14);
        // Replaces any earlier filters with one CashierInputer built with 999999.99.
        exchangeFaceMoney.setFilters(new CashierInputer[]{new CashierInputer(999999.99)});
        exchangePayWay.setClickable(true);
        presenter.getWasteKindList(Config.GET_WASTE_KIND_CALL, "{}", Config.GET_WASTE_KIND_CADE);
    }

    /**
     * Builds a new adapter on each call rather than updating the old one; the flag decides whether
     * rows show a delete icon, and each delete recomputes the total through the callback.
     */
    private void initWasteInfoRecycle(List<WasteInforBean> wasteInfoList, boolean isShowDeleteIcon) {
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        exchengRecycleView.setLayoutManager(mManager);
        wasteInfoAdapter = new WasteInfoAdapter(this, wasteInfoList, isShowDeleteIcon, new DeleteListener() {
            @Override
            public void onDelete() {
                goodsTotalPrice();
            }
        });
        exchengRecycleView.setAdapter(wasteInfoAdapter);
        // Showing new rows refreshes the total immediately, so the displayed amount matches the
        // list.
        goodsTotalPrice();
    }

    /**
     * Sums price × weight over the rows, subtracting rows whose remark is exactly "1". Example: a
     * row at 2.5 × 4 adds 10, a remark-"1" row at 3 × 2 subtracts 6, so the total reads "4.00".
     */
    private void goodsTotalPrice() {
        // Requires initWasteInfoRecycle to have run at least once, since it reads from
        // wasteInfoAdapter.
        wasteInforList = wasteInfoAdapter.getList();
        double totalMoney = 0;
        for (WasteInforBean wasteInforBean : wasteInforList) {
            if (!StringUtil.isEmpty(wasteInforBean.getRemark()) && wasteInforBean.getRemark().equals("1")) {
                totalMoney = totalMoney - (wasteInforBean.getPrice() * wasteInforBean.getWeight());
            } else {
                totalMoney += wasteInforBean.getPrice() * wasteInforBean.getWeight();
            }
        }
        exchangeMoney.setText(df.format(totalMoney));
    }


    @Override
    public void getDataSuccess(String json, int requestCode) {
        super.getDataSuccess(json, requestCode);
        switch (requestCode) {
            //获取品类
            case Config.GET_WASTE_KIND_CADE:
                // A reload starts from empty lists, a zero total and a blank discount, so rows
                // from an earlier load never mix in and the total can always be submitted.
                if (wasteTypeList != null && wasteTypeList.size() != 0) {
                    wasteTypeList.clear();
                }
                if (wasteInforList != null && wasteInforList.size() != 0) {
                    wasteInforList.clear();
                }
                exchangeMoney.setText(df.format(0));
                exchangeFaceMoney.setText("");
                // Each category is copied into a selectable entry with selection, weight, price
                // and total reset, so a reload starts unselected.
                WasteKindBean wasteKindBean = BeanUtils.jsonToMyBeanClass(json, WasteKindBean.class);
                if (wasteKindBean != null) {
                    List<WasteKindBean.InfoBean> kindList = wasteKindBean.getInfo();
                    if (kindList.size() != 0) {
                        for (int i = 0, size = kindList.size(); i < size; i++) {
                            WasteKindSelectedBean wasteKindSelectedBean = new WasteKindSelectedBean();
                            WasteKindBean.InfoBean tempBean = kindList.get(i);
                            wasteKindSelectedBean.setRemarks(tempBean.getRemarks());
                            wasteKindSelectedBean.setCategory_name(tempBean.getType_name());
                            wasteKindSelectedBean.setCreate_time(tempBean.getCreate_time());
                            wasteKindSelectedBean.setDescription(tempBean.getDescription());
                            wasteKindSelectedBean.setId(tempBean.getId());
                            wasteKindSelectedBean.setPid(tempBean.getPid());
                            wasteKindSelectedBean.setSelected(false);
                            wasteKindSelectedBean.setWeight(0.0);
                            wasteKindSelectedBean.setPrice(0.0);
                            wasteKindSelectedBean.setTotalMoney(0);
                            wasteTypeList.add(wasteKindSelectedBean);
                        }
                        // Only a non-empty category list leads on to the account-status request;
                        // otherwise the chain stops here.
                        presenter.getUserState(Config.GET_USER_STATE_CALL, StringUtil.toUrlAESEncrypt("{}"), Config.GET_USER_STATE_CODE);
                    }
                }
                break;
            //提交数据
            case Config.SUBMIT_DATAS_CODE:
                Isbean isbean = BeanUtils.jsonToMyBeanClass(json, Isbean.class);
                if (isbean != null) {
                    MyToast.show(this, "数据提交成功");
                    // A successful submission locks the screen and redraws the same rows without
                    // delete icons.
                    keepsubmitedState();
                    initWasteInfoRecycle(wasteInforList, false);
                }
                break;
            //获取已提交的数据
            case Config.GET_SUBMIT_DATAS_CODE:
                System.out.println(json);
                OrderDetailsBean orderDetailsBean = BeanUtils.jsonToMyBeanClass(json, OrderDetailsBean.class);
                if (orderDetailsBean != null) {
                    // Each sub-order is matched to a category by id; sub-orders whose id is not in
                    // the category list are dropped and not counted in the total.
                    List<OrderDetailsBean.InfoBean.SubOrdersBean> subOrdersBeanList = orderDetailsBean.getInfo().getSubOrders();
                    if (wasteInforList != null && wasteInforList.size() != 0) {
                        wasteInforList.clear();
                    }
                    double totalMoney = 0;
                    for (OrderDetailsBean.InfoBean.SubOrdersBean subOrdersBean : subOrdersBeanList) {
                        for (int i = 0; i < wasteTypeList.size(); i++) {
                            if (subOrdersBean.getCategory_type_id() == wasteTypeList.get(i).getId()) {
                                wasteTypeList.get(i).setSelected(true);
                                WasteInforBean temp = new WasteInforBean();
                                temp.setCategory_name(subOrdersBean.getCategory_id_name());
                                temp.setId(subOrdersBean.getCategory_type_id());
                                temp.setWeight(subOrdersBean.getWeight());
                                temp.setPrice(subOrdersBean.getUnit_price());
                                temp.setRemark(subOrdersBean.getRemarks());
                                wasteInforList.add(temp);
                                // The total adds the server's per-row totals, not price × weight
                                // recomputed here.
                                totalMoney += subOrdersBean.getTotal_price();
                                break;
                            }
                        }
                    }
                    // This call sets the locally computed total first; the server total written
                    // below then replaces it.
                    initWasteInfoRecycle(wasteInforList, false);
                    // Saved so the call-supplier button in showSubmitDialog can read it later,
                    // with an empty default.
                    SharedPreferencesUtils.putString(UserConfig.SUPPLIER_MOBILE, orderDetailsBean.getInfo().getSupplier_mobile());
                    BigDecimal b = new BigDecimal(totalMoney);
                    // Rounds half-up to two places, e.g. 12.3 + 4.56 gives 16.86, but writing a
                    // double shows 16.8 rather than "16.80", unlike the df format used elsewhere.
                    totalMoney = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    exchangeMoney.setText("" + totalMoney);
                    // Equal amounts mean no discount, so the discount row is hidden and cleared;
                    // otherwise it is shown with the server value and isSave is set false so the
                    // next toggle hides it.
                    if (orderDetailsBean.getInfo().getAmount() == orderDetailsBean.getInfo().getDiscounted_amount()) {
                        exchangeFavour.setVisibility(View.GONE);
                        exchangeFaceMoney.setText("");
                    } else {
                        isSave = false;
                        exchangeFavour.setVisibility(View.VISIBLE);
                        exchangeFaceMoney.setText(String.valueOf(orderDetailsBean.getInfo().getDiscounted_amount()));
                    }

                    // Runs after the rows and amounts are filled, so locking or unlocking redraws
                    // rows that are already loaded.
                    if (status_code == 3) {
                        returnSubmitState();
                    } else if (status_code == 4) {
                        keepsubmitedState();
                    }
                }
                break;
            //获取账户状态
            case Config.GET_USER_STATE_CODE:
                UserStatusBean userStatusBean = BeanUtils.jsonToMyBeanClass(json, UserStatusBean.class);
                if (userStatusBean != null) {
                    MyLog.debug("pppp:" + userStatusBean.getInfo());
                    // Kept in a field, though getCurrentState receives it as an argument.
                    status = userStatusBean.getInfo();
                    getCurrentState(status);
                }
                break;

        }

    }


    @Override
    public void getDataFailure(String msg) {
        // No handling beyond the base class; a failed step leaves the load chain stopped where it
        // failed.
        super.getDataFailure(msg);
    }


    @OnClick({R.id.exchange_pay_way, R.id.fact_money_click, R.id.exchange_sure, R.id.rl_waste_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The settlement row has no click action, so payWayValue keeps its default.
            case R.id.exchange_pay_way:
                break;
            case R.id.fact_money_click:
                if (isSave) {
                    isSave = false;
                    exchangeFavour.setVisibility(View.VISIBLE);
                } else {
                    isSave = true;
                    exchangeFavour.setVisibility(View.GONE);
                }
                break;
            case R.id.exchange_sure:
                //点击提交数据
                if (isShowDialog) {
                    showCancleOrderDialog();
                } else {
                    showSubmitDialog();
                }
                break;
            case R.id.rl_waste_type:
                // Taps are ignored while the order is locked or the status gave no editable
                // branch.
                if (isCanEdit) {
                    initWasteTypePopWindow();

                }
                break;
        }
    }

    /**
     * Sent as is_settlement; the picker maps the online label to 0 and the offline label to 1, and
     * 1 matches the label set in initView.
     */
    private int payWayValue = 1;
    /**
     * Shared by both pickers; each open replaces it and the item click dismisses whichever was
     * opened last.
     */
    private PopupWindow popupWindow;

    /**
     * Lists the two settlement labels; no code shown here opens this picker.
     */
    private void initPayWayPopWindow() {
        final List<String> orderList = new ArrayList<>();
        orderList.add("线上结算");
        orderList.add("线下结算");
        ListView orderOpitions = new ListView(mContext);
        orderOpitions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String itemSelected = orderList.get(position);
                if (itemSelected.equals("线上结算")) {
                    payWayValue = 0;
                } else if (itemSelected.equals("线下结算")) {
                    payWayValue = 1;
                }
                exchangePayWayText.setText(itemSelected);
                popupWindow.dismiss();
            }
        });

        orderOpitions.setAdapter(new PayWayAdapter(mContext, orderList));
        // Measuring with UNSPECIFIED yields one item's height, which is multiplied by the item
        // count to size the popup.
        orderOpitions.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int orderPx = orderOpitions.getMeasuredHeight();
        popupWindow = new PopupWindow(orderOpitions, exchangePayWay.getWidth(), orderList.size() * orderPx);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_cancel_white_bg));
        popupWindow.showAsDropDown(exchangePayWay, 0, 0);
    }

    private void initWasteTypePopWindow() {
        ListView orderOpitions = new ListView(mContext);
        orderOpitions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adds a row only when no shown row has the same category id, so picking a
                // category twice leaves one row; new rows carry only id, name and remark.
                WasteKindSelectedBean wasteKindSelectedBean = wasteTypeList.get(position);
                boolean isAdd = false;
                for (WasteInforBean wasteInforBean : wasteInforList) {
                    if (wasteInforBean.getId() == wasteKindSelectedBean.getId()) {
                        isAdd = true;
                    }
                }
                if (!isAdd) {
                    WasteInforBean temp = new WasteInforBean();
                    temp.setId(wasteKindSelectedBean.getId());
                    temp.setCategory_name(wasteKindSelectedBean.getCategory_name());
                    temp.setRemark(wasteKindSelectedBean.getRemarks());
                    wasteInforList.add(temp);
                    // The list is rebuilt with delete icons, since adding a row only happens while
                    // editable.
                    initWasteInfoRecycle(wasteInforList, true);
                    wasteInfoAdapter.notifyDataSetChanged();
                }
                popupWindow.dismiss();
            }
        });

        orderOpitions.setAdapter(new WasteTypeAdapter(mContext, wasteTypeList));
        orderOpitions.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int orderPx = orderOpitions.getMeasuredHeight();
        int size = wasteTypeList.size();
        //最多展示四个item
        int len = size > 4 ? 4 : size;
        popupWindow = new PopupWindow(orderOpitions, rlWasteType.getWidth(), len * orderPx);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_cancel_white_bg));
        popupWindow.showAsDropDown(rlWasteType, 0, 0);
    }

    private void submitDatas() {

        // The submitted amount is read back from the displayed total, which shows 0.00 until rows
        // are added.
        totalMoney = exchangeMoney.getText().toString();
        boolean isWeight = true;
        boolean isPrice = true;
        // Weight is checked before price in each row, and only the first failing row is reported.
        // The test compares the text form of the double, so only an exact 0.0 blocks submission.
        for (int i = 0, size = wasteInforList.size(); i < size; i++) {
            if (String.valueOf(wasteInforList.get(i).getWeight()).equals("0.0")) {
                MyToast.show(wasteInforList.get(i).getCategory_name() + "的重量不能为空");
                isWeight = false;
                break;
            } else if (String.valueOf(wasteInforList.get(i).getPrice()).equals("0.0")) {
                MyToast.show(wasteInforList.get(i).getCategory_name() + "的单价不能为空");
                isPrice = false;
                break;
            }
        }
        if (isWeight && isPrice) {
            submitData();
        }
    }


    private String totalMoney;

    /**
     * Builds one JSON object per row with id, unit price, weight and a df-formatted row total,
     * then adds the order amount and settlement mode.
     */
    private void submitData() {
        //提交订单
        int size = wasteInforList.size();
        Object[] subOrders = new Object[wasteInforList.size()];
        for (int i = 0; i < size; i++) {
            JSONObject tempOrder = new JSONObject();
            tempOrder.put("category_type_id", wasteInforList.get(i).getId());
            tempOrder.put("unit_price", wasteInforList.get(i).getPrice());
            tempOrder.put("weight", wasteInforList.get(i).getWeight());
            tempOrder.put("total_price", df.format(wasteInforList.get(i).getPrice() * wasteInforList.get(i).getWeight()));
            subOrders[i] = tempOrder;
        }
        JSONObject temp1 = new JSONObject();
        temp1.put("subOrders", subOrders);
        // Parses the text set by goodsTotalPrice or the submitted-data reply, so it depends on
        // that text being a plain number.
        temp1.put("amount", Double.parseDouble(totalMoney));
        temp1.put("is_settlement", payWayValue);
        // The discounted amount is sent only when the field has text; a blank field leaves the key
        // out.
        if (!exchangeFaceMoney.getText().toString().isEmpty()) {
            temp1.put("discounted_amount", Double.parseDouble(exchangeFaceMoney.getText().toString()));
        }
        MyLog.debug("tijiao:"+temp1.toString());
        // The JSON goes through StringUtil.toUrlAESEncrypt before the presenter sends it; the
        // reply comes back as SUBMIT_DATAS_CODE.
        presenter.submitBusinessDatas(Config.SUBMIT_DATAS_CALL, StringUtil.toUrlAESEncrypt(temp1.toString()), Config.SUBMIT_DATAS_CODE);
    }
    /**
     * Non-cancelable notice with one button that dismisses it; the dialog is held in a local
     * variable, not the alertDialog field.
     */
    public  void  checkNoReadOrderDiolog(String message, String hint){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View alertView = LayoutInflater.from(this).inflate(R.layout.dialog_show_no_read_order, null);
        TextView textView = (TextView) alertView.findViewById(R.id.dialog_text);
        TextView hitButton=(TextView)alertView.findViewById(R.id.dialog_button_text);
        builder.setView(alertView);
        textView.setText(message);
        hitButton.setText(hint);
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        hitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }
    /**
     * Shown after submission and by the submit button once locked. Its button reads the saved
     * supplier number and opens the call confirmation, then closes itself.
     */
    private void showSubmitDialog() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this);
        }
        dialog.setCancelable(true);
//        设置自定义布局
        View view1 = LayoutInflater.from(getApplication()).inflate(R.layout.dialog_submit_datas, null);
        Button dialogSure = (Button)view1.findViewById(R.id.dialog_contact);
        dialog.setView(view1);
        alertDialog = dialog.create();
        alertDialog.show();
        dialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                supplierMobile = SharedPreferencesUtils.getString(UserConfig.SUPPLIER_MOBILE, "");
                telephoneDialog(BusinessDatasActivity.this, supplierMobile);
                alertDialog.dismiss();
            }
        });


    }

    /**
     * Non-cancelable confirmation shown while editable; confirming runs validation and submission,
     * cancelling only closes it.
     */
    private void showCancleOrderDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        View alertView = LayoutInflater.from(this.getApplication()).inflate(R.layout.view_submit_dialog, null);
        builder.setView(alertView);
        Button cancleOrder = (Button) alertView.findViewById(R.id.dialog__submit_cancle);
        Button sure = (Button) alertView.findViewById(R.id.dialog_submit_sure);
        final AlertDialog alertDialog = builder.create();
        cancleOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation may stop the submission with a toast, but the dialog closes either
                // way.
                submitDatas();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Stores the dialog in the static field before wiring the buttons, so both buttons and outside
     * code dismiss the same instance.
     */
    public void telephoneDialog(final Context context, final String tel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        final View alertView = LayoutInflater.from(context).inflate(R.layout.view_dialog, null);
        builder.setView(alertView);
        TextView text = (TextView) alertView.findViewById(R.id.dialog_text);
        Button cancle = (Button) alertView.findViewById(R.id.dialog_cancle);
        Button sure = (Button) alertView.findViewById(R.id.dialog_sure);
        text.setText("是否拨打号码：" + tel);
        telePhoneDialog = builder.create();
        telePhoneDialog.show();
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                telePhoneDialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call(context, tel);
                MyLog.debug("卖家联系方式：" + tel);
                telePhoneDialog.dismiss();
            }
        });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call;
     * NEW_TASK allows starting it from a Context that is not an Activity.
     */
    public static void call(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (telePhoneDialog != null) {
            telePhoneDialog.dismiss();
        }
        // The lists are nulled after the dialogs are closed.
        wasteInforList = null;
        wasteTypeList = null;
        // Matches the registration in onCreate; unregistering a receiver that was not registered
        // would throw.
        unregisterReceiver(refresh);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses within 2000 ms close every activity through KeepAppSafeUtils. Example: a
            // press at 0 s shows the toast, a second at 1.5 s exits, while a second at 2.5 s shows
            // the toast again and restarts the window.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                KeepAppSafeUtils.finishAllActivity(this);
            }

            // Back is always consumed here, so the base class never handles it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //保持提交数据后的状态
    public void keepsubmitedState() {
        // Switches the submit button to the supplier dialog and shows that dialog now. The
        // discount field stops taking input, the settlement row stops responding and the category
        // picker is disabled.
        isShowDialog = false;
        showSubmitDialog();
        exchangeFaceMoney.setCursorVisible(false);
        exchangeFaceMoney.setInputType(InputType.TYPE_NULL);
        exchangePayWay.setClickable(false);
        isCanEdit = false;
    }

    //还原提价状态
    public void returnSubmitState() {
        isShowDialog = true;
        // Rows regain delete icons and the discount field accepts decimal numbers again, reversing
        // keepsubmitedState.
        initWasteInfoRecycle(wasteInforList, true);
        exchangeFaceMoney.setCursorVisible(true);
        exchangeFaceMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        exchangePayWay.setClickable(true);
        exchangeJifen.setText("");
        isCanEdit = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads categories, locks the screen right away and fetches the submitted order; the
        // reload can later request that order again through the status chain.
        if (requestCode == ASSIST_HELP_CODE && resultCode == 1) {
            initView();
            keepsubmitedState();
            presenter.getSubmitedDatas(Config.GET_SUBMIT_DATAS_CALL, StringUtil.toUrlAESEncrypt("{}"), Config.GET_SUBMIT_DATAS_CODE);
        }
    }

}
