/*
 * Backs the price-assist help screen with an image upload and a request keyed by userId and token.
 * Each runs on the IO scheduler and is observed on the Android main thread, and each response
 * string goes with the caller's code to handleResponseContent.
 */
package app.oblato.com.oblato.presenter.activityPresenter;

import app.oblato.com.oblato.model.activityModel.PriceAssistHelpModel;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.view.activity.PriceAssistHelpActivity;

import java.util.List;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PriceAssistHelpPresenter extends BasePresenter<PriceAssistHelpActivity,PriceAssistHelpModel> {

    private final PriceAssistHelpModel model=new PriceAssistHelpModel();


    public PriceAssistHelpPresenter(PriceAssistHelpActivity view) {
        super(view);
    }

    /**
     * The parts list is passed as is to model.imageView. Building the parts, including their names
     * and bodies, is the caller's job.
     */
    public void upImage(List<MultipartBody.Part> datas,final int code){
        model.imageView(datas)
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

    /**
     * Distinct codes for upImage and priceAssistHelp let the activity tell the two replies apart,
     * since both arrive through the same handler.
     */
    public void priceAssistHelp(Integer userId, String rememberToken, final int code){
        model.priceAssistHelp(userId,rememberToken)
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
