/*
 * Handles calls for a single order: marking it as arrived, cancelling it, and loading its details,
 * each passing index and cmd straight through to the HTTP interface. alreadyArrved calls the
 * interface method alreadyArrived, and cancelOrder calls cancleOrder.
 */
package app.oblato.com.oblato.model.activityModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import rx.Observable;

public class GetOrderDetailsModel extends BaseModel {

    public Observable<String> alreadyArrved(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().alreadyArrived(index,cmd);

    }

    public Observable<String> cancelOrder(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().cancleOrder(index,cmd);

    }

    //获取订单的数据信息
    public Observable<String> getOneOrderDatas(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().getOneOrderDetails(index,cmd);
    }
}
