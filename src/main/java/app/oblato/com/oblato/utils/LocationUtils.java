/*
 * Holds one AMap location client per application instance and caches the latitude and longitude
 * from its latest successful fix. Callers get the singleton, call startLocation, and later read
 * the cached coordinates. Only fixes with error code 0 overwrite them, so a failed fix leaves the
 * previous values in place.
 */
package app.oblato.com.oblato.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import app.oblato.com.oblato.MyApplacation;

/**
 * 定位工具，保存最近一次定位结果，没有定位时经纬度为0
 */
public class LocationUtils {

    private static LocationUtils instance;
    /**
     * Remembered so getInstance can tell when the application object has been replaced.
     */
    private final MyApplacation app = MyApplacation.getInstance();
    private AMapLocationClient locationClient;
    private double latitude;
    private double longitude;

    private LocationUtils() {
        locationClient = new AMapLocationClient(app);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    latitude = aMapLocation.getLatitude();
                    longitude = aMapLocation.getLongitude();
                } else if (aMapLocation != null) {
                    MyLog.debug("定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
                }
            }
        });
    }

    /** A new application gets a new client. */
    public static synchronized LocationUtils getInstance() {
        // The comparison is by reference. Replacing the instance also drops the cached
        // coordinates, so the getters return 0 again until the new client reports a fix.
        if (instance == null || instance.app != MyApplacation.getInstance()) {
            instance = new LocationUtils();
        }
        return instance;
    }

    public void startLocation() {
        locationClient.startLocation();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
