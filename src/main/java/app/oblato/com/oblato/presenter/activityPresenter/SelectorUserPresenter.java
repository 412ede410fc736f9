/*
 * Looks up users for SelectorUserActivtiy with a single request. The model's stream runs on the IO
 * scheduler and is observed on the Android main thread, and each response string goes with the
 * caller's code to handleResponseContent.
 */
package app.oblato.com.oblato.presenter.activityPresenter;

import app.oblato.com.oblato.model.activityModel.SelectorUserModel;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.view.activity.SelectorUserActivtiy;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectorUserPresenter extends BasePresenter<SelectorUserActivtiy,SelectorUserModel> {
    private final SelectorUserModel model=new SelectorUserModel();

    public SelectorUserPresenter(SelectorUserActivtiy activtiy) {
        super(activtiy);
    }

    /**
     * The presenter method is spelled lookUpWasetMen, while the model method it calls is
     * lookUpWasteMen. Use both spellings when searching.
     */
    public void lookUpWasetMen(Integer userId, String rememberToken, final int code){
        model.lookUpWasteMen(userId,rememberToken)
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
