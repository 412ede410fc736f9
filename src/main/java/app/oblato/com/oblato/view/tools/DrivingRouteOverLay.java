package app.oblato.com.oblato.view.tools;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.List;

/**
 * 驾车路线图层。地图是替身实现，这里不绘制任何内容，只保存路线及显示设置。
 */
public class DrivingRouteOverLay {

    private Context mContext;
    private AMap mAMap;
    private DrivePath drivePath;
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    private List<LatLonPoint> throughPointList;
    private boolean nodeIconVisible = true;
    private boolean throughPointIconVisible = true;
    private boolean isColorfulline = true;
    private float routeWidth = 25;
    private boolean added;

    public DrivingRouteOverLay(Context context, AMap amap, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPointList) {
        this.mContext = context;
        this.mAMap = amap;
        this.drivePath = path;
        this.startPoint = start;
        this.endPoint = end;
        this.throughPointList = throughPointList;
    }

    /**
     * 添加路线到地图
     */
    public void addToMap() {
        added = true;
    }

    /**
     * 从地图移除路线
     */
    public void removeFromMap() {
        added = false;
    }

    /**
     * 移动镜头到路线范围
     */
    public void zoomToSpan() {
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    public void setThroughPointIconVisibility(boolean visible) {
        throughPointIconVisible = visible;
    }

    public void setIsColorfulline(boolean iscolorfulline) {
        isColorfulline = iscolorfulline;
    }

    public void setRouteWidth(float width) {
        routeWidth = width;
    }
}
