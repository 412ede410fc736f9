/*
 * Requests the customer phone data for the about screen: getCustomPhone runs the model call on the
 * IO scheduler, moves the reply to the Android main thread, and passes it to handleResponseContent
 * along with the caller's where value. Failed requests are handled only by MySubscriber.onError
 * and never reach the view.
 */
package app.oblato.com.oblato.presenter.activityPresenter;

import app.oblato.com.oblato.model.activityModel.AboutOurModel;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.view.activity.AboutOurActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//关于我们
public class AboutOurPresenter extends BasePresenter<AboutOurActivity, AboutOurModel> {

    /**
     * Private model used by the request below; the inherited public model field is never assigned.
     */
    private final AboutOurModel model;

    public AboutOurPresenter(AboutOurActivity aboutOur) {
        super(aboutOur);
        model = new AboutOurModel();
    }

    public void getCustomPhone(Integer Id, String phoneNum, final int where) {
        model.getCustomPhone(Id, phoneNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                handleResponseContent(view, s, where);
            }
        });
    }
}
