/*
 * Fetches orders that have no handler by forwarding index and cmd unchanged to noHandOrder and
 * returning the string Observable.
 */
package app.oblato.com.oblato.model.activityModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import rx.Observable;

public class WaitHandOrderModel extends BaseModel {

    //没有接单员的订单
    public Observable<String> noHandOrder(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().noHandOrder(index,cmd);
    }
}
