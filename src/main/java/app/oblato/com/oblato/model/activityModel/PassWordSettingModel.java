/*
 * Sets a password by forwarding index and cmd unchanged to settingPassWord and returning the
 * string Observable it yields.
 */
package app.oblato.com.oblato.model.activityModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import rx.Observable;

public class PassWordSettingModel extends BaseModel {

    //设置密码
    public Observable<String> passWordSetting(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().settingPassWord(index,cmd);
    }
}
