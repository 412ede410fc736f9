/*
 * Loads orders being recycled for a user through OrderRecyclingFragmentModel and returns each
 * reply to the fragment. The model's observable is subscribed on the RxJava IO scheduler so its
 * work leaves the UI thread. It is observed on the Android main thread. Each emitted string and
 * the caller's code are then passed to handleResponseContent.
 */
package app.oblato.com.oblato.presenter.fragmentPresenter;

import app.oblato.com.oblato.model.fragmentModel.OrderRecyclingFragmentModel;
import app.oblato.com.oblato.model.fragmentModel.OrderWaitRecycleFragmentModel;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.view.fragment.OrderRecyclingFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderRecyclingFragmentPresenter extends BasePresenter<OrderRecyclingFragment, OrderWaitRecycleFragmentModel> {
    /**
     * This field, not the model type named in the class header, is the one loadOrderRecycling
     * calls.
     */
    private final OrderRecyclingFragmentModel model = new OrderRecyclingFragmentModel();

    public OrderRecyclingFragmentPresenter(OrderRecyclingFragment baseView) {
        super(baseView);
    }

    /**
     * The code is final so the subscriber can capture it; super.onNext runs before
     * handleResponseContent.
     */
    public void loadOrderRecycling(Integer userId, String questOrderRecycling, final int code) {
        model.loadOrderRecycling(userId, questOrderRecycling)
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
