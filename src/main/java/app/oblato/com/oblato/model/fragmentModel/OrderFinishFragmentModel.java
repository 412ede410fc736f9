/*
 * Passes its arguments straight to loadOrderFinish on the HttpUtils interface and returns that
 * Observable of raw strings untouched, leaving threads and parsing to callers.
 */
package app.oblato.com.oblato.model.fragmentModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import rx.Observable;

public class OrderFinishFragmentModel extends BaseModel {

    public Observable<String> loadFinishOrder(Integer model, String message) {
        return HttpUtils.getInstance().getHttpInterfaces().loadOrderFinish(model, message);
    }

}
