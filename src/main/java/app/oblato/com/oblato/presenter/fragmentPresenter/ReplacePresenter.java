/*
 * Issues the replace screen's eight requests through one ReplaceModel: bound users, waste kinds,
 * user id, sending a replacement order, integration scale data, registering info, area data and
 * checking assisted waste sorting. Every method builds the same chain. The model's observable is
 * subscribed on the RxJava IO scheduler and observed on the Android main thread. MySubscriber's
 * onNext then hands the emitted string to handleResponseContent with the fragment view. Since all
 * results pass through that one handler, the int code given to each call is what travels with its
 * response.
 */
package app.oblato.com.oblato.presenter.fragmentPresenter;

import app.oblato.com.oblato.model.fragmentModel.ReplaceModel;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.view.fragment.ReplaceFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReplacePresenter extends BasePresenter<ReplaceFragment, ReplaceModel> {

    /**
     * Shared by all eight request methods; it is created once with the presenter.
     */
    private final ReplaceModel model = new ReplaceModel();

    public ReplacePresenter(ReplaceFragment replaceFragment) {
        super(replaceFragment);
    }

    /**
     * Fetches the bound user list; the final code is captured by the anonymous subscriber and
     * passed on unchanged.
     */
    public void getBindUserList(Integer user_id, String queryInfor, final int code) {
        model.getBindUserList(user_id, queryInfor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void onNext(String content) {
                        super.onNext(content);
                        handleResponseContent(view, content, code);
                    }
                });
    }

    /**
     * Calls the model's getWasetKindInfor, not a method named like this one, and routes the reply
     * the same way.
     */
    public void getWasteKindList(Integer user_id, String queryInfor, final int code) {
        model.getWasetKindInfor(user_id, queryInfor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void onNext(String content) {
                        super.onNext(content);
                        handleResponseContent(view, content, code);
                    }
                });
    }

    /**
     * Requests a user id with the given query string; the reply goes to handleResponseContent on
     * the main thread.
     */
    public void getUserId(Integer userId, String queryInfor, final int code) {
        model.getUserId(userId, queryInfor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void onNext(String content) {
                        super.onNext(content);
                        handleResponseContent(view, content, code);
                    }
                });
    }

    /**
     * Sends the replacement order content for the user; the final code is handed through with
     * whatever the model emits.
     */
    public void sendReplOrderContent(Integer userId, String replaceDate, final int code) {
        model.sendReplOrderContent(userId, replaceDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void onNext(String content) {
                        super.onNext(content);
                        handleResponseContent(view, content, code);
                    }
                });

    }

    /**
     * Loads integration scale data with the given request string, following the same
     * IO-then-main-thread chain.
     */
    public void getIntegrationScalData(Integer userId, String questScale, final int code) {
        model.getIntegrationScalData(userId, questScale)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void onNext(String content) {
                        super.onNext(content);
                        handleResponseContent(view, content, code);
                    }
                });

    }

    /**
     * Registers the given info string for the user; the reply is delivered on the main thread with
     * the caller's code.
     */
    public void registerAInfor(Integer userId, String AInfor, final int code) {
        model.registerAInfor(userId, AInfor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void onNext(String content) {
                        super.onNext(content);
                        handleResponseContent(view, content, code);
                    }
                });
    }

    /**
     * Loads area data for the request string and passes the result to handleResponseContent.
     */
    public void getAreaDatas(Integer userId, String quest, final int code) {
        model.getAreaDatas(userId, quest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void onNext(String content) {
                        super.onNext(content);
                        handleResponseContent(view, content, code);
                    }
                });

    }

    /**
     * Checks assisted waste sorting with the given request, the last of the eight identical
     * subscription chains.
     */
    public void checkAssistHelpWaste(Integer userId, String questAssistSort, final int code) {
        model.checkAssistHelpWaste(userId, questAssistSort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void onNext(String content) {
                        super.onNext(content);
                        handleResponseContent(view, content, code);
                    }
                });
    }
}
