/*
 * Sends the login-screen requests through a private model field named login, each on the IO
 * scheduler with its reply observed on the main thread. getIdenCode and toLogin give the raw reply
 * straight to the view and skip null, with no decryption. loadJiguang and getCustomPhone instead
 * pass the reply through handleResponseContent, which decrypts non-JSON text. In all four, network
 * errors are handled only by MySubscriber.onError and never reach the view.
 */
package app.oblato.com.oblato.presenter.activityPresenter;

import app.oblato.com.oblato.model.activityModel.LoginActivityModel;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.view.activity.LoginActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录与注册页面的presenter
 */
public class LoginActivityPresenter extends BasePresenter<LoginActivity, LoginActivityModel> {

    /**
     * Private model used by every request here; the inherited model field stays null.
     */
    private final LoginActivityModel login;

    public LoginActivityPresenter(LoginActivity loginActicity) {
        super(loginActicity);
        login = new LoginActivityModel();

    }

    /**
     * A null reply produces no view callback; any other reply reaches the view exactly as
     * received.
     */
    public void getIdenCode(Integer Id, String phoneNum, final int where) {
        login.getIdenCode(Id, phoneNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (s != null) {
                    view.getDataSuccess(s, where);
                }
            }
        });
    }

    /**
     * The reply is logged before the null check, so a null reply is still logged even though the
     * view gets nothing.
     */
    public void toLogin(Integer Id, String phoneNum, final int where) {
        login.login(Id, phoneNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                MyLog.debug("登录返回数据：" + s);
                if (s != null) {
                    view.getDataSuccess(s, where);
                }
            }
        });
    }


    /**
     * Unlike the two methods above, the reply passes through handleResponseContent, so a non-JSON
     * reply is decrypted and a reply that fails to decrypt reaches the view as a failure.
     */
    public void loadJiguang(Integer Id, String phoneNum, final int where) {
        login.loadJiguang(Id, phoneNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                handleResponseContent(view, s, where);
            }
        });
    }

    public void getCustomPhone(Integer Id, String phoneNum, final int where) {
        login.getCustomPhone(Id, phoneNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                handleResponseContent(view, s, where);
            }
        });
    }

}
