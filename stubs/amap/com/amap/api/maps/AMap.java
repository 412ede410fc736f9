// Stand-in for com.amap.api.maps.AMap of the AMap map SDK. It keeps the camera, the markers and the
// my-location fix, activates the LocationSource while my-location is enabled, and tells the camera
// listener about every camera move. Nothing is drawn and there is no touch input.
package com.amap.api.maps;

import android.location.Location;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;

/**
 * Holds the camera, the markers and the my-location fix in memory only; each fix from the
 * activated LocationSource updates the fix and may recentre the camera by the location type.
 */
public class AMap {
    private final UiSettings uiSettings = new UiSettings();
    // The SDK opens on Beijing at zoom 10.
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private final ArrayList<Marker> markers = new ArrayList<>();
    private LatLng myLocation;
    private boolean located;
    private int myLocationType = 4;
    private boolean myLocationEnabled;
    private LocationSource locationSource;
    private boolean activated;
    private OnCameraChangeListener onCameraChangeListener;

    private final LocationSource.OnLocationChangedListener locationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            myLocation = new LatLng(location.getLatitude(), location.getLongitude());
            // 1 (LOCATE) centres once; 2, 3 and 4 (FOLLOW, MAP_ROTATE, LOCATION_ROTATE) centre on every
            // fix; 0 and 5 to 7 (SHOW and the NO_CENTER types) never move the camera.
            if ((myLocationType == 1 && !located) || (myLocationType >= 2 && myLocationType <= 4)) {
                moveCamera(CameraUpdateFactory.newCameraPosition(
                        new CameraPosition(myLocation, camera.zoom, camera.tilt, camera.bearing)));
            }
            located = true;
        }
    };

    AMap() {
    }

    public void setLocationSource(LocationSource source) {
        if (source == locationSource) {
            return;
        }
        deactivate();
        locationSource = source;
        activate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            activate();
        } else {
            deactivate();
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationType = style.getMyLocationType();
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    /**
     * These display settings are ignored here, while the SDK changes the indoor, base-map and
     * traffic layers it draws.
     */
    public void showIndoorMap(boolean enabled) {
    }

    public void setMapType(int type) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(camera);
            onCameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    public void clear() {
        clear(false);
    }

    public void clear(boolean isKeepMyLocationOverlay) {
        markers.clear();
        if (!isKeepMyLocationOverlay) {
            myLocation = null;
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    // moveToCenter is not honoured; the app passes false.
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        for (MarkerOptions option : options) {
            added.add(addMarker(option));
        }
        return added;
    }

    /**
     * The adapter and the click listener are dropped here, so no info window or marker click
     * callback ever comes, unlike the SDK on a marker tap.
     */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    void destroy() {
        deactivate();
    }

    private void activate() {
        if (myLocationEnabled && locationSource != null && !activated) {
            activated = true;
            locationSource.activate(locationListener);
        }
    }

    private void deactivate() {
        if (activated) {
            activated = false;
            locationSource.deactivate();
        }
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }
}
