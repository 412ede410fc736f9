// Stand-in for com.amap.api.navi.AMapNaviViewOptions of the AMap navigation SDK. The stand-in navi view
// draws nothing, so the tilt is ignored.
package com.amap.api.navi;

public class AMapNaviViewOptions {
    public void setTilt(int tilt) {
    }
}
