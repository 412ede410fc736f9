/*
 * Wraps two order queries, selectOrder and getSelecterAllOrder. Each passes index and cmd
 * unchanged to its own HTTP interface call and returns the resulting string Observable.
 */
package app.oblato.com.oblato.model.activityModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import rx.Observable;

public class AllOrderModel extends BaseModel {

    public Observable<String> selecteOrder(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().selectOrder(index,cmd);
    }

    //查询用户所有订单
    public Observable<String> getAllOrder(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().getSelecterAllOrder(index,cmd);
    }
}
