/*
 * Lets the user place an order for another supplier. When the view is created it requests the
 * waste kinds and the points ratio. Kinds are then picked from a popup into a list of priced and
 * weighed rows, with a running total and a points figure kept on screen. A broadcast receiver,
 * registered in onCreateView and unregistered in onDestroyView, supplies the chosen user, triggers
 * total recomputes and stores a mobile after submission. Submitting shows a confirm dialog and
 * checks the rows, the user and the pay way. It then builds a JSON order, passes it through
 * StringUtil.toUrlAESEncrypt and sends it via the presenter, and getDataSuccess dispatches every
 * reply by its request code.
 */
package app.oblato.com.oblato.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.AddressBean;
import app.oblato.com.oblato.model.bean.IntegrationScaleBean;
import app.oblato.com.oblato.model.bean.Isbean;
import app.oblato.com.oblato.model.bean.RecomedWasteInfoBean;
import app.oblato.com.oblato.model.bean.SupplierInforBean;
import app.oblato.com.oblato.model.bean.WasteInforBean;
import app.oblato.com.oblato.model.bean.WasteKindBean;
import app.oblato.com.oblato.model.bean.WasteKindInforBean;
import app.oblato.com.oblato.model.bean.WasteKindSelectedBean;
import app.oblato.com.oblato.model.http.Config;
import app.oblato.com.oblato.model.http.UserConfig;
import app.oblato.com.oblato.presenter.fragmentPresenter.ReplacePresenter;
import app.oblato.com.oblato.utils.BeanUtils;
import app.oblato.com.oblato.utils.CashierInputer;
import app.oblato.com.oblato.utils.JsonUtil;
import app.oblato.com.oblato.utils.KeepAppSafeUtils;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.utils.MyToast;
import app.oblato.com.oblato.utils.SharedPreferencesUtils;
import app.oblato.com.oblato.utils.StringUtil;
import app.oblato.com.oblato.view.activity.AddressSelectActivity;
import app.oblato.com.oblato.view.activity.BusinessDatasActivity;
import app.oblato.com.oblato.view.activity.SelectorUserActivtiy;
import app.oblato.com.oblato.view.adapter.DeleteListener;
import app.oblato.com.oblato.view.adapter.ExistedUserAdapter;
import app.oblato.com.oblato.view.adapter.PayWayAdapter;
import app.oblato.com.oblato.view.adapter.ReplCategoryAdapter;
import app.oblato.com.oblato.view.adapter.WasteInfoAdapter;
import app.oblato.com.oblato.view.adapter.WasteTypeAdapter;
import app.oblato.com.oblato.view.base.BaseFragment;
import app.oblato.com.oblato.view.widget.MTextWatcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.PoiItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 代下单
 */

