/*
 * Requests the invite code information by forwarding index and cmd unchanged to the interface's
 * reutrnInviteCode call.
 */
package app.oblato.com.oblato.model.activityModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import rx.Observable;

public class InviteFriendsModel extends BaseModel {

    //返回邀请码的信息
    public Observable<String> returnInviteCode(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().reutrnInviteCode(index,cmd);

    }
}
