/*
 * Two pass-through requests for adding a user, a phone number existence check and area data. Each
 * forwards index and cmd unchanged to the HTTP interface.
 */
package app.oblato.com.oblato.model.activityModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import rx.Observable;

public class NewAddUserModel extends BaseModel {

    //判断手机号存在不存在
    public Observable<String> registerAInfor(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().registerAInfor(index,cmd);
    }

    public Observable<String> getAreaDatas(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().getAreaDatas(index,cmd);
    }
}
