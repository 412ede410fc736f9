/*
 * Forwards model and message to getSubScribeOrderList on the HttpUtils interface, the same call
 * OrderFragmentModel.getSubScribeOrderList makes, and returns its Observable<String>.
 */
package app.oblato.com.oblato.model.fragmentModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import rx.Observable;

public class SubscribeOrderModel extends BaseModel {

    public Observable<String> getSubScribeOrderList(Integer model, String message) {

        return HttpUtils.getInstance().getHttpInterfaces().getSubScribeOrderList(model, message);
    }

}
