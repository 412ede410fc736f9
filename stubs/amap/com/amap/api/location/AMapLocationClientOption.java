// Stand-in for com.amap.api.location.AMapLocationClientOption of the AMap location SDK. The app sets
// only the mode, which changes nothing here: the fix always comes from Android's LocationManager.
package com.amap.api.location;

public class AMapLocationClientOption {
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }

    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }
}
