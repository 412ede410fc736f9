/*
 * Fetches the remainder money by forwarding index and cmd unchanged to getRemainderMoney and
 * returning its string Observable.
 */
package app.oblato.com.oblato.model.activityModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import rx.Observable;

public class UserRemainderModer extends BaseModel {

    public Observable<String> getRemainder(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().getRemainderMoney(index,cmd);
    }
}
