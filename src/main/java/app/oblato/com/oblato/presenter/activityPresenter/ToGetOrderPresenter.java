/*
 * Starts and cancels taking an order through ToGetOrderModel, doing the model's work off the UI
 * thread and handing the reply back on it. Both methods build the same chain: the model's
 * observable is subscribed on the RxJava IO scheduler and observed on the Android main thread.
 * Each emitted string then goes, with the caller's code, to the inherited handleResponseContent
 * together with the presenter's view.
 */
package app.oblato.com.oblato.presenter.activityPresenter;

import app.oblato.com.oblato.model.activityModel.ToGetOrderModel;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.view.activity.ToGetOrderActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ToGetOrderPresenter extends BasePresenter<ToGetOrderActivity, ToGetOrderModel> {
    /**
     * Created once with the presenter and shared by both the start and cancel calls.
     */
    private final ToGetOrderModel orderModel = new ToGetOrderModel();

    public ToGetOrderPresenter(ToGetOrderActivity baseView) {
        super(baseView);
    }

    /**
     * The code is declared final so the anonymous subscriber can capture it; it reaches
     * handleResponseContent unchanged.
     */
    public void startGetOrder(Integer userId, String token, final int code) {
        orderModel.startGetOrder(userId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void onNext(String content) {
                        super.onNext(content);
                        handleResponseContent(view, content, code);
                    }
                });
    }

    /**
     * Same chain as startGetOrder, except that the model call is cnacleGetOrder.
     */
    public void cancleGetOrder(Integer userId, String token, final int code) {
        orderModel.cnacleGetOrder(userId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void onNext(String content) {
                        super.onNext(content);
                        handleResponseContent(view, content, code);
                    }
                });
    }
}
