/*
 * Shows one order's details on a screen with an AMap map and lets the user respond to the order.
 * onCreate reads the order id from the intent, requests the details and sets up the map; the map
 * view is driven through the activity's lifecycle callbacks. A detail reply fills the supplier
 * fields and either plans a driving route from the pedlar's coordinates to the supplier's, or,
 * when a pedlar coordinate is zero, centres on a supplier marker. The confirm button sends a
 * respond request with the same id payload. When that reply parses, the supplier mobile is saved
 * if details are present and KeepAppSafeUtils.userState is called.
 */
package app.oblato.com.oblato.view.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.Isbean;
import app.oblato.com.oblato.model.bean.OrderDetailsBean;
import app.oblato.com.oblato.model.http.Config;
import app.oblato.com.oblato.model.http.UserConfig;
import app.oblato.com.oblato.presenter.activityPresenter.ReplOrderdetailPresenter;
import app.oblato.com.oblato.utils.AppUtils;
import app.oblato.com.oblato.utils.BeanUtils;
import app.oblato.com.oblato.utils.ImageUtilss.ImageLoader;
import app.oblato.com.oblato.utils.KeepAppSafeUtils;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.utils.SharedPreferencesUtils;
import app.oblato.com.oblato.utils.StringUtil;
import app.oblato.com.oblato.view.base.BaseFinishActivity;
import app.oblato.com.oblato.view.tools.DrivingRouteOverLay;
import app.oblato.com.oblato.view.widget.CircleImageView;
import app.oblato.com.oblato.view.widget.MyRouteSearchListener;
import app.oblato.com.oblato.wrap.WaitDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReplOrderDetailsActivity extends BaseFinishActivity {
    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rd_header)
    CircleImageView rdHeader;
    @BindView(R.id.rd_name)
    TextView rdName;
    @BindView(R.id.rd_sign)
    TextView rdSign;
    @BindView(R.id.rd_phone)
    TextView rdPhone;
    @BindView(R.id.rd_time)
    TextView rdTime;
    @BindView(R.id.rd_address)
    TextView rdAddress;
    @BindView(R.id.rd_sure)
    Button rdSure;
    private ReplOrderdetailPresenter presenter;
    @BindView(R.id.rd_map_view)
    MapView ordMapView;
    private UiSettings uiSettings;
    private AMap map;
    private ImageView image;
    private List<ImageView> list = new ArrayList<>();
    /**
     * Read from the "orderId" extra, defaulting to 0 when absent, and sent as-is in both requests.
     */
    private long orderId;
    private OrderDetailsBean orderDetailsBean;
    /**
     * Stays null until a detail reply parses, which is why the respond handler checks it before
     * saving the mobile.
     */
    private OrderDetailsBean.InfoBean infoBean;
    /**
     * Pedlar and supplier coordinates from the detail reply; showRouteWay reads both, so it runs
     * only after they are set.
     */
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    private DriveRouteResult mDriveRouteResult;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repl_order_details);
        ButterKnife.bind(this);
        titleName.setText("订单详情");
        presenter = new ReplOrderdetailPresenter(this);
        orderId = getIntent().getLongExtra("orderId", 0);
        requestOrderDetailsDatas();
        //必须调用此方法，在oncreate方法中，可以让地图变得可视化
        ordMapView.onCreate(savedInstanceState);
        if (map == null) {
            //获取地图管理对象
            map = ordMapView.getMap();
        }
        // Starting zoom of 10; it is replaced by zoomToSpan or by the supplier camera once details
        // arrive.
        map.moveCamera(CameraUpdateFactory.zoomTo(10));
        uiSettings = map.getUiSettings();
        // Hides the on-screen zoom buttons; gestures are left at the map's defaults.
        uiSettings.setZoomControlsEnabled(false);
        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rdSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog is hidden in getDataSuccess only when the respond reply parses.
                showWaitDialog();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", orderId);
                // Same id payload and same StringUtil helper as the detail request; only the call
                // and the request code differ.
                String params = StringUtil.toUrlAESEncrypt(jsonObject.toString());
                presenter.toRespond(Config.TO_RESPOND_CALL, params, Config.TO_RESPOND_CODE);
            }
        });
    }

    /**
     * The map view follows the screen's life, and frees its resources with it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ordMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ordMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ordMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ordMapView.onDestroy();
    }

    private void requestOrderDetailsDatas() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", orderId);
        String params = StringUtil.toUrlAESEncrypt(jsonObject.toString());
        presenter.getOrderDetailDatas(Config.GET_AN_ORDER_CALL, params, Config.GET_AN_ORDER_CODE);
        WaitDialog.showWaitDialog(this);
    }

    /**
     * 驾车线路规划
     */
    private void showRouteWay() {

        // A new RouteSearch is made on each call, and its listener redraws the map from whatever
        // result arrives.
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(new MyRouteSearchListener() {
            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
                super.onDriveRouteSearched(driveRouteResult, i);
                // Clears every overlay, including any supplier marker, before the result code is
                // checked, so a failed search leaves an empty map.
                map.clear();// 清理地图上的所有覆盖物
                // Only result code 1000 with a non-null, non-empty path list draws a route; any
                // other outcome leaves the map cleared.
                if (i == 1000) {
                    if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                        if (driveRouteResult.getPaths().size() > 0) {
                            mDriveRouteResult = driveRouteResult;
                            // Only the first returned path is drawn, even when the search offers
                            // several.
                            final DrivePath drivePath = mDriveRouteResult.getPaths()
                                    .get(0);
                            DrivingRouteOverLay drivingRouteOverlay = new DrivingRouteOverLay(
                                    ReplOrderDetailsActivity.this, map, drivePath,
                                    mDriveRouteResult.getStartPos(),
                                    mDriveRouteResult.getTargetPos(), null);
                            drivingRouteOverlay.removeFromMap();
                            // Node markers are turned off and a single colour is used, so the
                            // route shows as a plain line whose span the camera then zooms to.
                            drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                            drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
                            drivingRouteOverlay.addToMap();//将路线添加到地图上
                            drivingRouteOverlay.setRouteWidth(10);
                            drivingRouteOverlay.zoomToSpan();//移动镜头到当前的视角
                        }
                    }
                }
            }
        });
        // The start is the pedlar point and the end the supplier point, both set by
        // getOrderDetailDatas.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null,
                null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询

    }

    /**
     * requestCode: 10 is the order detail, 34 is the respond request.
     */
    @Override
    public void getDataSuccess(String json, int requestCode) {
        super.getDataSuccess(json, requestCode);
        switch (requestCode) {
            case Config.GET_AN_ORDER_CODE:
                // 订单详情
                getOrderDetailDatas(json);
                break;
            case Config.TO_RESPOND_CODE:
                MyLog.debug("响应数据：" + json);
                // Hiding the dialog and the follow-up steps depend only on the reply parsing to a
                // non-null Isbean.
                Isbean isbean = BeanUtils.jsonToMyBeanClass(json, Isbean.class);
                if (isbean != null) {
                    hideWaitDialog();
                    //响应成功，存下手机号（详情已到时）
                    if (infoBean != null) {
                        SharedPreferencesUtils.putString(UserConfig.SUPPLIER_MOBILE, infoBean.getSupplier_mobile());
                    }
                    //保持app安全启动页面
                    KeepAppSafeUtils.userState(this);
                }
                break;
        }
    }

    @Override
    public void getDataFailure(String erroJson) {
        super.getDataFailure(erroJson);

    }

    /**
     * 获取订单详情
     *
     * @param json
     */
    private void getOrderDetailDatas(String json) {
        MyLog.debug("订单详情" + json);
        // If parsing fails, the views and the map are left as they were.
        orderDetailsBean = BeanUtils.jsonToMyBeanClass(json, OrderDetailsBean.class);
        if (orderDetailsBean != null) {
            // getInfo and getSupplier are used without null checks, so a reply that parses must
            // carry both.
            infoBean = orderDetailsBean.getInfo();
            //起点终点
            startPoint = new LatLonPoint(infoBean.getPedlar_lat(), infoBean.getPedlar_lng());
            endPoint = new LatLonPoint(infoBean.getSupplier_lat(), infoBean.getSupplier_lng());
            MyLog.debug("起点坐标：" + infoBean.getPedlar_lat() + ":" + infoBean.getPedlar_lng());
            MyLog.debug("终点坐标：" + infoBean.getSupplier_lat() + ":" + infoBean.getSupplier_lng());
            // A route is drawn only when both pedlar values are non-zero. For example, lat 0 with
            // lng 120 falls through to the supplier marker.
            if (infoBean.getPedlar_lat() != 0 && infoBean.getPedlar_lng() != 0) {
                showRouteWay();
            } else {
                //如果经纬度为0，中心点为供应商坐标
                LatLng latLng = new LatLng(infoBean.getSupplier_lat(), infoBean.getSupplier_lng());
                MarkerOptions markerOption = new MarkerOptions();
                markerOption.position(latLng);//描述位置点
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.supplier)));//Marker的图标样式
                map.addMarker(markerOption);
                // Centres on the supplier at zoom 13 with tilt 0 and bearing 30.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 13, 0, 30));
                map.moveCamera(cameraUpdate);//地图移向指定区域
            }
            //用户信息
            rdName.setText(infoBean.getSupplier().getName());
            rdPhone.setText(infoBean.getSupplier().getMobile());
            //保留两位小数
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            if (infoBean.getSupplier().getHead() != null) {
                ImageLoader.displayImage(this, infoBean.getSupplier().getHead(), rdHeader);
            }
            try {
                if (infoBean.getSupplier().getSignature() != null) {
                    rdSign.setText(infoBean.getSupplier().getSignature());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //订单时间
            long times = infoBean.getCreate_time();
            // A zero create_time falls back to AppUtils.getCurrentTime(), which is then treated as
            // milliseconds like the stored value.
            if (times == 0) {
                times = AppUtils.getCurrentTime();
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = format.format(new Date(times));
            // With a four-digit year the formatted text is 19 characters long, so cutting 3 drops
            // ":ss" and leaves yyyy-MM-dd HH:mm.
            String substring = time.substring(0, time.length() - 3);
            rdTime.setText(substring);
            if (!TextUtils.isEmpty(infoBean.getAddr_detail())) {
                String addrDetail = infoBean.getAddr_detail();
                // Only an address with exactly two parts is joined with a space. For example,
                // "A,B" becomes "A B", while "A,B,C", "A," or text without a comma shows as-is,
                // because split drops trailing empty strings.
                String[] split = addrDetail.split(",");
                if (split.length == 2) {
                    rdAddress.setText(split[0] + " " + split[1]);
                } else {
                    rdAddress.setText(infoBean.getAddr_detail());
                }
            }
        }
    }

}
