/*
 * Gathers everything the send-order screen needs through eight model requests, all built the same
 * way. Each model call yields a stream of response strings that is subscribed on the IO scheduler
 * and observed on the Android main thread. Each string is then passed with the view and the
 * caller's code to handleResponseContent. The presenter keeps no state between requests except the
 * shared model, so it enforces no call order. The activity must use a different code for each
 * request, because all replies arrive through the same handler and the code is the only thing
 * separating them.
 */
package app.oblato.com.oblato.presenter.activityPresenter;

import app.oblato.com.oblato.model.activityModel.ReplSendOrderModel;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.view.activity.RSendOrderActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReplSendOrderPresenter extends BasePresenter<RSendOrderActivity,ReplSendOrderModel> {

    /**
     * One model instance, created with the presenter, backs all eight requests. It is final, so it
     * is never swapped.
     */
    private final ReplSendOrderModel model=new ReplSendOrderModel();


    public ReplSendOrderPresenter(RSendOrderActivity view) {
        super(view);
    }

    /**
     * userId and rememberToken pass straight to the model. The presenter neither checks nor
     * changes them, here or in the other methods.
     */
    public void getBindUserList(Integer userId, String rememberToken, final int code){
        model.getBindUserList(userId,rememberToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void onNext(String s) {
                        // super.onNext runs before handleResponseContent, so the base subscriber
                        // always sees the string first.
                        super.onNext(s);
                        handleResponseContent(view,s,code);

                      }
                });
    }

    /**
     * The model method is spelled getWasetKindInfor, not getWasteKindList, so search for that
     * spelling when tracing this call.
     */
    public void getWasteKindList(Integer userId, String rememberToken, final int code){
        model.getWasetKindInfor(userId,rememberToken)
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
     * The same flow as the others; the reply to this request comes back through
     * handleResponseContent like every other reply, not as a return value.
     */
    public void getUserId(Integer userId, String rememberToken, final int code){
        model.getUserId(userId,rememberToken)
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
     * Submitting the order uses the same subscriber as the lookups, so a send result reaches the
     * activity only through handleResponseContent with this code.
     */
    public void sendReplOrderContent(Integer userId, String rememberToken, final int code){
        model.sendReplOrderContent(userId,rememberToken)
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
     * These arguments are forwarded unchanged to model.getIntegrationScalData.
     */
    public void getIntegrationScalData(Integer userId, String rememberToken, final int code){
        model.getIntegrationScalData(userId,rememberToken)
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
     * This request has the same shape as the rest; only the model method and the caller's code
     * differ.
     */
    public void registerAInfor(Integer userId, String rememberToken, final int code){
        model.registerAInfor(userId,rememberToken)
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
     * Area data arrives on the main thread, so the view can update lists directly from the
     * callback.
     */
    public void getAreaDatas(Integer userId, String rememberToken, final int code){
        model.getAreaDatas(userId,rememberToken)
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
     * This is the last of the eight identical pipelines. To add a request, copy this shape and
     * give it an unused code.
     */
    public void checkAssistHelpWaste(Integer userId, String rememberToken, final int code){
        model.checkAssistHelpWaste(userId,rememberToken)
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
