/*
 * Drives OrderRecyclingDetailActivity through OrderRecyclingDetailModel; the activity presenter
 * file pairs the same view type with a different model class. Each of the three methods subscribes
 * to a model stream on the IO scheduler and observes it on the Android main thread. It then
 * forwards each response string, the view and the caller's code to handleResponseContent. The
 * methods hold no shared state besides the model, and the code value is the only thing that tells
 * their replies apart.
 */
package app.oblato.com.oblato.presenter.activityPresenter;

import app.oblato.com.oblato.model.activityModel.OrderRecyclingDetailModel;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.view.activity.OrderRecyclingDetailActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderRecyclingDetailsPresenter extends BasePresenter<OrderRecyclingDetailActivity,OrderRecyclingDetailModel> {
    /**
     * This is the single model instance for all three requests. It is final, so it is fixed for
     * the presenter's life.
     */
    private final OrderRecyclingDetailModel model=new OrderRecyclingDetailModel();

    public OrderRecyclingDetailsPresenter(OrderRecyclingDetailActivity view) {
        super(view);
    }

    /**
     * Both arguments pass straight through to the model. The code is captured by the subscriber
     * and returned with the reply.
     */
    public void getRecycleBinList(Integer userId, String rememberToken, final int code){
        model.getRecycleBinList(userId,rememberToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void onNext(String s) {
                        // The base subscriber sees the string before handleResponseContent does.
                        // Keeping this call first preserves that order.
                        super.onNext(s);
                        handleResponseContent(view,s,code);
                    }
                });
        }

    /**
     * The flow is identical to getRecycleBinList, so only the code lets the view distinguish a
     * confirmation reply from a list reply.
     */
    public void confirmSenddeRecycleBin(Integer userId, String rememberToken, final int code){
        model.confirmSenddeRecycleBin(userId,rememberToken)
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

    /**
     * This has the same name and arguments as the method in OrderRecyclingActivityPresenter, but
     * it calls OrderRecyclingDetailModel instead.
     */
    public void getOrderRecyclingDatas(Integer userId, String rememberToken, final int code){
        model.getOrderRecyclingDatas(userId,rememberToken)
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
