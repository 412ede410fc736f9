/*
 * Hands model and message unchanged to loadOrderRecycling on the shared HttpUtils interface and
 * returns the resulting Observable<String> without subscribing or transforming it.
 */
package app.oblato.com.oblato.model.fragmentModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import rx.Observable;

public class OrderRecyclingFragmentModel extends BaseModel {

    public Observable<String> loadOrderRecycling(Integer model, String message) {
        return HttpUtils.getInstance().getHttpInterfaces().loadOrderRecycling(model, message);
    }

}
