/*
 * Forwards getPedlarInfor's two arguments unchanged to the shared HttpUtils instance's interface
 * and hands back its Observable<String> with no scheduling or parsing added.
 */
package app.oblato.com.oblato.model.fragmentModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import rx.Observable;

public class MineModel extends BaseModel {

    public Observable<String> getPedlarInfor(Integer model, String message) {
        return HttpUtils.getInstance().getHttpInterfaces().getPedlarInfor(model, message);
    }
}
