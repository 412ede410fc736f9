/*
 * Drives recycler registration with two pass-through calls, one fetching a verification code and
 * one registering the user. Each forwards index and cmd unchanged to the HTTP interface.
 */
package app.oblato.com.oblato.model.activityModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import rx.Observable;

public class RegisterRecycleModel extends BaseModel {

    //获取验证码
    public Observable<String> getIdenCode(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().getIdenCode(index,cmd);
    }

    //注册用户信息
    public Observable<String> registerRecycler(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().registerRecycler(index,cmd);
    }
}
