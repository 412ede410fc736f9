/*
 * Supports the personal-centre screen with two requests. One uploads a head image from multipart
 * parts, and the other sends userId and token to the model. Both subscribe on the IO scheduler,
 * deliver on the Android main thread and hand each response string, with the caller's code, to
 * handleResponseContent.
 */
package app.oblato.com.oblato.presenter.activityPresenter;

import app.oblato.com.oblato.model.activityModel.PersonalCentreModel;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.view.activity.PersonCentreActivity;

import java.util.List;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalCentrePresenter extends BasePresenter<PersonCentreActivity,PersonalCentreModel> {
    private final PersonalCentreModel model=new PersonalCentreModel();

    public PersonalCentrePresenter(PersonCentreActivity view) {
        super(view);
    }

    /**
     * This method takes only the list of multipart parts and no user credentials. The list is
     * forwarded unchanged to model.headImageView, so the caller must build the parts beforehand.
     */
    public void upHeadImage(List<MultipartBody.Part> datas,final int code){
        model.headImageView(datas)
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
     * The same request flow as the upload, driven by userId and rememberToken instead of multipart
     * data.
     */
    public void changePedlarInfor(Integer userId, String rememberToken, final int code){
        model.changePedlarInfor(userId,rememberToken)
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
