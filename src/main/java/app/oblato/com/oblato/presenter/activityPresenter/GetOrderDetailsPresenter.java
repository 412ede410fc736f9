/*
 * Handles three actions on a single order: alreadyArrived, cancelOrder and getOneOrderDatas. Each
 * one starts its model call on the IO scheduler, observes the reply on the main thread, and hides
 * the wait dialog through super.onNext before handleResponseContent hands the reply, decrypted
 * when it is not JSON, to the view. Network errors are handled only by MySubscriber.onError.
 */
package app.oblato.com.oblato.presenter.activityPresenter;

import app.oblato.com.oblato.model.activityModel.GetOrderDetailsModel;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.view.activity.GetOrderDetailsActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetOrderDetailsPresenter extends BasePresenter<GetOrderDetailsActivity, GetOrderDetailsModel> {

    /**
     * Private model used by all three actions; the inherited model field stays null.
     */
    private final GetOrderDetailsModel model;

    public GetOrderDetailsPresenter(GetOrderDetailsActivity getOrderDetailsActivity) {
        super(getOrderDetailsActivity);
        model = new GetOrderDetailsModel();
    }

    /**
     * Starts model.alreadyArrved with Id and phoneNum passed as given.
     */
    public void alreadyArrived(Integer Id, String phoneNum, final int where) {
        // The reply reaches the view through handleResponseContent on the main thread.
        model.alreadyArrved(Id, phoneNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                handleResponseContent(view, s, where);
            }
        });
    }

    /**
     * Same pipeline as above, with model.cancelOrder as the source; where goes back to the view
     * unchanged.
     */
    public void cancelOrder(Integer Id, String phoneNum, final int where) {
        model.cancelOrder(Id, phoneNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                handleResponseContent(view, s, where);
            }
        });
    }

    /**
     * Same pipeline, with model.getOneOrderDatas as the source.
     */
    public void getOneOrderDatas(Integer Id, String phoneNum, final int where) {
        model.getOneOrderDatas(Id, phoneNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                handleResponseContent(view, s, where);
            }
        });
    }

}
