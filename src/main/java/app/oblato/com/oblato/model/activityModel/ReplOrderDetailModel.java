/*
 * Loads order details through getOrderDetails and sends an order response through toRespond, each
 * forwarding index and cmd unchanged to the HTTP interface.
 */
package app.oblato.com.oblato.model.activityModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import rx.Observable;

public class ReplOrderDetailModel extends BaseModel {
    //获取订单详情
    public Observable<String> getOrderDatas(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().getOrderDetails(index,cmd);
    }



    //响应订单
    public Observable<String> toRespond(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().toRespond(index,cmd);
    }
}
