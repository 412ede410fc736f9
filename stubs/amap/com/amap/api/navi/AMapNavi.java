// Stand-in for com.amap.api.navi.AMapNavi of the AMap navigation SDK. There is no navigation engine:
// the listeners get, on the main looper, the callbacks in the SDK's order: onInitNaviSuccess after
// getInstance, onCalculateRouteSuccess (or onCalculateRouteFailure without start or end) after
// calculateDriveRoute, and onStartNavi plus the opening voice text, with the straight-line distance
// from start to end (way points are not routed), after startNavi.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AMapNavi {
    private static AMapNavi instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private int routeId;
    private double routeLength;

    private AMapNavi() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    public static AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    // Strategy flags as bits: avoid congestion 1, avoid highway 2, avoid cost 4, prioritise highway 8,
    // multiple routes 16.
    public int strategyConvert(boolean congestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        return (congestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                       int strategy) {
        final boolean ok = from != null && !from.isEmpty() && to != null && !to.isEmpty();
        if (ok) {
            routeId++;
            routeLength = haversine(from.get(0), to.get(to.size() - 1));
        }
        final int id = routeId;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    if (ok) {
                        listener.onCalculateRouteSuccess(new int[]{id});
                    } else {
                        listener.onCalculateRouteFailure(-1);
                    }
                }
            }
        });
        return ok;
    }

    public boolean startNavi(final int naviType) {
        final String text = String.format(Locale.US, "开始导航，全程%.1f公里", routeLength / 1000);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onStartNavi(naviType);
                    listener.onGetNavigationText(1, text);
                }
            }
        });
        return routeId > 0;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        instance = null;
    }

    private static double haversine(NaviLatLng a, NaviLatLng b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
