/*
 * Serves the recycling-order detail screen with three requests that share one flow. Each model
 * call returns a stream of response strings that runs on the IO scheduler and is observed on the
 * Android main thread. Every string goes to handleResponseContent with the caller's code. Apart
 * from the model instance, the presenter keeps no state between these calls. All replies reach the
 * activity through the same path, so the code value is what separates them.
 */
package app.oblato.com.oblato.presenter.activityPresenter;

import app.oblato.com.oblato.model.activityModel.OrderRecyclingActivityModel;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.view.activity.OrderRecyclingDetailActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderRecyclingActivityPresenter extends BasePresenter<OrderRecyclingDetailActivity,OrderRecyclingActivityModel> {
    /**
     * Created with the presenter and never reassigned, so every request made here goes through
     * this one instance.
     */
    private final OrderRecyclingActivityModel model=new OrderRecyclingActivityModel();


    public OrderRecyclingActivityPresenter(OrderRecyclingDetailActivity view) {
        super(view);
    }

    /**
     * userId and rememberToken are forwarded to the model untouched. The presenter does no checks
     * of its own, so null values reach the model call as they are.
     */
    public void getOrderRecyclingDatas(Integer userId, String rememberToken, final int code){
        model.getOrderRecyclingDatas(userId,rememberToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void onNext(String s) {
                        // super.onNext runs first so that MySubscriber's own handling of the
                        // string happens before the view is updated.
                        super.onNext(s);
                        handleResponseContent(view,s,code);
                        }
                });

        }

        /**
         * This follows the same flow as getOrderRecyclingDatas; only the model method differs.
         * Pass a distinct code so its reply is not mistaken for the order data.
         */
        public void getRecycleBinList(Integer userId, String rememberToken, final int code){
         model.getRecycleBinList(userId,rememberToken)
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
         * Because the main-thread hop happens in observeOn, the view callback runs on the UI
         * thread even though the request itself ran on an IO thread.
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
}
