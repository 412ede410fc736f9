/*
 * Loads finished orders for a user through OrderFinishFragmentModel and hands each reply to the
 * fragment. The request runs subscribed on the RxJava IO scheduler and is observed on the Android
 * main thread. The emitted string and the caller's code then go to the inherited
 * handleResponseContent.
 */
package app.oblato.com.oblato.presenter.fragmentPresenter;

import app.oblato.com.oblato.model.fragmentModel.OrderFinishFragmentModel;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.view.fragment.OrderFinishFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderFinishPresenter extends BasePresenter<OrderFinishFragment, OrderFinishFragmentModel> {
    /**
     * A single model instance per presenter, reused by every loadFinishOrder call.
     */
    private final OrderFinishFragmentModel model = new OrderFinishFragmentModel();

    public OrderFinishPresenter(OrderFinishFragment baseView) {
        super(baseView);
    }


    /**
     * The code is final so the anonymous subscriber can capture it and pass it through unchanged.
     */
    public void loadFinishOrder(Integer userId, String questOrderFinish, final int code) {
        model.loadFinishOrder(userId, questOrderFinish)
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
