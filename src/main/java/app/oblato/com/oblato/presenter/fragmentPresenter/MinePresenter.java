/*
 * Loads information for the mine screen through MineModel for a given user and request JSON. The
 * model's observable is subscribed on the IO scheduler and observed on the Android main thread.
 * Each emitted string goes to handleResponseContent with the fragment view and the caller's code.
 */
package app.oblato.com.oblato.presenter.fragmentPresenter;

import app.oblato.com.oblato.model.fragmentModel.MineModel;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.view.fragment.MineFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MinePresenter extends BasePresenter<MineFragment, MineModel> {

    /**
     * Created with the presenter and reused across calls.
     */
    private final MineModel mineModel = new MineModel();

    public MinePresenter(MineFragment mineFragment) {
        super(mineFragment);
    }

    /**
     * The code is final so the subscriber can capture it; super.onNext runs before the content is
     * handed on.
     */
    public void getPedlarInfor(Integer user_id, String questJason, final int code) {
        mineModel.getPedlarInfor(user_id, questJason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void onNext(String content) {
                        super.onNext(content);
                        handleResponseContent(view, content, code);
                    }
                })
        ;
    }
}
