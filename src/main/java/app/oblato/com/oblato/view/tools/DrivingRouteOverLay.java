/*
 * Offers the calls of a driving-route map layer: it is built from a path with start, end and
 * through points, then added, removed, zoomed and styled. It keeps no state, and every body is
 * empty, so none of these calls has any visible effect.
 */
package app.oblato.com.oblato.view.tools;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.List;

/**
 * 驾车路线图层。地图是替身实现，这里不绘制任何内容。
 */
public class DrivingRouteOverLay {

    public DrivingRouteOverLay(Context context, AMap amap, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPointList) {
    }

    /**
     * 添加路线到地图
     */
    public void addToMap() {
    }

    /**
     * 从地图移除路线
     */
    public void removeFromMap() {
    }

    /**
     * 移动镜头到路线范围
     */
    public void zoomToSpan() {
    }

    public void setNodeIconVisibility(boolean visible) {
    }

    public void setThroughPointIconVisibility(boolean visible) {
    }

    public void setIsColorfulline(boolean iscolorfulline) {
    }

    public void setRouteWidth(float width) {
    }
}
