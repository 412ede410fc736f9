/*
 * Exposes two order-list requests, each forwarding model and message unchanged to the HttpUtils
 * interface and returning its Observable<String>. getSubScribeOrderList reaches the same interface
 * method that SubscribeOrderModel's method of that name calls.
 */
package app.oblato.com.oblato.model.fragmentModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import rx.Observable;

public class OrderFragmentModel extends BaseModel {

    public Observable<String> getSubScribeOrderList(Integer model, String message) {

        return HttpUtils.getInstance().getHttpInterfaces().getSubScribeOrderList(model, message);
    }

    public Observable<String> getAllComlpeteOrder(Integer model, String message) {
        return HttpUtils.getInstance().getHttpInterfaces().getAllCompleteOrder(model, message);
    }


}
