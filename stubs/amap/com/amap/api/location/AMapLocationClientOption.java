// Stand-in for com.amap.api.location.AMapLocationClientOption of the AMap location SDK. The app sets
// only the mode, which changes nothing here: the fix always comes from Android's LocationManager.
package com.amap.api.location;

public class AMapLocationClientOption {
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
