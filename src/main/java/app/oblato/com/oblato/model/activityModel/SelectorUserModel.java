/*
 * Looks up waste men by forwarding index and cmd unchanged to lookUpWasteMen and returning its
 * string Observable.
 */
package app.oblato.com.oblato.model.activityModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import rx.Observable;

public class SelectorUserModel extends BaseModel {

    //查找用户的信息
    public Observable<String> lookUpWasteMen(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().lookUpWasteMen(index,cmd);
    }
}
