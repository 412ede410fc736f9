/*
 * Fetches the subscribed-order list for a user through SubscribeOrderModel and passes each reply
 * to the fragment. The model's observable is subscribed on the RxJava IO scheduler and observed on
 * the Android main thread. Each emitted string is then given to handleResponseContent with the
 * caller's code.
 */
package app.oblato.com.oblato.presenter.fragmentPresenter;

import app.oblato.com.oblato.model.fragmentModel.SubscribeOrderModel;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.view.fragment.SubscribeOrderFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubscribeOrderPresenter extends BasePresenter<SubscribeOrderFragment, SubscribeOrderModel> {
    /**
     * One model instance per presenter, reused across calls.
     */
    private final SubscribeOrderModel model = new SubscribeOrderModel();

    public SubscribeOrderPresenter(SubscribeOrderFragment baseView) {
        super(baseView);
    }

    /**
     * The code is final so the anonymous subscriber can capture it; super.onNext runs before the
     * content is handed on.
     */
    public void getSubScribeOrderList(Integer userId, String messageJson, final int code) {
        model.getSubScribeOrderList(userId, messageJson)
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
