/*
 * Serves startup with a version lookup, a re-login and a jiguang call, each forwarding index and
 * cmd to the HTTP interface.
 */
package app.oblato.com.oblato.model.activityModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import rx.Observable;

public class SplashActivityModel extends BaseModel {
    //获取版本号的信息
    public Observable<String> getVersion(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().getVersion(index,cmd);
    }

    public Observable<String> reLogin(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().reLogin(index,cmd);
    }

    /**
     * jiguang sends through the login endpoint, the same one LoginActivityModel.login calls, not
     * through loadJiguang.
     */
    public Observable<String> jiguang(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().login(index,cmd);
    }
}
