/*
 * Backs the login flow with four pass-through requests: a verification code, login, loadJiguang,
 * and the custom phone lookup. Each forwards index and cmd unchanged to the HTTP interface and
 * returns its string Observable. The model holds no state, so the caller decides the order of
 * calls.
 */
package app.oblato.com.oblato.model.activityModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import rx.Observable;

public class LoginActivityModel extends BaseModel {
    //获取验证码
    public Observable<String> getIdenCode(Integer index,String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().getIdenCode(index,cmd);
    }

    public Observable<String> login(Integer index,String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().login(index,cmd);
    }

    public Observable<String> loadJiguang(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().loadJiguang(index,cmd);
    }

    //获取客服电话
    public Observable<String> getCustomPhone(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().getCustomPhone(index,cmd);
    }

}