public class ReplaceFragment
        extends BaseFragment {
    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.repl_favour)
    RelativeLayout replFavour;
    @BindView(R.id.repl_prefer_money)
    TextView replPreferMoney;
    @BindView(R.id.repl_face_money)
    EditText replFaceMoney;
    @BindView(R.id.repl_integral)
    TextView replIntegral;
    @BindView(R.id.repl_total_money)
    TextView replTotalMoney;
    @BindView(R.id.repl_name)
    TextView replName;
    @BindView(R.id.repl_address)
    TextView replAddress;
    @BindView(R.id.repl_select_user)
    RelativeLayout replSelectUser;
    @BindView(R.id.repl_sure)
    Button replSure;
    @BindView(R.id.repl_user_info)
    RelativeLayout replUserInfo;
    @BindView(R.id.repl_pay_way)
    RelativeLayout replPayWay;
    Unbinder unbinder;


    private WasteKindInforBean wasteKindInforBean;
    /**
     * Read only by the submintDatas branch of the receiver; it starts true and nothing in this
     * class sets it, so that branch stores the user's mobile rather than myPhone.
     */
    private boolean oldIsOpen = true;
    private boolean newIsOpen = false;
    /**
     * Mirrors whether replFavour is shown by the prefer-money toggle; starting false means the
     * first tap makes it visible.
     */
    private boolean isPreper = false;

    private PopupWindow popupWindow;

    /**
     * Request code shared by both picker launches in onViewClicked.
     */
    private static final int SELECT_USER = 1;
    private ExistedUserAdapter existedUserAdapter;

    private ReplCategoryAdapter adapter;

    private ReplacePresenter presenter;
    private PoiItem mPoiItem;

    /**
     * Points per unit of money, taken from the integration-scale reply; it stays 0 until that
     * reply is parsed, so points computed earlier show 0.
     */
    private double info;

    private String price, weight, totalMoney;

    /**
     * Rounds to two decimals with at least one integer digit, e.g. 3.456 gives 3.46; the total it
     * writes is later read back with Double.parseDouble.
     */
    private DecimalFormat df = new DecimalFormat("######0.00");

    private List<AddressBean.InfoBean> provinces;

    private List<SupplierInforBean> supplierlist = new ArrayList<>();

    private long kindId = 0L;

    /**
     * -1 means no user has been chosen yet; the selected_address broadcast sets it, and submitData
     * refuses to send while it is -1.
     */
    private Long supplierID = -1L;

    private List<RecomedWasteInfoBean> recomendWasteBeans = new ArrayList<>();

    /**
     * Kinds offered in the type popup, rebuilt from the waste-kind reply; popup click positions
     * index straight into it.
     */
    private List<WasteKindSelectedBean> wasteTypeList = new ArrayList<>();

    @BindView(R.id.repl_pay_way_text)
    TextView replPayWayText;
    @BindView(R.id.repl_waste_recycle)
    RecyclerView replWasteRecycle;
    @BindView(R.id.rl_waste_type)
    RelativeLayout rlWasteType;

    /**
     * Order rows; the same list object is handed to WasteInfoAdapter, and goodsTotalPrice replaces
     * this reference with the adapter's list, which submitData and the popup's duplicate check
     * then use.
     */
    private List<WasteInforBean> wasteInforList = new ArrayList<>();
    /**
     * Phone of the user picked via broadcast; it is written to preferences once an order is
     * accepted.
     */
    private String mobile;
    private double lon;
    private double lat;

    /**
     * Created when the first kind is picked from the popup and replaced on each later pick.
     */
    private WasteInfoAdapter wasteInfoAdapter;


    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("refreshDatas".equals(intent.getAction())) {
                // Before any rows are shown there is no total to recompute.
                if (wasteInfoAdapter != null) {
                    goodsTotalPrice();
                }
                return;
            } else if ("submintDatas".equals(intent.getAction())) {
                if (oldIsOpen) {
                    // Without a list of existing users the chosen user's mobile is kept, as for a
                    // placed order (33).
                    SharedPreferencesUtils.putString(UserConfig.SUPPLIER_MOBILE, existedUserAdapter != null ? existedUserAdapter.getMyPhone() : mobile);
                } else {
                    SharedPreferencesUtils.putString(UserConfig.SUPPLIER_MOBILE, myPhone);
                }
                kindId = 0L;
            } else if ("selected_address".equals(intent.getAction())) {
                supplierID = intent.getLongExtra("supplier_id", -1);
                String name = intent.getStringExtra("name");
                String address = intent.getStringExtra("address");
                mobile = intent.getStringExtra("mobile");
                replUserInfo.setVisibility(View.VISIBLE);
                replName.setText(name);
                replAddress.setText(address);
            }
        }
    };

    private String myPhone = "";
    /**
     * Settlement flag sent as is_settlement; 1 matches the 线下结算 label that initView puts in
     * replPayWayText.
     */
    private int payWayValue = 1;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_replace_send_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Views are bound first because initView writes to them, and initView must run before
        // initDatas because it creates the presenter that initDatas calls.
        initView();
        initDatas();

        // Registered on each view creation and unregistered in onDestroyView, so registrations
        // stay paired across view rebuilds.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("addressInfor");
        intentFilter.addAction("selected_address");
        intentFilter.addAction("refreshDatas");
        intentFilter.addAction("submintDatas");
        // Not exported (from API 33): only this app's broadcasts fill in the chosen user.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(receiver, intentFilter);
        }
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must match the registration in onCreateView; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        mContext.unregisterReceiver(receiver);
        unbinder.unbind();
    }


    private void initView() {
        titleName.setText("代下单");
        replPayWayText.setText("线下结算");
        back.setVisibility(View.GONE);
        presenter = new ReplacePresenter(this);
        replUserInfo.setVisibility(View.GONE);
        replFaceMoney.setFilters(new InputFilter[]{new CashierInputer(99999999.99)});
        // Recomputes points on each edit. A nonzero face amount gives (int)(face × info),
        // truncated, e.g. 10.7 × 3 = 32.1 shows 32; an empty or zero face falls back to the
        // displayed total when that is positive, and otherwise the points text is left as it was.
        replFaceMoney.addTextChangedListener(new MTextWatcher(getActivity()) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                try {
                    String facePrice = replFaceMoney.getText().toString();
                    if (!TextUtils.isEmpty(facePrice)) {
                        double face = Double.parseDouble(facePrice);
                        if (face != 0) {
                            // 计算积分
                            double peper = face * info;
                            int per = (int) peper;
                            replIntegral.setText(String.valueOf(per));
                        } else {
                            double po = Double.parseDouble(replTotalMoney.getText().toString());
                            if (po > 0) {
                                double peper = po * info;
                                int per = (int) peper;
                                replIntegral.setText(String.valueOf(per));
                            }
                        }
                    } else {
                        double po = Double.parseDouble(replTotalMoney.getText().toString());
                        if (po > 0) {
                            double peper = po * info;
                            int per = (int) peper;
                            replIntegral.setText(String.valueOf(per));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each call makes a new layout manager and adapter over the given list; the delete callback
     * recomputes the total, so removing a row updates the sum.
     */
    private void initWasteInfoRecycle(List<WasteInforBean> wasteInforList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        replWasteRecycle.setLayoutManager(linearLayoutManager);
        wasteInfoAdapter = new WasteInfoAdapter(mContext, wasteInforList, true, new DeleteListener() {
            @Override
            public void onDelete() {

                goodsTotalPrice();
            }
        });
        replWasteRecycle.setAdapter(wasteInfoAdapter);
    }


    /**
     * 计算订单总价
     */
    private void goodsTotalPrice() {

        // Reading the list back from the adapter picks up rows edited or deleted there; this
        // reassigns the field that submitData and the popup also use.
        wasteInforList = wasteInfoAdapter.getList();

        System.out.println(JsonUtil.objToJson(wasteInforList));

        double totalPrice = 0.0;
        for (WasteInforBean bean : wasteInforList) {
            // Rows whose remark is "1" count against the total: a row of 2.0 × 10 plus a remark-1
            // row of 1.5 × 4 gives 20 − 6 = 14, shown as 14.00.
            if (!StringUtil.isEmpty(bean.getRemark()) && bean.getRemark().equals("1")) {
                totalPrice -= bean.getPrice() * bean.getWeight();
            } else {
                totalPrice += bean.getPrice() * bean.getWeight();
            }
        }
        replTotalMoney.setText(df.format(totalPrice));

    }

    /**
     * Both requests are asynchronous; their replies come back through getDataSuccess, keyed by the
     * request code passed here.
     */
    private void initDatas() {
        //获取废品种类列表
        presenter.getWasteKindList(Config.GET_WASTE_KIND_CALL, "{}", Config.GET_WASTE_KIND_CADE);
        presenter.getIntegrationScalData(Config.INTEGRATION_SCALL_CALL, "{}", Config.INTEGRATION_SCALL_CODE);

    }


    @Override
    public void getDataSuccess(String data, int requestCode) {
        super.getDataSuccess(data, requestCode);
        // Each reply is routed by the code its request was sent with; codes not listed here are
        // handled only by the super call.
        switch (requestCode) {
            case Config.REPLACE_SEND_ORDER_CODE:
                MyLog.debug("提交数据返回结果：" + data + "");
                Isbean isbean = BeanUtils.jsonToMyBeanClass(data, Isbean.class);
                // A reply that does not parse leaves the user on the form with no message; a
                // parsed one stores the mobile, calls KeepAppSafeUtils.finishAllActivity and opens
                // BusinessDatasActivity with IS_WAITING set to 4.
                if (isbean != null) {
                    SharedPreferencesUtils.putString(UserConfig.SUPPLIER_MOBILE, mobile);
                    kindId = 0L;
                    KeepAppSafeUtils.finishAllActivity(mContext);
                    Intent intent = new Intent(mContext, BusinessDatasActivity.class);
                    intent.putExtra(UserConfig.IS_WAITING, 4);
                    startActivity(intent);

                }
                break;

            case Config.GET_WASTE_KIND_CADE:
                MyLog.debug("waste:" + data);
                System.out.println(data);

                WasteKindBean wasteKindBean = BeanUtils.jsonToMyBeanClass(data, WasteKindBean.class);
                if (wasteKindBean != null) {
                    List<WasteKindBean.InfoBean> infoBeanList = wasteKindBean.getInfo();
                    // An empty kind list keeps the kinds already loaded.
                    if (infoBeanList.size() != 0) {
                        // A reload (the view made again) replaces the kinds.
                        wasteTypeList.clear();
                        int size = infoBeanList.size();
                        // Each server kind is copied into a selectable bean, mapping type_name to
                        // category_name and passing remarks through unchanged.
                        for (int x = 0; x < size; x++) {
                            WasteKindSelectedBean subItem = new WasteKindSelectedBean();
                            WasteKindBean.InfoBean itemBean = infoBeanList.get(x);
                            subItem.setCategory_name(itemBean.getType_name());
                            subItem.setCreate_time(itemBean.getCreate_time());
                            subItem.setDescription(itemBean.getDescription());
                            subItem.setId(itemBean.getId());
                            subItem.setPid(itemBean.getPid());
                            subItem.setRemarks(itemBean.getRemarks());
                            wasteTypeList.add(subItem);
                        }
                    }
                }
                MyLog.debug("wasteKind" + data);
                break;

            case Config.INTEGRATION_SCALL_CODE:
                IntegrationScaleBean scaleBean = BeanUtils.jsonToMyBeanClass(data, IntegrationScaleBean.class);
                // An unparsed reply keeps the previous ratio, which is 0 on first load.
                if (scaleBean != null) {
                    info = scaleBean.getInfo();
                }
                break;
        }
    }

    @OnClick({R.id.repl_sure, R.id.repl_prefer_money, R.id.repl_address, R.id.repl_select_user, R.id.repl_pay_way, R.id.rl_waste_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.repl_prefer_money:
                // Toggles replFavour; isPreper has to stay in step with the view's visibility for
                // the toggle to alternate.
                if (isPreper) {
                    replFavour.setVisibility(View.GONE);
                    isPreper = false;
                } else {
                    replFavour.setVisibility(View.VISIBLE);
                    isPreper = true;
                }
                break;
            case R.id.repl_address:
                // Both pickers are started for a result, but the selection reaches this fragment
                // through the selected_address broadcast, since onActivityResult only calls super.
                startActivityForResult(new Intent(mContext, AddressSelectActivity.class), SELECT_USER);
                break;
            case R.id.repl_select_user:
                Intent intent = new Intent(mContext, SelectorUserActivtiy.class);
                startActivityForResult(intent, SELECT_USER);
                break;
            case R.id.repl_sure:
                // The order is sent only after it is confirmed in the dialog.
                showSubmitOrderDialog(supplierID);
                break;

            case R.id.repl_pay_way:
                break;


            case R.id.rl_waste_type:
                initWasteTypePopWindow();
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void showSubmitOrderDialog(final long suplyId) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        // Not cancelable, so back presses and outside taps do not close it; only the two buttons
        // do.
        alertDialog.setCancelable(false);
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_submit_dialog, null);
        alertDialog.setView(view);
        Button submitCancle = (Button) view.findViewById(R.id.dialog__submit_cancle);
        Button submitSure = (Button) view.findViewById(R.id.dialog_submit_sure);
        final AlertDialog alertDialogSure = alertDialog.create();
        submitCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogSure.dismiss();
            }
        });

        submitSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed even when submitData rejects the order, so the user sees
                // only the toast.
                submitData(suplyId);
                alertDialogSure.dismiss();
            }
        });

        alertDialogSure.show();
    }


    /**
     * 提交数据
     *
     * @param supplierId
     */
    private void submitData(long supplierId) {
        // Checks stop at the first row whose weight or price is zero, which prints as "0.0"; with
        // no rows the loop passes, and an order with an empty subOrders array can be sent.
        int categoryNum = wasteInforList.size();
        boolean isNotNulWeight = true;
        boolean isNotNulPrice = true;
        for (int x = 0; x < categoryNum; x++) {
            String weight = String.valueOf(wasteInforList.get(x).getWeight());
            if (weight.equals("0.0")) {
                MyToast.show(wasteInforList.get(x).getCategory_name() + "的重量不能为空");
                isNotNulWeight = false;
                break;
            }
            String price = String.valueOf(wasteInforList.get(x).getPrice());
            if (price.equals("0.0")) {
                isNotNulPrice = false;
                MyToast.show(wasteInforList.get(x).getCategory_name() + "的单价不能为空");
                break;
            }
        }

        // This check runs after the row loop, so a bad row and a missing user can both raise a
        // toast.
        if (supplierId == -1) {
            MyToast.show("请选择要代下单的用户");
            return;
        }
        // initView fills this text, so it is empty only if something clears it.
        if (TextUtils.isEmpty(replPayWayText.getText().toString())) {
            MyToast.show("请选择支付方式");
            return;
        }

        if (isNotNulWeight && isNotNulPrice) {
            submitDatas(supplierId);
        }
    }

    private void submitDatas(long suplyId) {
        int categoryNum = wasteInforList.size();
        JSONObject infoItem;
        Object[] subOrderss = new Object[wasteInforList.size()];
        // Each row becomes a sub-order with unit_price and weight as numbers and total_price as a
        // df string, e.g. 2 × 1.25 gives "2.50".
        for (int x = 0; x < categoryNum; x++) {
            infoItem = new JSONObject();

            infoItem.put("category_type_id", wasteInforList.get(x).getId());
            infoItem.put("unit_price", wasteInforList.get(x).getPrice());
            infoItem.put("weight", wasteInforList.get(x).getWeight());
            infoItem.put("total_price", df.format((wasteInforList.get(x).getPrice() * wasteInforList.get(x).getWeight())));
            subOrderss[x] = infoItem;
        }
        JSONObject orderJson = new JSONObject();
        orderJson.put("supplier_id", suplyId);
        orderJson.put("subOrders", subOrderss);
        // amount is parsed from the displayed total, so it reflects the last goodsTotalPrice run
        // rather than a fresh sum of the rows.
        orderJson.put("amount", Double.parseDouble(replTotalMoney.getText().toString()));

        orderJson.put("is_settlement", payWayValue);
        // discounted_amount is sent only when a face amount was typed.
        if (!replFaceMoney.getText().toString().isEmpty()) {
            orderJson.put("discounted_amount", Double.parseDouble(replFaceMoney.getText().toString()));
        }


        MyLog.debug("message:" + orderJson.toJSONString());
        // The JSON text goes through StringUtil.toUrlAESEncrypt before sending; the reply returns
        // to getDataSuccess under REPLACE_SEND_ORDER_CODE.
        presenter.sendReplOrderContent(Config.REPLACE_SEND_ORDER_CALL, StringUtil.toUrlAESEncrypt(orderJson.toString()), Config.REPLACE_SEND_ORDER_CODE);

    }

    /**
     * 初始化支付方式的PopWindow
     */
    private void initPayWayPopWindow() {
        List<String> list = new ArrayList<>();
        list.add("线上结算");
        list.add("线下结算");

        ListView listView = new ListView(mContext);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String content = list.get(position);
                if (content.equals("线上结算")) {
                    payWayValue = 0;
                } else if (content.equals("线下结算")) {
                    payWayValue = 1;
                }

                replPayWayText.setText(content);
                popupWindow.dismiss();
            }
        });
        listView.setAdapter(new PayWayAdapter(mContext, list));

        listView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int height = listView.getMeasuredHeight() * 2;

        popupWindow = new PopupWindow(listView, replPayWay.getWidth(), height);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_cancel_white_bg));
        popupWindow.showAsDropDown(replPayWay, 0, 0);

    }


    /**
     * 初始化种类的PopWindow
     */
    private void initWasteTypePopWindow() {
        ListView listView = new ListView(mContext);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match wasteTypeList because the same list backs the WasteTypeAdapter
                // below.
                WasteKindSelectedBean wasteKindSelectedBean = wasteTypeList.get(position);


                boolean isSelected = false;
                // A kind already present as a row, matched by id, is not added twice; the popup
                // still closes.
                for (WasteInforBean wasteInforBean : wasteInforList) {
                    if (wasteInforBean.getId() == wasteKindSelectedBean.getId()) {

                        isSelected = true;
                    }
                }
                if (!isSelected) {

                    WasteInforBean wasteInforBean1 = new WasteInforBean();
                    wasteInforBean1.setId(wasteKindSelectedBean.getId());
                    wasteInforBean1.setCategory_name(wasteKindSelectedBean.getCategory_name());
                    // The kind's remarks become the row's remark, which decides the row's sign in
                    // goodsTotalPrice.
                    wasteInforBean1.setRemark(wasteKindSelectedBean.getRemarks());
                    wasteInforList.add(wasteInforBean1);

                    // A new adapter is built over the grown list rather than only notifying the
                    // old one.
                    initWasteInfoRecycle(wasteInforList);
                    wasteInfoAdapter.notifyDataSetChanged();
                }
                popupWindow.dismiss();
            }
        });
        listView.setAdapter(new WasteTypeAdapter(mContext, wasteTypeList));

        listView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // Popup height is the list's measured height times the kind count, capped at 4: 7 kinds
        // use 4, 3 kinds use 3, and no kinds give a height of 0.
        int typeSize = 0;

        if (wasteTypeList.size() > 4) {
            typeSize = 4;
        } else {
            typeSize = wasteTypeList.size();
        }
        int height = listView.getMeasuredHeight() * typeSize;

        popupWindow = new PopupWindow(listView, rlWasteType.getWidth(), height);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_cancel_white_bg));
        popupWindow.showAsDropDown(rlWasteType, 0, 0);

    }

    /**
     * No deferred loading; data is requested in onCreateView.
     */
    @Override
    protected void lazyLoad() {

    }
}
