/*
 * Offers two calls, one fetching car kinds and one registering recycler info. Each forwards index
 * and cmd unchanged to the HTTP interface and returns its string Observable.
 */
package app.oblato.com.oblato.model.activityModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import rx.Observable;

public class ApplyRecyclerModel extends BaseModel {

    //获取车辆类型
    public Observable<String> getCarKind(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().getCarKind(index,cmd);
    }

    //注册回收员信息
    public Observable<String> registerRecyclerInfo(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().registerRecyclerInfo(index,cmd);
    }
}
