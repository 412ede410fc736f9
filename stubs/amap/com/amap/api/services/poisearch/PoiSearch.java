// Stand-in for com.amap.api.services.poisearch.PoiSearch of the AMap search SDK. There is no search
// server: searchPOIAsyn answers on the main looper with one page of places around the bound's centre
// (without a bound, around the last known location of Android's LocationManager), spread inside the
// bound's radius and named after the query keyword, their district being the query city.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Locale;

public class PoiSearch {
    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(query, search());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, 1000);
                }
            }
        });
    }

    private ArrayList<PoiItem> search() {
        LatLonPoint centre = bound != null ? bound.centre : lastKnown();
        int radius = bound != null ? bound.radius : 1000;
        String name = TextUtils.isEmpty(query.keyword) ? "地点" : query.keyword;
        String city = query.city == null ? "" : query.city;
        ArrayList<PoiItem> items = new ArrayList<>();
        for (int i = 0; i < query.pageSize; i++) {
            int n = query.pageNum * query.pageSize + i + 1;
            // Spiral out from the centre: distance grows with n, bearing turns by the golden angle.
            double distance = radius * (i + 1.0) / (query.pageSize + 1);
            double bearing = Math.toRadians(n * 137.5);
            double lat = centre.getLatitude() + distance * Math.cos(bearing) / 111320;
            double lng = centre.getLongitude()
                    + distance * Math.sin(bearing) / (111320 * Math.cos(Math.toRadians(centre.getLatitude())));
            PoiItem item = new PoiItem(String.valueOf(n), new LatLonPoint(lat, lng), name + n,
                    String.format(Locale.US, "%.6f,%.6f", lat, lng));
            item.setAdName(city);
            items.add(item);
        }
        return items;
    }

    private LatLonPoint lastKnown() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            // No permission: same as no fix.
        }
        return location == null ? new LatLonPoint(0, 0) : new LatLonPoint(location.getLatitude(), location.getLongitude());
    }

    public static class Query {
        final String keyword;
        final String city;
        // The SDK's default page size is 20.
        int pageSize = 20;
        int pageNum;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
        }
    }

    public static class SearchBound {
        final LatLonPoint centre;
        final int radius;

        public SearchBound(LatLonPoint centre, int radius) {
            this.centre = centre;
            this.radius = radius;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
