// Stand-in for com.amap.api.maps.model.MyLocationStyle of the AMap map SDK. Only the location type
// matters here (AMap moves the camera by it); the rest is drawing.
package com.amap.api.maps.model;

public class MyLocationStyle {
    // 4 (LOCATION_TYPE_LOCATION_ROTATE) is the SDK's default: the camera follows every fix.
    private int myLocationType = 4;

    public MyLocationStyle interval(long interval) {
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
