/*
 * Two requests go through the same pipeline: the model call runs on the IO scheduler, the reply is
 * observed on the main thread, and handleResponseContent passes it to the view with the caller's
 * where value. Replies that are not JSON are decrypted on the way; network errors end in
 * MySubscriber.onError.
 */
package app.oblato.com.oblato.presenter.activityPresenter;

import app.oblato.com.oblato.model.activityModel.ApplyRecyclerModel;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.view.activity.ApplyRecyclerActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppyRecyclerPresenter extends BasePresenter<ApplyRecyclerActivity, ApplyRecyclerModel> {

    /**
     * Private model used by both requests; the inherited model field stays null.
     */
    private final ApplyRecyclerModel model;

    public AppyRecyclerPresenter(ApplyRecyclerActivity applyRecyclerActivity) {
        super(applyRecyclerActivity);
        model = new ApplyRecyclerModel();
    }

    /**
     * Starts model.getCarKind; Id and phoneNum are passed to it unchanged.
     */
    public void getCatKinds(Integer Id, String phoneNum, final int where) {
        model.getCarKind(Id, phoneNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                handleResponseContent(view, s, where);
            }
        });
    }

    /**
     * Same pipeline as the request above, with model.registerRecyclerInfo as the source.
     */
    public void registerRecyclerInfo(Integer Id, String phoneNum, final int where) {
        model.registerRecyclerInfo(Id, phoneNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                handleResponseContent(view, s, where);
            }
        });
    }

}
