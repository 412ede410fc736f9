/*
 * Issues two order requests, selectedOrder and getAllOrder, that differ only in which model call
 * they start. Each one runs its call on the IO scheduler, delivers the reply on the main thread,
 * and hands it with the caller's where value to handleResponseContent. Network errors never reach
 * the view.
 */
package app.oblato.com.oblato.presenter.activityPresenter;

import app.oblato.com.oblato.model.activityModel.AllOrderModel;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.view.activity.AllOrderActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AllOrderPresenter extends BasePresenter<AllOrderActivity, AllOrderModel> {

    /**
     * Private model for both requests; the inherited model field is not set.
     */
    private final AllOrderModel model;

    public AllOrderPresenter(AllOrderActivity allOrderActivity) {
        super(allOrderActivity);
        model = new AllOrderModel();
    }

    /**
     * Calls model.selecteOrder; super.onNext runs before the view callback so the wait dialog is
     * already hidden.
     */
    public void selectedOrder(Integer Id, String phoneNum, final int where) {
        model.selecteOrder(Id, phoneNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                handleResponseContent(view, s, where);
            }
        });
    }

    public void getAllOrder(Integer Id, String phoneNum, final int where) {
        model.getAllOrder(Id, phoneNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                handleResponseContent(view, s, where);
            }
        });
    }
}
