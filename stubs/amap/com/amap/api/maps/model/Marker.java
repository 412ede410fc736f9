// Stand-in for com.amap.api.maps.model.Marker of the AMap map SDK: a marker kept by AMap. Nothing is
// drawn, so showInfoWindow has no window to open.
package com.amap.api.maps.model;

public class Marker {
    private final LatLng position;
    private final String title;
    private final String snippet;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public void showInfoWindow() {
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
