/*
 * Forwards model and message to loadOrderWaitRecycle on the HttpUtils interface and returns its
 * Observable<String> as is, leaving threading and parsing to the caller.
 */
package app.oblato.com.oblato.model.fragmentModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import rx.Observable;

public class OrderWaitRecycleFragmentModel extends BaseModel {

    public Observable<String> LoadOrderWaitRecycle(Integer model, String message) {
        return HttpUtils.getInstance().getHttpInterfaces().loadOrderWaitRecycle(model, message);
    }

}
