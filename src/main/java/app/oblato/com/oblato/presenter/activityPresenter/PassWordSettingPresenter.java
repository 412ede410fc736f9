/*
 * Sends a password-setting request for PassWordSettingActivity. The model's stream runs on the IO
 * scheduler and is observed on the Android main thread, and each response string is passed with
 * the caller's code to handleResponseContent.
 */
package app.oblato.com.oblato.presenter.activityPresenter;

import app.oblato.com.oblato.model.activityModel.PassWordSettingModel;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.view.activity.PassWordSettingActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PassWordSettingPresenter extends BasePresenter<PassWordSettingActivity,PassWordSettingModel> {

    private final PassWordSettingModel model=new PassWordSettingModel();

    public PassWordSettingPresenter(PassWordSettingActivity view) {
        super(view);
    }

    /**
     * The userId and token go to the model as given; the presenter does no checking or
     * transformation.
     */
    public void passWordSetting(Integer userId, String rememberToken, final int code){
        model.passWordSetting(userId,rememberToken)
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
