/*
 * Shows a single finished order. It reads the order id from the launching intent, sends the
 * presenter a request carrying the encrypted id, and fills the screen when getDataSuccess receives
 * the reply under GET_AN_ORDER_CODE. On the map, the parsed order gives either a driving route
 * from the pedlar's coordinates to the supplier's or, when a pedlar coordinate is 0, a single
 * supplier marker. The same order also fills the waste item list, the supplier's name, avatar and
 * signature, the two amounts, the finish time, the address and up to five star icons. The map view
 * must receive each lifecycle call, and startPoint and endPoint must be set before a route search
 * starts.
 */
package app.oblato.com.oblato.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.OrderDetailsBean;
import app.oblato.com.oblato.model.http.Config;
import app.oblato.com.oblato.presenter.activityPresenter.OrderDetailsPresenter;
import app.oblato.com.oblato.utils.AppUtils;
import app.oblato.com.oblato.utils.BeanUtils;
import app.oblato.com.oblato.utils.ImageUtilss.ImageLoader;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.utils.StringUtil;
import app.oblato.com.oblato.view.adapter.OrderWasterListAdapter;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 订单详情
 */

public class OrderDetailsActivity extends BaseFinishActivity {

    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ordered_map_view)
    MapView mapView;
    @BindView(R.id.ordered_name)
    TextView name;
    @BindView(R.id.ordered_sign)
    TextView sign;
    @BindView(R.id.order_system_money)
    TextView systemMoney;
    @BindView(R.id.order_fact_money)
    TextView factMoney;
    @BindView(R.id.order_pay_code)
    TextView payCode;
    @BindView(R.id.ordered_time)
    TextView time;
    @BindView(R.id.ordered_address)
    TextView address;
    @BindView(R.id.order_header)
    CircleImageView header;
    @BindView(R.id.discuss_score)
    LinearLayout discussScore;

    @BindView(R.id.all_order)
    TextView allOrder;
    @BindView(R.id.star1)
    ImageView star1;
    @BindView(R.id.star2)
    ImageView star2;
    @BindView(R.id.star3)
    ImageView star3;
    @BindView(R.id.star4)
    ImageView star4;
    @BindView(R.id.star5)
    ImageView star5;
    @BindView(R.id.send_order)
    FrameLayout sendOrder;
    @BindView(R.id.order_reycle_view)
    RecyclerView orderReycleView;
    /**
     * Sends the order request; getDataSuccess picks out its reply by the request code passed along
     * with it.
     */
    private OrderDetailsPresenter presenter;
    private OrderDetailsBean orderDetailsBean;
    private OrderDetailsBean.InfoBean infoBean;
    private long orderId;
    private AMap map;
    private UiSettings uiSettings;
    private DriveRouteResult mDriveRouteResult;
    /**
     * Pedlar and supplier coordinates from the last parsed order; showRouteWay reads both, so it
     * can only run after getOrderDetailDatas has set them.
     */
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    private ImageView image;
    /**
     * Star icons in the order star1 to star5, so index i is star i+1 and a score of n reveals the
     * first n stars.
     */
    private List<ImageView> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        titleName.setText("订单详情");
        presenter = new OrderDetailsPresenter(this);
        // The request is sent before the map is obtained below, and getOrderDetailDatas draws on
        // map, so map must exist by the time the reply is handled.
        requestOrderDetailsDatas();
        // MapView needs onCreate with the saved state before getMap is called and before the other
        // lifecycle calls.
        mapView.onCreate(savedInstanceState);
        if (map == null) {
            map = mapView.getMap();
        }
        // Starting zoom of 10; the marker camera or the route's zoomToSpan replaces it once an
        // order is shown.
        map.moveCamera(CameraUpdateFactory.zoomTo(10));
        uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The star fields are null until ButterKnife.bind runs, so list is filled only after
        // binding.
        initStar();
    }

    /**
     * The map view follows the screen's life, and frees its resources with it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    private void initStar() {
        // The order matters because the score loop in getOrderDetailDatas reveals stars by index.
        list.add(star1);
        list.add(star2);
        list.add(star3);
        list.add(star4);
        list.add(star5);
    }

    /**
     * 初始化垃圾详情列表
     */
    private void initOrderRecycle(List<OrderDetailsBean.InfoBean.SubOrdersBean> list) {
        // Each shown order gets a new vertical layout manager and adapter, which replace any
        // earlier ones on the RecyclerView.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        orderReycleView.setLayoutManager(manager);
        OrderWasterListAdapter adapter = new OrderWasterListAdapter(this, list);
        orderReycleView.setAdapter(adapter);
    }

    private void requestOrderDetailsDatas() {
        // Uses id 1 when the intent carries no "orderId" extra.
        orderId = getIntent().getLongExtra("orderId", 1);
        MyLog.debug("对应的UserId:" + orderId);
        JSONObject json = new JSONObject();
        // For orderId 42 the body is {"id":42}; StringUtil AES-encrypts the serialised JSON for
        // the URL before the presenter sends it.
        json.put("id", orderId);
        String s = StringUtil.toUrlAESEncrypt(json.toString());
        // getDataSuccess compares the reply's id with GET_AN_ORDER_CODE to route it to
        // getOrderDetailDatas.
        presenter.getOrderDetailDatas(Config.GET_AN_ORDER_CALL, s, Config.GET_AN_ORDER_CODE);
        // A wait dialog covers the screen while the request is pending.
        WaitDialog.showWaitDialog(this);
    }

    /**
     * 初始化路线项目
     */
    private void showRouteWay() {
        // Each call creates a new RouteSearch and listener; the result arrives later in
        // onDriveRouteSearched because the search below is asynchronous.
        RouteSearch routeSearch = new RouteSearch(this);
        //设置监听
        routeSearch.setRouteSearchListener(new MyRouteSearchListener() {

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
                super.onDriveRouteSearched(driveRouteResult, i);
                // The map is cleared before the result is checked, so a rejected search or an
                // empty path list leaves the map blank.
                map.clear();// 清理地图上的所有覆盖物
                // A route is drawn only for code 1000 with a non-null, non-empty path list; any
                // other outcome draws nothing.
                if (i == 1000) {
                    if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                        if (driveRouteResult.getPaths().size() > 0) {

                            mDriveRouteResult = driveRouteResult;
                            // Only the first returned path is drawn.
                            final DrivePath drivePath = mDriveRouteResult.getPaths()
                                    .get(0);
                            DrivingRouteOverLay drivingRouteOverlay = new DrivingRouteOverLay(
                                    OrderDetailsActivity.this,
                                    map, drivePath,
                                    mDriveRouteResult.getStartPos(),
                                    mDriveRouteResult.getTargetPos(), null);
                            drivingRouteOverlay.removeFromMap();
                            drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                            drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
                            drivingRouteOverlay.addToMap();
                            drivingRouteOverlay.setRouteWidth(10);
                            // Moves the camera to fit the whole route, which overrides the zoom
                            // set in onCreate.
                            drivingRouteOverlay.zoomToSpan();
                        }
                    }
                }
            }
        });
        // The pedlar's point is the route's start and the supplier's point its end.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
    }

    @Override
    public void getDataSuccess(String data, int id) {
        super.getDataSuccess(data, id);
        // Replies with any other code go only to the base class.
        if (id == Config.GET_AN_ORDER_CODE) {
            getOrderDetailDatas(data);
        }

    }

    @Override
    public void getDataFailure(String error) {
        super.getDataFailure(error);
    }

    /**
     * 处理数据
     */

    private void getOrderDetailDatas(String data) {
        MyLog.debug("订单详情" + data);
        // When parsing gives null, nothing is shown and the views stay as the layout defines them.
        orderDetailsBean = BeanUtils.jsonToMyBeanClass(data, OrderDetailsBean.class);

        if (orderDetailsBean != null) {
            infoBean = orderDetailsBean.getInfo();
            startPoint = new LatLonPoint(infoBean.getPedlar_lat(), infoBean.getPedlar_lng());
            endPoint = new LatLonPoint(infoBean.getSupplier_lat(), infoBean.getSupplier_lng());
            MyLog.debug("起点坐标：" + infoBean.getPedlar_lat() + ":" + infoBean.getPedlar_lng());
            MyLog.debug("终点坐标：" + infoBean.getSupplier_lat() + ":" + infoBean.getSupplier_lng());
            // A pedlar latitude or longitude of exactly 0 means no pedlar position is used, so
            // only the supplier marker appears and no route is searched.
            if (infoBean.getPedlar_lat() == 0 || infoBean.getPedlar_lng() == 0) {
                LatLng latLng = new LatLng(infoBean.getSupplier_lat(), infoBean.getSupplier_lng());
                MarkerOptions options = new MarkerOptions();
                options.position(latLng);
                Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.supplier);
                options.icon(BitmapDescriptorFactory.fromBitmap(bm));
                map.addMarker(options);
                // Centres the camera on the supplier at zoom 13, with tilt 0 and bearing 30.
                CameraUpdate update = CameraUpdateFactory.newCameraPosition(
                        new CameraPosition(latLng, 13f, 0f, 30f));
                map.moveCamera(update);

            } else
                showRouteWay();
            //初始化资源列表
            initOrderRecycle(infoBean.getSubOrders());
            // The supplier's mobile number is shown instead of the name when the name is null or
            // empty.
            if (TextUtils.isEmpty(infoBean.getSupplier().getName())) {
                name.setText(infoBean.getSupplier().getMobile());
            } else name.setText(infoBean.getSupplier().getName());
            // Both amounts get a "元" suffix; for example, an amount that prints as 30 shows as
            // 30元.
            systemMoney.setText(String.valueOf(infoBean.getAmount()) + "元");
            factMoney.setText(String.valueOf(infoBean.getDiscounted_amount() + "元"));

            // The avatar is loaded only when a head value exists; otherwise header keeps its
            // layout image.
            if (infoBean.getSupplier().getHead() != null) {
                ImageLoader.displayImage(this, infoBean.getSupplier().getHead(), header);
            }
            // Any exception thrown while reading the signature is printed and leaves sign
            // unchanged, so the rest of the screen still fills.
            try {
                if (infoBean.getSupplier().getSignature() != null) {
                    sign.setText(infoBean.getSupplier().getSignature());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // finish_time is passed to Date as milliseconds, and a value of 0 is replaced with the
            // current time.
            long time_top = infoBean.getFinish_time();
            if (time_top == 0) {
                time_top = AppUtils.getCurrentTime();
            }
            String s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time_top));
            // Cutting the last three characters removes ":ss", so the shown time has the form
            // yyyy-MM-dd HH:mm.
            String sub = s.substring(0, s.length() - 3);
            time.setText(sub);
            String addr_detail = infoBean.getAddr_detail();
            // When the address has exactly two comma-separated parts they are joined with a space,
            // so "A,B" becomes "A B"; with one part, or three or more, the raw string is shown
            // with its commas.
            String[] s1 = addr_detail.split(",");
            if (s1.length == 2) {
                address.setText(s1[0] + " " + s1[1]);
            } else address.setText(infoBean.getAddr_detail());

            //设置积分
            MyLog.debug("积分" + infoBean.getEvaluation_score());
            // Reveals the first score icons in list; a score of 3 makes star1 to star3 visible,
            // and a score of 0 or less reveals none.
            int score = infoBean.getEvaluation_score();
            for (int i = 0; i < score; i++) {
                list.get(i).setVisibility(View.VISIBLE);
            }
        }
    }
}
