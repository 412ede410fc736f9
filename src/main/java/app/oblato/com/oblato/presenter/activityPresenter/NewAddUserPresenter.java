/*
 * Two requests, registerAInfor and getAreaDatas, follow the same path: the model call runs on the
 * IO scheduler, the reply is observed on the main thread, and handleResponseContent gives it to
 * the view, decrypting non-JSON text and reporting an unreadable reply as a failure.
 */
package app.oblato.com.oblato.presenter.activityPresenter;

import app.oblato.com.oblato.model.activityModel.NewAddUserModel;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.view.activity.NewAddUserActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewAddUserPresenter extends BasePresenter<NewAddUserActivity, NewAddUserModel> {

    /**
     * Private model for both requests; the inherited model field is not assigned.
     */
    private final NewAddUserModel model;

    public NewAddUserPresenter(NewAddUserActivity addUser) {
        super(addUser);
        model = new NewAddUserModel();
    }

    /**
     * Starts model.registerAInfor; the caller's where value is returned to the view with the
     * reply.
     */
    public void registerAInfor(Integer Id, String phoneNum, final int where) {
        model.registerAInfor(Id, phoneNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                handleResponseContent(view, s, where);
            }
        });
    }

    public void getAreaDatas(Integer Id, String phoneNum, final int where) {
        model.getAreaDatas(Id, phoneNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                handleResponseContent(view, s, where);
            }
        });
    }
}
