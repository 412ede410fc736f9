/*
 * Shows one dispatched pickup order on a map and drives the steps until the order is cancelled or
 * the driver arrives. On create it clears a send-order flag, sets up the map, asks the presenter
 * for the order and starts SendLocationService. When the order comes back in getDataSuccess, the
 * screen fills in the supplier name and address and stores the order's create time. It then runs a
 * five-minute countdown that keeps the cancel area unclickable, and plans a driving route from the
 * current position to the supplier. Buttons open navigation, a dial prompt, a cancel confirmation
 * or an arrival request; the cancel and arrival responses stop the service and leave the screen. A
 * broadcast with action "GetOrderDetailsActivity" reloads the order while the screen is resumed.
 */
package app.oblato.com.oblato.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.Isbean;
import app.oblato.com.oblato.model.bean.OrderDetailsBean;
import app.oblato.com.oblato.model.http.Config;
import app.oblato.com.oblato.model.http.UserConfig;
import app.oblato.com.oblato.presenter.activityPresenter.GetOrderDetailsPresenter;
import app.oblato.com.oblato.utils.AMapUtil;
import app.oblato.com.oblato.utils.BeanUtils;
import app.oblato.com.oblato.utils.KeepAppSafeUtils;
import app.oblato.com.oblato.utils.LocationUtils;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.utils.MyToast;
import app.oblato.com.oblato.utils.SharedPreferencesUtils;
import app.oblato.com.oblato.utils.StringUtil;
import app.oblato.com.oblato.view.base.BaseFinishActivity;
import app.oblato.com.oblato.view.service.SendLocationService;
import app.oblato.com.oblato.view.tools.DrivingRouteOverLay;
import app.oblato.com.oblato.view.widget.MyRouteSearchListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Also serves as the map's LocationSource: the map calls activate and deactivate, and fixes from
 * the AMap location client come back through onLocationChanged, which forwards them to the map to
 * draw the position marker.
 */
public class GetOrderDetailsActivity extends BaseFinishActivity implements LocationSource, AMapLocationListener {

