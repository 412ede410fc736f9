// Stand-in for com.amap.api.navi.enums.NaviType of the AMap navigation SDK.
package com.amap.api.navi.enums;

public class NaviType {
    public static final int GPS = 1;
}
