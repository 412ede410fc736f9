/*
 * Starts and cancels order grabbing by forwarding index and cmd unchanged to startGetOrder and
 * cancleGetOrder, returning each call's string Observable.
 */
package app.oblato.com.oblato.model.activityModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import rx.Observable;

public class ToGetOrderModel extends BaseModel {

    //开始抢单
    public Observable<String> startGetOrder(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().startGetOrder(index,cmd);
    }

    //取消抢单
    public Observable<String> cnacleGetOrder(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().cancleGetOrder(index,cmd);
    }
}