    @BindView(R.id.waste_name)
    TextView wasteName;
    @BindView(R.id.waste_address)
    TextView wasteAddress;
    @BindView(R.id.waste_telephone)
    LinearLayout wasteTelephone;
    @BindView(R.id.waste_navigation)
    LinearLayout wasteNavigation;
    @BindView(R.id.waste_time)
    TextView wasteTime;
    @BindView(R.id.waste_time_text1)
    TextView wasteTimeText1;
    @BindView(R.id.waste_time_text2)
    TextView wasteTimeText2;
    @BindView(R.id.waste_cancle)
    LinearLayout wasteCancle;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.waste_distance)
    TextView wasteDistance;
    @BindView(R.id.waste_arrive_time)
    TextView wasteArriveTime;
    @BindView(R.id.waste_arrive)
    FrameLayout wasteArrive;
    Button alreadyArrive;

    /**
     * Set each time an order arrives: the start is the position LocationUtils holds at that moment
     * and the end is the supplier's coordinates; showRouteWay reads both.
     */
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    private UiSettings mUiSetting;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and always shows
     * the exit prompt.
     */
    private long mExitTime;                             //退出时间
    private AMap map;
    /**
     * Null until the first order response parses. Navigation and telephone clicks check it; the
     * arrival branch reads it inside a try block.
     */
    private OrderDetailsBean bean;
    private DriveRouteResult mDriveRouteResult;
    private GetOrderDetailsPresenter presenter;
    private Timer timer;
    /**
     * Holds the cancel confirmation built by the latest showDialog call; the cancel-order response
     * dismisses it.
     */
    private AlertDialog alertDialog;
    /**
     * Remaining milliseconds of the five-minute window, recomputed on every countdown tick.
     */
    private long countDownTime;

    /**
     * Gives at least one integer digit and exactly two decimals, so a 1500 m route divided by 1000
     * shows as "1.50".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");

    /**
     * Reloads the whole screen: initView builds a new presenter and requests the order again, then
     * initMapView reapplies the map settings.
     */
    private BroadcastReceiver refresh = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initView();
            initMapView();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_order_detail);
        ButterKnife.bind(this);

        SharedPreferencesUtils.putBoolean(UserConfig.IS_SEND_ORDER, false);
        // The MapView must get onCreate with the saved state before getMap is used on the next
        // lines.
        mapView.onCreate(savedInstanceState);

        if (map == null) {
            map = mapView.getMap();
        }
        initView();
        initMapView();

        // This service is stopped only in the cancel-order and arrival response branches below;
        // onDestroy leaves it running.
        Intent service = new Intent(GetOrderDetailsActivity.this, SendLocationService.class);
        startService(service);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Any broadcast with this action that arrives while the screen is in front reloads the
        // order.
        IntentFilter filter = new IntentFilter();
        filter.addAction("GetOrderDetailsActivity");
        registerReceiver(refresh, filter);
    }

    //地图初始化
    private void initMapView() {
        // Registering this class as the source makes the map call activate, which creates the
        // location client. The marker refreshes every 2000 ms, and both circle colours have alpha
        // 0, which hides the accuracy circle.
        map.setLocationSource(this);// 设置定位监听
        MyLocationStyle style = new MyLocationStyle();
        style.interval(2000);
        style.showMyLocation(true);
        style.strokeColor(Color.argb(0,0,0,0));
        style.radiusFillColor(Color.argb(0,0,0,0));
        //设置定位的类型
        style.myLocationType(5) ;
        map.setMyLocationEnabled(true);
        map.setMyLocationStyle(style);
        map.showIndoorMap(true);
        map.setMapType(1);
        map.setTrafficEnabled(true);

        mUiSetting = map.getUiSettings();
        mUiSetting.setZoomControlsEnabled(false);   //设置地图是否可以显示放大缩小按钮，默认不显示
        mUiSetting.setMyLocationButtonEnabled(true);//显示默认的定位按钮
        mUiSetting.setScrollGesturesEnabled(true);  //设置地图是否可以手势滑动
        mUiSetting.setRotateGesturesEnabled(true);  //设置地图是否可以手势旋转
        mUiSetting.setScaleControlsEnabled(true);   //设置地图默认的比例尺是否显示
        mUiSetting.setCompassEnabled(true);         //设置地图是否显示指南针

    }

    /**
     * Each call replaces the presenter. The request body is the JSON text "{}" passed through
     * StringUtil.toUrlAESEncrypt, and the reply comes back to getDataSuccess with tag
     * GET_AN_ORDER_CODE.
     */
    private void initView() {
        titleName.setText("派单详情");
        back.setVisibility(View.GONE);
        presenter = new GetOrderDetailsPresenter(GetOrderDetailsActivity.this);
        String s = StringUtil.toUrlAESEncrypt("{}");
        presenter.getOneOrderDatas(Config.GET_AN_ORDER_CALL, s, Config.GET_AN_ORDER_CODE);
    }

    //倒计时
    public void countDownTime() {
        // Remaining time is 300000 ms (five minutes) minus the time since the stored create time.
        // For an order created 90 s ago, that gives 210000 ms, and the first tick shows "03:30".
        long currentTime = System.currentTimeMillis();
        MyLog.debug("当前时间：" + currentTime);

        long time = SharedPreferencesUtils.getLong(UserConfig.CUNT_DOWN_TIME, 0l);
        MyLog.debug("接单时间：" + time);

        // With no stored time the value is 0, so the elapsed time equals the whole epoch clock and
        // goes far past 300000. The check below then takes the else branch and enables cancelling
        // at once.
        if (time == 0) {
            countDownTime = 1000;
        } else {
            countDownTime = 300000 - (currentTime - time);
        }

        MyLog.debug("时间间隔：" + countDownTime);


        // Within the window, the cancel area turns white and unclickable, and the countdown text
        // becomes visible.
        if ((currentTime - time) < 300000) {
            MyLog.debug("进入倒计时");
            try {
                // A timer that a finished countdown cancelled takes no new task, and a running one
                // would tick twice: each countdown gets a timer of its own.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                wasteCancle.setBackgroundResource(R.drawable.order_detail);
                wasteTimeText1.setTextColor(Color.WHITE);
                wasteTimeText2.setTextColor(Color.WHITE);
                wasteTime.setTextColor(Color.WHITE);
                wasteTime.setVisibility(View.VISIBLE);
                wasteCancle.setClickable(false);

                // The first tick comes after 1 s, then one every second. The task runs on the
                // timer thread, so view changes are posted to the UI thread. Each tick recomputes
                // from the clock rather than subtracting 1000, so a late tick does not make the
                // display drift.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                countDownTime = 300000 - (System.currentTimeMillis() - time);

                                // Once the window has passed, the timer stops and the cancel area
                                // gets the same look as the else branch below. This tick still
                                // writes the text: at -400 ms, integer division gives 0 and 0, so
                                // it shows "00:00".
                                if (countDownTime <= 0) {
                                    timer.cancel();

                                    wasteCancle.setBackgroundResource(R.drawable.selector_order_detail_cancel);
                                    wasteTimeText1.setTextColor(getResources().getColor(R.color.colorText));
                                    wasteTimeText2.setTextColor(getResources().getColor(R.color.colorText));
                                    wasteTime.setTextColor(getResources().getColor(R.color.colorText));
                                    wasteTime.setVisibility(View.GONE);
                                    wasteCancle.setClickable(true);
                                }

                                // The single "0" before the minutes fits remaining times of up to
                                // 300000 ms, that is at most five minutes. Seconds are padded only
                                // below 10, so 65000 ms shows "01:05".
                                long m = (countDownTime / 1000) / 60;
                                long s = (countDownTime / 1000) % 60;
                                MyLog.debug("分：" + m + ",秒：" + s);
                                MyLog.debug("线程Id：" + Thread.currentThread().getId());
                                String time;
                                if (s < 10) {
                                    time = "0" + m + ":" + "0" + s;
                                } else {
                                    time = "0" + m + ":" + s;
                                }
                                wasteTime.setText(time);
                            }
                        });
                    }
                }, 1000, 1000);
            } catch (Exception e) {
                // A failure here is only printed; the locked look already applied stays in place.
                e.printStackTrace();
            }
        } else {
            // The window has already passed, so the cancel area is usable straight away and the
            // countdown is hidden.
            wasteCancle.setBackgroundResource(R.drawable.selector_order_detail_cancel);
            wasteTimeText1.setTextColor(getResources().getColor(R.color.colorText));
            wasteTimeText2.setTextColor(getResources().getColor(R.color.colorText));
            wasteTime.setTextColor(getResources().getColor(R.color.colorText));
            wasteTime.setVisibility(View.GONE);
            wasteCancle.setClickable(true);
        }
    }

    /**
     * ButterKnife routes clicks on these four views here once onCreate has bound them.
     */
    @OnClick({R.id.waste_arrive, R.id.waste_cancle, R.id.waste_navigation, R.id.waste_telephone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.waste_navigation:
                // Navigation and the call need the order, so they wait for it to arrive.
                if (bean == null) {
                    break;
                }
                //开始导航
                LocationUtils.getInstance().startLocation();
                if (AMapUtil.isInstallByRead("com.autonavi.minimap")) {
                    AMapUtil.goToNaviActivity(GetOrderDetailsActivity.this, "sampleapp"
                            , null,
                            bean.getInfo().getSupplier_lat() + ""
                            , bean.getInfo().getSupplier_lng() + ""
                            , "0", "2");
                } else {
                    MyToast.show(getApplication(), "开始导航");
                    Intent intent = new Intent(getApplication(), NavigationActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("lat", bean.getInfo().getSupplier_lat());
                    intent.putExtra("lng", bean.getInfo().getSupplier_lng());
                    startActivity(intent);
                }
                break;
            case R.id.waste_cancle:
                // This click only reaches here while the cancel area is clickable, which means
                // after the countdown ends.
                showDialog();

                break;
            case R.id.waste_telephone:
                if (bean == null) {
                    break;
                }
                // The prompt shows the supplier's mobile number; dialling happens only if the
                // dialog is confirmed.
                String s = "是否拨打号码：" + bean.getInfo().getSupplier().getMobile();
                telephoneDialog(s);

                break;
            case R.id.waste_arrive:

                // Same encrypted "{}" body as the order request. The outcome is handled in the
                // ALREAD_ARRIVE_CODE branch of getDataSuccess.
                String str = StringUtil.toUrlAESEncrypt("{}");
                presenter.alreadyArrived(Config.ALREAD_ARRIVE_CALL, str, Config.ALREAD_ARRIVE_CODE);

                break;
        }
    }

    @Override
    public void getDataSuccess(String msg, int tag) {
        super.getDataSuccess(msg, tag);
        switch (tag) {
            case Config.GET_AN_ORDER_CODE:
                // If parsing gives null, the screen and the stored order stay as they were.
                bean = BeanUtils.jsonToMyBeanClass(msg, OrderDetailsBean.class);
                if (bean != null) {
                    String address = bean.getInfo().getAddr_detail();

                    // Exactly two comma-separated parts are joined with a space, so "A,B" shows "A
                    // B". Any other count shows the raw address.
                    String[] split = address.split(",");
                    if (split.length == 2) {
                        wasteAddress.setText(split[0] + " " + split[1]);
                    } else {
                        wasteAddress.setText(bean.getInfo().getAddr_detail());
                    }
                    wasteName.setText(bean.getInfo().getSupplier_name());

                    //获取后台返回的倒计时时间
                    long cuntDownTime = bean.getInfo().getCreate_time();
                    // countDownTime reads this value back from preferences and compares it with
                    // System.currentTimeMillis, so the server's create time is used as epoch
                    // milliseconds.
                    SharedPreferencesUtils.putLong(UserConfig.CUNT_DOWN_TIME, bean.getInfo().getCreate_time());
                    countDownTime();//调用倒计时时间
                    // A route is planned only when both supplier coordinates are non-zero; if
                    // either is 0, the distance and time fields keep their earlier text.
                    startPoint = new LatLonPoint(LocationUtils.getInstance().getLatitude(), LocationUtils.getInstance().getLongitude());
                    endPoint = new LatLonPoint(bean.getInfo().getSupplier_lat(), bean.getInfo().getSupplier_lng());
                    if (bean.getInfo().getSupplier_lat() != 0 && bean.getInfo().getSupplier_lng() != 0) {
                        showRouteWay();
                    }
                }
                break;
            case Config.REFUSE_ORDER_CODE:
                // Reached after the confirm button in showDialog sent the cancel request; that
                // button leaves the dialog open until this response arrives.
                alertDialog.dismiss();
                //关闭定位服务
                Intent service = new Intent(GetOrderDetailsActivity.this, SendLocationService.class);
                // The service is stopped before parsing, so it stays stopped even when the
                // response does not parse and the screen remains.
                stopService(service);
                Isbean isbean = BeanUtils.jsonToMyBeanClass(msg, Isbean.class);
                if (isbean != null) {
                    MyToast.show(GetOrderDetailsActivity.this, "订单已取消");
                    alertDialog.dismiss();
                    Intent intent1 = new Intent(GetOrderDetailsActivity.this, MainActivity.class);
                    startActivity(intent1);
                    finish();
                }
                break;
            case Config.ALREAD_ARRIVE_CODE:
                //关闭定位服务
                Intent service1 = new Intent(GetOrderDetailsActivity.this, SendLocationService.class);
                // The service is stopped before parsing, as in the cancel branch.
                stopService(service1);

                Isbean isbean1 = BeanUtils.jsonToMyBeanClass(msg, Isbean.class);
                // On success it opens BusinessDatasActivity with IS_WAITING set to 3 and saves the
                // supplier's mobile number. If bean is null, the new screen has already started
                // when the mobile lookup throws; the catch then logs the error and calls
                // KeepAppSafeUtils.reLogin instead of finish.
                if (isbean1 != null) {
                    try {
                        MyToast.show(GetOrderDetailsActivity.this, "已到达");
                        Intent intent = new Intent(getApplication(), BusinessDatasActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra(UserConfig.IS_WAITING, 3);
                        startActivity(intent);
                        SharedPreferencesUtils.putString(UserConfig.SUPPLIER_MOBILE, bean.getInfo().getSupplier().getMobile());
                        finish();
                    } catch (Exception e) {
                        MyLog.debug("我已到达错误信息：" + e);
                        KeepAppSafeUtils.reLogin(GetOrderDetailsActivity.this);
                    }
                }
                break;
        }
    }

    @Override
    public void getDataFailure(String msg) {
        // Failures go only to the base class; no retry is made here.
        super.getDataFailure(msg);
    }

    /**
     * Runs an asynchronous driving search from startPoint to endPoint. Every result, failed ones
     * included, first clears the map's overlays.
     */
    private void showRouteWay() {

        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(new MyRouteSearchListener() {
            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                super.onDriveRouteSearched(result, errorCode);
                map.clear();
                // A route is drawn only for code 1000 with at least one path, and only the first
                // path is used.
                if (errorCode == 1000) {
                    if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                        mDriveRouteResult = result;

                        DrivePath d = mDriveRouteResult.getPaths().get(0);
                        float dist = d.getDistance();
                        long dur = d.getDuration();
                        // Minutes are the duration divided by 60, with a floor of 1, so 45 gives 1
                        // and 600 gives 10. The distance is divided by 1000 and formatted with df,
                        // so 2500 shows "2.50".
                        long du = d.getDuration() / 60 < 1 ? 1 : (int)d.getDuration() / 60;

                        String distance = df.format(dist / 1000);
                        wasteDistance.setText(distance);
                        wasteArriveTime.setText(String.valueOf(du));
                        MyLog.debug("距离：" + dist + ",时间：" + dur);

                        DrivingRouteOverLay drivingRouteOverlay = new DrivingRouteOverLay(
                                GetOrderDetailsActivity.this, map, d,
                                mDriveRouteResult.getStartPos(),
                                mDriveRouteResult.getTargetPos(), null);
                        drivingRouteOverlay.removeFromMap();
                        // The overlay is added to the map first; styling follows, and zoomToSpan
                        // fits the camera to the route's span.
                        drivingRouteOverlay.addToMap();
                        drivingRouteOverlay.setNodeIconVisibility(false);
                        drivingRouteOverlay.setIsColorfulline(false);
                        drivingRouteOverlay.setRouteWidth(10);
                        drivingRouteOverlay.zoomToSpan();
                        drivingRouteOverlay.setThroughPointIconVisibility(true);
                    }
                }
            }

        });
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        // The query uses mode 0 and passes no waypoints, no avoid polygons and an empty avoid-road
        // string.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                fromAndTo, 0, null,
                null, "");
        // 异步路径规划驾车模式查询
        routeSearch.calculateDriveRouteAsyn(query);

    }

    /**
     * Builds a non-cancellable dialog from view_dialog. Confirming dials
     * getSupplier().getMobile(), the same number shown in the prompt, while the log line prints
     * the separate getSupplier_mobile field.
     */
    private void telephoneDialog(String str) {

        AlertDialog.Builder builder = new AlertDialog.Builder(GetOrderDetailsActivity.this);
        builder.setCancelable(false);
        View inflate = LayoutInflater.from(getApplication()).inflate(R.layout.view_dialog, null);
        builder.setView(inflate);
        TextView text = inflate.findViewById(R.id.dialog_text);
        Button cancle = inflate.findViewById(R.id.dialog_cancle);
        Button sure = inflate.findViewById(R.id.dialog_sure);
        text.setText(str);
        final AlertDialog dialog = builder.create();

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call(bean.getInfo().getSupplier().getMobile());
                MyLog.debug("卖家联系方式：" + bean.getInfo().getSupplier_mobile());
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    private void call(String str) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + str));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Each call builds a new dialog and replaces alertDialog. Confirming sends the cancel request
     * without closing the dialog; the REFUSE_ORDER_CODE response closes it. If the request fails,
     * the dialog stays until its cancel button is pressed.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(GetOrderDetailsActivity.this);
        builder.setCancelable(false);
        View inflate = LayoutInflater.from(getApplication()).inflate(R.layout.view_dialog, null);
        builder.setView(inflate);
        TextView text = inflate.findViewById(R.id.dialog_text);
        Button cancle = inflate.findViewById(R.id.dialog_cancle);
        Button sure = inflate.findViewById(R.id.dialog_sure);
        text.setText("是否取消订单？");
        alertDialog = builder.create();

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = StringUtil.toUrlAESEncrypt("{}");
                presenter.cancelOrder(Config.REFUSE_ORDER_CALL, str, Config.REFUSE_ORDER_CODE);
            }
        });
        alertDialog.show();

    }

    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private OnLocationChangedListener mListener;

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The map hands over its listener each time. The client is built only once and kept until
        // deactivate sets it to null; it uses high-accuracy mode and is started right away.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
            // 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // The client is stopped, destroyed and set to null, so the next activate builds a fresh
        // one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    //定位成功后回调函数
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes are forwarded only while the map's listener is set. Error code 0 counts as
        // success; any other code is logged under the tag AmapErr.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点

            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press more than 2000 ms after the last prompt shows the prompt again and records
        // the time; a press within 2000 ms calls finishAllActivity. Presses at t and t+1500 exit,
        // while t and t+2500 prompt twice. Returning true consumes the key, so back never runs the
        // default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                KeepAppSafeUtils.finishAllActivity(GetOrderDetailsActivity.this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The receiver is unregistered after the base onPause.
        super.onPause();
        // Paired with the registration in onResume, so one broadcast reloads once.
        unregisterReceiver(refresh);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops ticks from touching views after destruction. The location
        // client is stopped and destroyed but the field is not set to null.
        mapView.onDestroy();

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }
}
