/*
 * Runs five team-related requests through one private model, all built the same way: the model
 * call runs on the IO scheduler, the reply is observed on the main thread, super.onNext hides the
 * wait dialog, and handleResponseContent passes the reply to the view with the caller's where
 * value, decrypting it when it is not JSON. No request reports network errors to the view;
 * MySubscriber.onError handles them.
 */
package app.oblato.com.oblato.presenter.activityPresenter;

import app.oblato.com.oblato.model.activityModel.MineTeamModel;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.view.activity.MineTeamActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MineTeamPresenter extends BasePresenter<MineTeamActivity, MineTeamModel> {

    /**
     * Private model used by all five requests; the inherited model field stays null.
     */
    private final MineTeamModel model;

    public MineTeamPresenter(MineTeamActivity mineTeamaActivity) {
        super(mineTeamaActivity);
        model = new MineTeamModel();
    }

    /**
     * Starts model.getRecomedWasteMen; Id and phoneNum are passed through unchanged.
     */
    public void getRercomWasteMen(Integer Id, String phoneNum, final int where) {
        model.getRecomedWasteMen(Id, phoneNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                handleResponseContent(view, s, where);
            }
        });
    }

    /**
     * Same pipeline, with model.getRecomedRecycleMen as the source.
     */
    public void getRercomRecycleMen(Integer Id, String phoneNum, final int where) {
        model.getRecomedRecycleMen(Id, phoneNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                handleResponseContent(view, s, where);
            }
        });
    }

    /**
     * Same pipeline, with model.getRecycleMenInfo as the source.
     */
    public void getRecycleMenInfo(Integer Id, String phoneNum, final int where) {
        model.getRecycleMenInfo(Id, phoneNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                handleResponseContent(view, s, where);
            }
        });
    }

    /**
     * Same pipeline, with model.amendRecucleMenInfo as the source.
     */
    public void amendRecucleMenInfo(Integer Id, String phoneNum, final int where) {
        model.amendRecucleMenInfo(Id, phoneNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                handleResponseContent(view, s, where);
            }
        });
    }

    /**
     * Same pipeline, with model.getGradeInfo as the source.
     */
    public void getGradeInfo(Integer Id, String phoneNum, final int where) {
        model.getGradeInfo(Id, phoneNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                handleResponseContent(view, s, where);
            }
        });
    }

}
