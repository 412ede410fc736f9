// Stand-in for com.amap.api.maps.LocationSource of the AMap map SDK: the app's source of location
// fixes for the map's my-location layer.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
