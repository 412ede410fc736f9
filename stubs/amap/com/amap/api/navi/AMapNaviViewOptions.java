// Stand-in for com.amap.api.navi.AMapNaviViewOptions of the AMap navigation SDK. The stand-in navi view
// draws nothing, so the tilt is only kept.
package com.amap.api.navi;

public class AMapNaviViewOptions {
    private int tilt;

    public void setTilt(int tilt) {
        this.tilt = tilt;
    }
}
