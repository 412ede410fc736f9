/*
 * Offers a verification code fetch and a password revise call, both forwarding index and cmd
 * unchanged to the HTTP interface.
 */
package app.oblato.com.oblato.model.activityModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import rx.Observable;

public class RevisePassWordModel extends BaseModel {

    //获取验证码
    public Observable<String> getIdenCode(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().getIdenCode(index,cmd);
    }

    //修改用户的密码
    public Observable<String> revisePassWord(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().revisePassWord(index,cmd);
    }
}
