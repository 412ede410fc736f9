// Stand-in for com.amap.api.services.route.DrivePath of the AMap search SDK: one driving path.
package com.amap.api.services.route;

public class DrivePath {
    private final float distance;
    private final long duration;

    DrivePath(float distance, long duration) {
        this.distance = distance;
        this.duration = duration;
    }

    // Metres.
    public float getDistance() {
        return distance;
    }

    // Seconds.
    public long getDuration() {
        return duration;
    }
}
