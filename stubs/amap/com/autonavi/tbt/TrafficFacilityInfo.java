// Stand-in for com.autonavi.tbt.TrafficFacilityInfo of the AMap navigation SDK. The app only names it
// as a listener parameter type, so it has no members.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
