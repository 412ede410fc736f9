// Stand-in for com.amap.api.navi.model.AimLessModeStat of the AMap navigation SDK. The app only names it as a
// listener parameter type, so it has no members.
package com.amap.api.navi.model;

public class AimLessModeStat {
}
