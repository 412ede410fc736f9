/*
 * Loads orders waiting for recycling through OrderWaitRecycleFragmentModel for a given user and
 * request string. The observable is subscribed on the RxJava IO scheduler and observed on the
 * Android main thread, so the response reaches the fragment on the UI thread. Each emitted string
 * goes to handleResponseContent with the caller's code.
 */
package app.oblato.com.oblato.presenter.fragmentPresenter;

import app.oblato.com.oblato.model.fragmentModel.OrderWaitRecycleFragmentModel;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.view.fragment.OrderWaitRecycleFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderWaitRecyclePresenter extends BasePresenter<OrderWaitRecycleFragment, OrderWaitRecycleFragmentModel> {
    /**
     * Created once with the presenter and used by every load call.
     */
    private final OrderWaitRecycleFragmentModel model = new OrderWaitRecycleFragmentModel();


    public OrderWaitRecyclePresenter(OrderWaitRecycleFragment baseView) {
        super(baseView);
    }

    public void loadOrderWaitRecycle(Integer userId, String questOrderWaitRecycle, final int code) {
        // The model method is LoadOrderWaitRecycle, with a capital L; the final code is captured
        // by the subscriber.
        model.LoadOrderWaitRecycle(userId, questOrderWaitRecycle)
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
