/*
 * Requests the custom phone data by forwarding index and cmd unchanged to the shared HTTP
 * interface and returning its string Observable.
 */
package app.oblato.com.oblato.model.activityModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import rx.Observable;

public class AboutOurModel extends BaseModel {

    public Observable<String> getCustomPhone(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().getCustomPhone(index,cmd);
    }
}
