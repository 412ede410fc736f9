/*
 * Sends a user's on-hand order list as JSON through WaitHandOrderModel and routes the reply back
 * to the presenter's view. Work is subscribed on the RxJava IO scheduler and results are observed
 * on the Android main thread. Each emitted string then goes to handleResponseContent with the
 * caller's code.
 */
package app.oblato.com.oblato.presenter.activityPresenter;

import app.oblato.com.oblato.model.activityModel.WaitHandOrderModel;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.view.activity.WaitHandOrderActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WaitHandOrderPresenter extends BasePresenter<WaitHandOrderActivity, WaitHandOrderModel> {

    /**
     * One model instance per presenter, reused for every noHandOrder call.
     */
    private final WaitHandOrderModel model = new WaitHandOrderModel();

    public WaitHandOrderPresenter(WaitHandOrderActivity baseView) {
        super(baseView);
    }

    /**
     * The code is final so the anonymous subscriber below can capture it and hand it on unchanged.
     */
    public void noHandOrder(Integer userId, String onHandOrderListJson, final int code) {
        model.noHandOrder(userId, onHandOrderListJson)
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
