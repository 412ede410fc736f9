/*
 * Runs the splash screen's three startup requests: a version check, reLogin and jiguang. Each
 * subscribes on the IO scheduler and observes on the Android main thread. Successful strings go
 * with the caller's code to handleResponseContent. getVersion and reLogin also report errors to
 * the view through getDataFailure, but jiguang leaves errors to MySubscriber alone. The presenter
 * keeps no state between calls, so any ordering of these requests is up to the activity.
 */
package app.oblato.com.oblato.presenter.activityPresenter;

import app.oblato.com.oblato.model.activityModel.SplashActivityModel;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.view.activity.SplashActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashActivityPresenter extends BasePresenter<SplashActivity,SplashActivityModel> {
    /**
     * Unlike the other presenters, the model field here is named splash. It is the one instance
     * used by all three requests.
     */
    private final SplashActivityModel splash = new SplashActivityModel();

    public SplashActivityPresenter(SplashActivity view) {
        super(view);
    }

    public void getVersion(Integer userId, String rememberToken, final int code) {
        splash.getVersion(userId, rememberToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    // This override sends failures to the screen. super.onError runs first, then
                    // the exception message goes to getDataFailure. That message can be null when
                    // the exception carries none.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.getDataFailure(e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        handleResponseContent(view, s, code);
                    }
                });

    }

    /**
     * The error handling is the same as getVersion's, so a failed reLogin reaches the view through
     * getDataFailure rather than being left only to the base subscriber.
     */
    public void reLogin(Integer id, String rementoken, final int code) {
        splash.reLogin(id, rementoken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.getDataFailure(e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        handleResponseContent(view, s, code);
                    }
                });
    }

    /**
     * Only onNext is overridden here, so an error in this request never reaches getDataFailure. It
     * is handled only by MySubscriber's onError.
     */
    public void jiguang(Integer id, String rememtoken, final int code) {
        splash.jiguang(id, rememtoken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        handleResponseContent(view, s, code);
                    }
                });
    }

}
