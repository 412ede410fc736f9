/*
 * Loads order detail data: the model's getOrderDatas call runs on the IO scheduler, and its reply
 * comes back on the main thread to handleResponseContent, which passes it to the view with the
 * caller's where value. Network errors end in MySubscriber.onError.
 */
package app.oblato.com.oblato.presenter.activityPresenter;

import app.oblato.com.oblato.model.activityModel.OrderDetailsModel;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.view.activity.OrderDetailsActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailsPresenter extends BasePresenter<OrderDetailsActivity, OrderDetailsModel> {

    /**
     * Private model named orderDetail; the inherited model field stays null.
     */
    private final OrderDetailsModel orderDetail;

    public OrderDetailsPresenter(OrderDetailsActivity orderDetailsActivity) {
        super(orderDetailsActivity);
        orderDetail = new OrderDetailsModel();

    }

    public void getOrderDetailDatas(Integer Id, String phoneNum, final int where) {
        orderDetail.getOrderDatas(Id, phoneNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                handleResponseContent(view, s, where);
            }
        });
    }

}
