/*
 * Requests a user's remainder data through UserRemainderModer and passes the reply to the
 * presenter's view. The model's observable is subscribed on the RxJava IO scheduler, so its work
 * runs off the UI thread. It is observed on the Android main thread, so the response is handled
 * where views may be touched.
 */
package app.oblato.com.oblato.presenter.activityPresenter;

import app.oblato.com.oblato.model.activityModel.UserRemainderModer;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.view.activity.UserRemainderActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserRemainderPresenter extends BasePresenter<UserRemainderActivity, UserRemainderModer> {

    /**
     * Built once with the presenter and reused by every getRemainder call.
     */
    private final UserRemainderModer moder = new UserRemainderModer();

    public UserRemainderPresenter(UserRemainderActivity userRemainderActivity) {
        super(userRemainderActivity);
    }

    public void getRemainder(Integer user_id, String questOrder, final int code) {
        moder.getRemainder(user_id, questOrder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void onNext(String content) {
                        super.onNext(content);
                        // The emitted string and the caller's final code go together to the
                        // inherited handleResponseContent, after the MySubscriber handling runs
                        // first.
                        handleResponseContent(view, content, code);
                    }
                });

    }


}
