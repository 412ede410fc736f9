/*
 * Gives the route search callback an empty body, so a result and its error code are dropped unless
 * a subclass overrides it.
 */
package app.oblato.com.oblato.view.widget;

import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;

/**
 * 路线规划回调：空实现，使用处匿名重写onDriveRouteSearched
 */
public class MyRouteSearchListener implements RouteSearch.OnRouteSearchListener {

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
    }
}
