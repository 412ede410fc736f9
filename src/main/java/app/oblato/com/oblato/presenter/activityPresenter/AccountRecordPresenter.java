/*
 * Loads the account record: the model call runs on the IO scheduler, and its reply comes back on
 * the main thread to handleResponseContent, which decrypts non-JSON text before the view sees it.
 * Errors stop in MySubscriber.onError, so the view gets no failure callback for them.
 */
package app.oblato.com.oblato.presenter.activityPresenter;

import app.oblato.com.oblato.model.activityModel.AccountRecordModel;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.view.activity.AccountRecordActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountRecordPresenter extends BasePresenter<AccountRecordActivity, AccountRecordModel> {

    /**
     * Private model used by the request here; it hides the inherited model field, which stays
     * null.
     */
    private final AccountRecordModel model;

    public AccountRecordPresenter(AccountRecordActivity accountRecordActivity) {
        super(accountRecordActivity);
        model = new AccountRecordModel();
    }

    public void getAccountRecord(Integer Id, String phoneNum, final int where) {
        model.getAccountRecord(Id, phoneNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                handleResponseContent(view, s, where);
            }
        });
    }
}
