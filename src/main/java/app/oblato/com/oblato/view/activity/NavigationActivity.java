/*
 * Opens a driving-navigation screen that routes from the location held by LocationUtils to the
 * lat/lng passed in the launching intent, and speaks the navigator's voice prompts with
 * TextToSpeech. onCreate builds one-point start and end lists and registers this activity as
 * listener on the shared AMapNavi instance. The navigator's init success leads to
 * onInitNaviSuccess, which calculates a drive route, and route success leads to
 * onCalculateRouteSuccess, which starts GPS navigation. The screen closes on the back key, on
 * cancel from the navigation view, or on a UserConfig.FINISH_ACTIVITY broadcast.
 */
package app.oblato.com.oblato.view.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.widget.Toast;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.http.UserConfig;
import app.oblato.com.oblato.utils.LocationUtils;
import app.oblato.com.oblato.utils.MyLog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 路径规划
 */
public class NavigationActivity extends Activity implements
        AMapNaviListener, AMapNaviViewListener {
    /**
     * Bound by ButterKnife.bind in onCreate, which must run before the mapNaviView calls that
     * follow it.
     */
    @BindView(R.id.map_navi_view)
    AMapNaviView mapNaviView;
    /**
     * Built in onCreate from LocationUtils, then wrapped in sList as the route's only start point.
     */
    protected NaviLatLng mStartLatlng;
    /**
     * Built in onCreate from the intent's lat/lng extras, then wrapped in eList as the route's
     * only end point.
     */
    protected NaviLatLng mEndLatlng;
    /**
     * One-element lists, because calculateDriveRoute takes start and end points as lists.
     */
    protected final List<NaviLatLng> sList = new ArrayList<>();
    protected final List<NaviLatLng> eList = new ArrayList<>();
    /**
     * Not assigned in this class, so calculateDriveRoute receives null for the waypoints.
     */
    protected List<NaviLatLng> mWayPointList;
    private AMapNavi mAMapNavi;
    /**
     * Created in onCreate, created again by onGetNavigationText if it is null, and shut down and
     * set to null in onDestroy.
     */
    private TextToSpeech textToSpeech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        MyLog.debug("开启导航页面");
        ButterKnife.bind(this);

        MyLog.debug("初始化");
        // A missing extra defaults to 0, so a launch without coordinates routes to (0, 0).
        double lat = getIntent().getDoubleExtra("lat", 0);
        double lng = getIntent().getDoubleExtra("lng", 0);
        MyLog.debug("经纬坐标：lat:" + lat + ",lng:" + lng);
        try {
            if (textToSpeech == null) {
                textToSpeech = new TextToSpeech(NavigationActivity.this, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            // Only a missing or unsupported language is reported, as a toast; the
                            // engine stays in use either way.
                            int result = textToSpeech.setLanguage(Locale.US);

                            if (result == TextToSpeech.LANG_MISSING_DATA
                                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                Toast.makeText(NavigationActivity.this, "数据丢失或不支持", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }

            mEndLatlng = new NaviLatLng(lat, lng);
            // The start is read from the LocationUtils singleton at creation time and is not
            // refreshed later.
            mStartLatlng = new NaviLatLng(LocationUtils.getInstance().getLatitude(),
                    LocationUtils.getInstance().getLongitude());
            MyLog.debug("经纬坐标：lat:" + LocationUtils.getInstance().getLatitude() + ",lng:" + LocationUtils.getInstance().getLongitude());
            // The navigation view must get onCreate with the saved state before the onResume,
            // onPause and onDestroy calls forwarded below.
            mapNaviView.onCreate(savedInstanceState);
            mapNaviView.setAMapNaviViewListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 初始化AMapNavi
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        // Registering this listener is what leads to onInitNaviSuccess and the later route and
        // voice callbacks.
        mAMapNavi.addAMapNaviListener(this);

        //算路起点为导航起点Poi信息
        sList.add(mStartLatlng);

        //算路终点为导航终点Poi信息
        eList.add(mEndLatlng);
        // Despite its labels, this logs the destination's lat and lng, not the start point.
        MyLog.debug("经纬坐标：mStartLatlng:" + lat + ",mEndLatlng:" + lng);
        // A tilt of 0 keeps the navigation map untilted.
        AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
        //设置导航视角倾斜角度
        viewOptions.setTilt(0);
        mapNaviView.setViewOptions(viewOptions);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapNaviView.onResume();
        // Listens for UserConfig.FINISH_ACTIVITY so another screen can close this one; the
        // receiver is unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UserConfig.FINISH_ACTIVITY);
        registerReceiver(finish, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapNaviView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapNaviView.onDestroy();
        // Releases the shared navigator together with the view, so no more listener callbacks
        // arrive for this screen.
        mAMapNavi.destroy();
        // Setting the field to null after shutdown means a later prompt would build a fresh engine
        // rather than use the closed one.
        textToSpeech.shutdown();
        textToSpeech = null;
        unregisterReceiver(finish);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes at once and returns true so the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onInitNaviSuccess() {
        // Stays 0 if strategyConvert throws, and the route is then calculated with strategy 0.
        int strategy = 0;
        // strategyConvert turns five boolean route preferences, here only the first set, into the
        // strategy code calculateDriveRoute expects.
        try {
            //驾车路径规划策略
            strategy = mAMapNavi.strategyConvert(true, false, false,
                    false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The result comes back in onCalculateRouteSuccess or onCalculateRouteFailure.
        mAMapNavi.calculateDriveRoute(sList, eList, mWayPointList, strategy);
    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onStartNavi(int type) {
        MyLog.debug("开始导航：onStartNavi");
    }

    @Override
    public void onGetNavigationText(String s) {
    }

    @Override
    public void onGetNavigationText(int i, final String s) {
        MyLog.debug("语音：" + s);
        // A prompt while the engine still speaks replaces the speech (QUEUE_FLUSH) on the same
        // engine; a new engine is made only when there is none, and speaks once it is ready.
        if (textToSpeech != null) {
            // A rate of 1.5 speaks at one and a half times the normal speed; a pitch of 1.0 is the
            // normal pitch.
            textToSpeech.setSpeechRate(1.5f);
            textToSpeech.setPitch(1.0f);
            textToSpeech.speak(s, TextToSpeech.QUEUE_FLUSH, null);
        } else {
            // The prompt is spoken from onInit only if the engine reports SUCCESS; otherwise this
            // prompt is dropped.
            textToSpeech = new TextToSpeech(NavigationActivity.this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        int result = textToSpeech.setLanguage(Locale.US);

                        if (result == TextToSpeech.LANG_MISSING_DATA
                                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            Toast.makeText(NavigationActivity.this, "数据丢失或不支持", Toast.LENGTH_SHORT).show();
                        }
                        textToSpeech.setSpeechRate(1.5f);
                        textToSpeech.setPitch(1.0f);
                        textToSpeech.speak(s, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            });
        }
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo naviinfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapCameraInfos) {
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {
    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        // NaviType.GPS runs navigation on real position fixes rather than emulation.
        mAMapNavi.startNavi(NaviType.GPS);
    }

    @Override
    public void onCalculateRouteFailure(int i) {
    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int i) {
    }

    @Override
    public void onNaviSetting() {
    }

    @Override
    public void onNaviCancel() {
        // Closing on cancel from the view ends navigation; onDestroy then releases the view and
        // the navigator.
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviMapMode(int isLock) {
    }

    @Override
    public void onNaviTurnClick() {
    }

    @Override
    public void onNextRoadClick() {
    }

    @Override
    public void onScanViewButtonClick() {
    }

    @Override
    public void onLockMap(boolean isLock) {

    }

    @Override
    public void onNaviViewLoaded() {
    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {

    }

    /**
     * Closes the screen when the FINISH_ACTIVITY broadcast registered in onResume arrives.
     */
    private BroadcastReceiver finish = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
}
