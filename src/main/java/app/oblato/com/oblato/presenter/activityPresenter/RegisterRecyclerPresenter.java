/*
 * Handles registration for RegisterRecyclerActivity in two steps: fetching a code and submitting
 * the registration. Both subscribe on the IO scheduler and observe on the Android main thread. The
 * two methods treat replies differently: getIdenCode hands the raw string straight to the view,
 * while registerRecycler routes it through handleResponseContent.
 */
package app.oblato.com.oblato.presenter.activityPresenter;

import app.oblato.com.oblato.model.activityModel.RegisterRecycleModel;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.view.activity.RegisterRecyclerActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterRecyclerPresenter extends BasePresenter<RegisterRecyclerActivity,RegisterRecycleModel> {
    private final RegisterRecycleModel model=new RegisterRecycleModel();



    public RegisterRecyclerPresenter(RegisterRecyclerActivity view) {
        super(view);
    }

    /**
     * The reply skips handleResponseContent, so any processing done there does not apply to this
     * response.
     */
    public void getIdenCode(Integer userId, String rememberToken, final int code){
        model.getIdenCode(userId,rememberToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // A null string is dropped without any callback to the view. Only a
                        // non-null reply reaches getDataSuccess, together with the caller's code.
                        if(s!=null){
                            view.getDataSuccess(s,code);
                        }

                    }
                });
    }

    /**
     * Unlike getIdenCode, this reply goes through handleResponseContent, so the activity receives
     * it by whatever route that method picks.
     */
    public void registerRecycler(Integer userId, String rememberToken, final int code){
        model.registerRecycler(userId,rememberToken)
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
