// Stand-in for com.amap.api.maps.model.BitmapDescriptor of the AMap map SDK: an icon handle. Nothing is
// drawn here, so it carries nothing.
package com.amap.api.maps.model;

public class BitmapDescriptor {
}
