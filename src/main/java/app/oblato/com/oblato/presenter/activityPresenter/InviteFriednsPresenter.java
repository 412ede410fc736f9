/*
 * Fetches the invite code: returnInviteCode runs the model call on the IO scheduler and delivers
 * the reply on the main thread to handleResponseContent, which passes it to the view with the
 * caller's where value. Network errors stop in MySubscriber.onError.
 */
package app.oblato.com.oblato.presenter.activityPresenter;

import app.oblato.com.oblato.model.activityModel.InviteFriendsModel;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.view.activity.InviteFriendsActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InviteFriednsPresenter extends BasePresenter<InviteFriendsActivity, InviteFriendsModel> {

    /**
     * Private model for the request; the inherited model field is not assigned.
     */
    private final InviteFriendsModel model;

    public InviteFriednsPresenter(InviteFriendsActivity inviteFriendsActivity) {
        super(inviteFriendsActivity);
        model = new InviteFriendsModel();
    }

    public void returnInviteCode(Integer Id, String phoneNum, final int where) {
        model.returnInviteCode(Id, phoneNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                handleResponseContent(view, s, where);
            }
        });
    }
}
