/*
 * Handles password revision for RevisePassWordActivity in two steps: fetching a code and
 * submitting the new password. Both run on the IO scheduler and are observed on the Android main
 * thread. getIdenCode hands the raw string to the view, while revisePassWord routes its reply
 * through handleResponseContent.
 */
package app.oblato.com.oblato.presenter.activityPresenter;

import app.oblato.com.oblato.model.activityModel.RevisePassWordModel;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.view.activity.RevisePassWordActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RevisePassWordPresenter extends BasePresenter<RevisePassWordActivity,RevisePassWordModel> {
    private final RevisePassWordModel model=new RevisePassWordModel();

    public RevisePassWordPresenter(RevisePassWordActivity view) {
        super(view);
    }

    /**
     * This reply does not go through handleResponseContent, so the view receives the unprocessed
     * string.
     */
    public void getIdenCode(Integer userId, String rememberToken, final int code){
        model.getIdenCode(userId,rememberToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // A null reply produces no callback at all, so the screen gets no signal
                        // in that case. A non-null string is delivered to getDataSuccess with the
                        // caller's code.
                        if(s!=null){
                            view.getDataSuccess(s,code);
                        }

                    }
                });
    }

    /**
     * This method uses the shared handler, unlike getIdenCode, so the two replies reach the
     * activity by different routes.
     */
    public void revisePassWord(Integer userId, String rememberToken, final int code){
        model.revisePassWord(userId,rememberToken)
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
