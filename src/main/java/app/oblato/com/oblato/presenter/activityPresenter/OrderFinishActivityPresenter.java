/*
 * Loads the data for the finished-order detail screen. getOrderFinishDatas asks the model for a
 * stream of response strings and subscribes to it on the RxJava IO scheduler. It observes the
 * stream on the Android main thread and passes each string, the view and the caller's code to
 * handleResponseContent.
 */
package app.oblato.com.oblato.presenter.activityPresenter;

import app.oblato.com.oblato.model.activityModel.OrderFinishActivityModel;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.view.activity.OrderFinishDetailActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderFinishActivityPresenter extends BasePresenter<OrderFinishDetailActivity,OrderFinishActivityModel> {
    private final OrderFinishActivityModel model=new OrderFinishActivityModel();

    public OrderFinishActivityPresenter(OrderFinishDetailActivity view) {
        super(view);
    }

    /**
     * The code is handed back unchanged so the activity can tell which request a reply answers. It
     * is final so the anonymous subscriber can capture it.
     */
    public void getOrderFinishDatas(Integer userId, String rememberToken, final int code){
        model.getOrderFinishDatas(userId,rememberToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                       handleResponseContent(view,s,code);
                    }
                });

    }
}
