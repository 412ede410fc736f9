/*
 * Lets the user pick an address on an AMap map and hands it back to the calling screen through
 * setResult. When the map's location source gets its first successful fix, the city and
 * coordinates are stored and a nearby POI search starts. After that, every finished camera move
 * searches again around the new map center. Each result that matches the latest query replaces
 * both the markers and the list. Tapping a POI marker returns result code 3 with a PoiItem and
 * address text, while tapping a list row returns result code 4 with address, lat and lon. The
 * activity also finishes on the back button or on an "addressInfor" broadcast.
 */
package app.oblato.com.oblato.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.oblato.com.oblato.MyApplacation;
import app.oblato.com.oblato.R;
import app.oblato.com.oblato.utils.MyToast;
import app.oblato.com.oblato.view.adapter.AddressSelectAdapter;
import app.oblato.com.oblato.view.base.BaseFinishActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectActivity extends BaseFinishActivity implements PoiSearch.OnPoiSearchListener, AMap.InfoWindowAdapter{
    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.add_address)
    RelativeLayout address;
    @BindView(R.id.add_map_view)
    MapView mapView;
    @BindView(R.id.add_recycle_view)
    RecyclerView addRecycleView;
    @BindView(R.id.center_point)
    ImageView centerPoint;

    private AMap mAMap;
    private PoiSearch poiSearch;
    /**
     * Latest query sent. Each new search replaces it, and onPoiSearched compares incoming results
     * against it to drop those from older searches.
     */
    private PoiSearch.Query mQuery;
    /**
     * Stays null until a search returns, so the adapter is built before any data exists and gets
     * filled later through setData.
     */
    private List<PoiItem> mPoiItems;
    /**
     * Coordinates of the last successful fix. The marker-click and info-window code use exact
     * equality with these to pick out the marker at the located point.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * City of the last fix, passed to AddressSearchActivity. It is null if the user opens search
     * before any fix arrives.
     */
    private String mCity;

    private AddressSelectAdapter selectAdapter;

    /**
     * Makes onCameraChangeFinish skip only its first call, so that camera move starts no search.
     * Every later finished move does search.
     */
    private boolean isLocation = true;
    private ArrayList<Marker> mMarkers;
    private ArrayList<MarkerOptions> mMarkerOptions = new ArrayList<>();
    private MyLocationStyle myLocationStyle;
    private String snippet;
    private String agentName;
    private LatLng latLng;
    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient mlocationClient;
    private LocationSource.OnLocationChangedListener mMListener;
    /**
     * District name of the first POI in the latest non-empty result. It is copied into the PoiItem
     * returned when a marker is tapped.
     */
    private String mGetAdName;

    /**
     * Any broadcast with the "addressInfor" action closes this screen.
     */
    private BroadcastReceiver finish = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_select);
        ButterKnife.bind(this);
        mapView.onCreate(savedInstanceState);
        initView();
        initMapView();
        initRecycleView();
        mAMap.setInfoWindowAdapter(this);

        AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
            /**
             * 点击覆盖物（marker）时的回调
             */
            @Override
            public boolean onMarkerClick(final Marker marker) {
                // For the marker at exactly the located coordinates, returning false leaves the
                // tap to the map's default handling, and nothing is returned to the caller.
                if ((marker.getPosition().latitude == mLatitude) && (marker.getPosition().longitude == mLongitude)) {
                    return false;
                } else {
                    marker.showInfoWindow();
                    // The 500 ms delay keeps the info window on screen briefly before the result
                    // is set and the activity finishes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Rebuilds a PoiItem with an empty id from the marker. The title holds
                            // the POI's toString() and the snippet holds its snippet, as set in
                            // setBitmapDescriptor.
                            PoiItem poiItem = new PoiItem("",
                                    new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude),
                                    marker.getTitle(), marker.getSnippet());
                            poiItem.setAdName(mGetAdName);
                            Intent intent = new Intent();
                            // Joins the parts with no separator. With district "A", snippet "B"
                            // and title "C", the address becomes "ABC".
                            String address = poiItem.getAdName() + poiItem.getSnippet() + poiItem.toString();
                            intent.putExtra("poiItem", poiItem);
                            intent.putExtra("address", address);
                            // Code 3 marks a pick made on the map. List picks use code 4, so the
                            // caller can tell which extras to read.
                            setResult(3,intent);
                            finish();
                        }
                    }, 500);
                    return true;
                }
            }
        };
        mAMap.setOnMarkerClickListener(markerClickListener);

        //动态注册接受广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("addressInfor");
        // Registered here and unregistered in onDestroy. The two must stay paired, or
        // unregisterReceiver throws IllegalArgumentException.
        registerReceiver(finish,filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also deactivates the location source, which destroys the location client.
        mapView.onDestroy();
        unregisterReceiver(finish);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    private void initView() {
        titleName.setText("地址编辑");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Opens the search screen and leaves this one open underneath it.
        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressSelectActivity.this,AddressSearchActivity.class);
                intent.putExtra("city", mCity);
                startActivity(intent);
            }
        });
    }

    private void initMapView(){
        centerPoint.setVisibility(View.VISIBLE);
        mAMap = mapView.getMap();
        mAMap.setMyLocationEnabled(true);// 可触发定位并显示定位层
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener onLocationChangedListener) {
                // Kept so location callbacks can move the map's location dot. deactivate sets it
                // to null, and then callbacks are ignored.
                mMListener = onLocationChangedListener;
                // Builds the client only if none exists. deactivate destroys it and resets it to
                // null, so a later activate creates a fresh one.
                if (mlocationClient == null) {
                    mlocationClient = new AMapLocationClient(MyApplacation.getInstance());
                    mLocationOption = new AMapLocationClientOption();
                    mlocationClient.setLocationListener(new AMapLocationListener() {
                        @Override
                        public void onLocationChanged(AMapLocation aMapLocation) {
                            if (mMListener != null && aMapLocation != null) {
                                // Error code 0 counts as a valid fix. Any other code is only
                                // logged, and the client keeps running.
                                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                                    mMListener.onLocationChanged(aMapLocation);// 系统小蓝点
                                    mCity = aMapLocation.getCity();
                                    mLatitude = aMapLocation.getLatitude();
                                    mLongitude = aMapLocation.getLongitude();
                                    doSearchQuery(mLatitude, mLongitude);
                                    // Stops after the first good fix, so each activation triggers
                                    // one location-based search. Later searches come from camera
                                    // moves.
                                    mlocationClient.stopLocation();
                                } else {
                                    Log.e("AmapErr", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
                                }
                            }
                        }
                    });
                    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    mlocationClient.setLocationOption(mLocationOption);
                    mlocationClient.startLocation();
                }
            }

            @Override
            public void deactivate() {
                mMListener = null;
                if (mlocationClient != null) {
                    mlocationClient.stopLocation();
                    mlocationClient.onDestroy();
                }
                mlocationClient = null;
            }
        });
        mAMap.setMyLocationEnabled(true);
        mAMap.setMyLocationType(2);// 设置定位类型
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(getResources().getColor(R.color.trans));
        BitmapDescriptor locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_location_spot) ;// 自定义系统定位的Icon
        myLocationStyle.myLocationIcon(locationIcon);
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.trans)); //设置圆形的填充颜色
        myLocationStyle.myLocationType(1);
        mAMap.setMyLocationStyle(myLocationStyle);// 设置定位的样式
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(18));// 设置定位放大值
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);
        mAMap.getUiSettings().setCompassEnabled(false);
        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                LatLng centerLatLng = cameraPosition.target;
                // Searches around the map center that the camera settled on, not around the device
                // location.
                if (!isLocation){
                    doSearchQuery(centerLatLng.latitude,centerLatLng.longitude);
                }else {
                    isLocation = false;
                }
            }
        });
    }

    //初始化recycleView
    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        addRecycleView.setLayoutManager(linearLayoutManager);
        selectAdapter = new AddressSelectAdapter(this,mPoiItems);
        selectAdapter.setOnItemClickListener(new AddressSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                String address = selectAdapter.getAddress();
                double latitude = selectAdapter.getLatitude();
                double longitude = selectAdapter.getLongitude();
                intent.putExtra("address",address);
                intent.putExtra("lat",latitude);
                intent.putExtra("lon",longitude);
                setResult(4,intent);
                finish();
            }
        });
    }

    //搜索
    private void doSearchQuery(double mLatitude, double mLongitude) {
        // Empty keyword, type and city, so only the bound filters results. It asks for the first
        // page of 10 POIs within a radius of 1000 around the point.
        mQuery = new PoiSearch.Query("", "", "");
        mQuery.setPageSize(10);
        mQuery.setPageNum(0);
        mQuery.setCityLimit(true);
        // A new PoiSearch is built per call. Results arrive asynchronously in onPoiSearched.
        poiSearch = new PoiSearch(this, mQuery);
        PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(
                new LatLonPoint(mLatitude, mLongitude), 1000);
        poiSearch.setBound(searchBound);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Only code 1000 goes down the success path. Any other code hides the list and shows the
        // raw number in a toast.
        if (i == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {
                // Results from a query that a newer call has replaced are dropped without changing
                // the screen.
                if (poiResult.getQuery().equals(mQuery)) {
                    mPoiItems = poiResult.getPois();

                    if(mPoiItems != null && mPoiItems.size() != 0){
                        mGetAdName = mPoiItems.get(0).getAdName();
                        addRecycleView.setVisibility(View.VISIBLE);
                        // Replaces the map markers before the list shows the same POIs, so both
                        // show the same POIs in the same order.
                        setBitmapDescriptor(mPoiItems);
                        selectAdapter.setData(mPoiItems);
                        selectAdapter.notifyDataSetChanged();
                        // Attaches the adapter on every successful result. An empty result hides
                        // the list instead.
                        addRecycleView.setAdapter(selectAdapter);
                    }else {
                        addRecycleView.setVisibility(View.GONE);
                        MyToast.show("没有查询到结果");
                    }
                }
            } else{
                MyToast.show("没有查询到结果");
                addRecycleView.setVisibility(View.GONE);
            }
        } else {
            addRecycleView.setVisibility(View.GONE);
            MyToast.show(i+"");
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Must run before initInfoWindow, which reads the title and snippet that initData stores
        // in fields.
        initData(marker);
        View infoWindow = initInfoWindow();
        // No custom window is returned for the marker at the located point. Every other marker
        // gets the inflated view.
        if ((marker.getPosition().latitude == mLatitude) && (marker.getPosition().longitude == mLongitude)) {
            return null;
        } else {
            return infoWindow;
        }
    }

    private void initData(Marker marker) {
        latLng = marker.getPosition();
        snippet = marker.getSnippet();
        agentName = marker.getTitle();
    }

    private View initInfoWindow() {
        // Inflated with the application context and no parent. It shows the marker's title above
        // its snippet.
        View infoWindow = LayoutInflater.from(MyApplacation.getInstance()).inflate(R.layout.view_infowindow, null);
        TextView address = (TextView) infoWindow.findViewById(R.id.tv_infowindow_address);
        TextView mapInfo = (TextView) infoWindow.findViewById(R.id.tv_infowindow_address_info);
        address.setText(agentName);
        mapInfo.setText(snippet);
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * 设置marker图标
     */
    private void setBitmapDescriptor(List<PoiItem> mPoiItems1) {
        // Clears the previous result's markers before adding new ones. Passing true keeps the
        // location layer on the map.
        mAMap.clear(true);
        mMarkerOptions.clear();
        // One marker per POI, in list order. The title is the POI's toString() and the snippet is
        // its snippet, which the marker-click handler reads back.
        for (int i = 0; i < mPoiItems1.size(); i++) {
            MarkerOptions markerOption = new MarkerOptions()
                    .position(new LatLng(mPoiItems1.get(i).getLatLonPoint().getLatitude(), mPoiItems1.get(i).getLatLonPoint().getLongitude()))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.icon_map_serach)))
                    .zIndex(15f).snippet(mPoiItems1.get(i).getSnippet()).title(mPoiItems1.get(i).toString())
                    .draggable(false);
            mMarkerOptions.add(markerOption);
        }
        // Passing false adds the markers without moving the camera to fit them.
        mMarkers = mAMap.addMarkers(mMarkerOptions, false);
    }
}
