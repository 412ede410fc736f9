/*
 * Runs six requests against one private model, each on the IO scheduler with its reply delivered
 * on the main thread. getWasteKindInfor differs from the rest: it hands the raw reply straight to
 * the view, skipping null, and does no decryption. The other five, including getWasteKindList,
 * which calls the same model method, route the reply through handleResponseContent, so non-JSON
 * text is decrypted and an unreadable reply reaches the view as a failure. No method here reports
 * network errors to the view.
 */
package app.oblato.com.oblato.presenter.activityPresenter;

import app.oblato.com.oblato.model.activityModel.BusinessDatasModel;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.view.activity.BusinessDatasActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BusinessDatasPresenter extends BasePresenter<BusinessDatasActivity, BusinessDatasModel> {

    /**
     * Private model for every request here; the inherited model field is left unassigned.
     */
    private final BusinessDatasModel model;

    public BusinessDatasPresenter(BusinessDatasActivity businessDatasActivity) {
        super(businessDatasActivity);
        model = new BusinessDatasModel();
    }

    /**
     * A null reply is dropped without any view callback; any other reply is logged and given to
     * the view as received.
     */
    public void getWasteKindInfor(Integer Id, String phoneNum, final int where) {
        model.getWasteKindInfor(Id, phoneNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (s != null) {
                    MyLog.debug("数据交易页面返回的废品分类信息：" + s);
                    view.getDataSuccess(s, where);
                }
            }
        });
    }

    /**
     * Starts the same model call as getWasteKindInfor but passes the reply through
     * handleResponseContent, so a non-JSON reply is decrypted before the view sees it.
     */
    public void getWasteKindList(Integer Id, String phoneNum, final int where) {
        model.getWasteKindInfor(Id, phoneNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                handleResponseContent(view, s, where);
            }
        });
    }

    /**
     * Starts model.submitBusinessDatas; the reply goes to the view with the caller's where value.
     */
    public void submitBusinessDatas(Integer Id, String phoneNum, final int where) {
        model.submitBusinessDatas(Id, phoneNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                handleResponseContent(view, s, where);
            }
        });
    }

    /**
     * Same pipeline, sourced from model.getIntegrationScalData.
     */
    public void getIntegrationScalData(Integer Id, String phoneNum, final int where) {
        model.getIntegrationScalData(Id, phoneNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                handleResponseContent(view, s, where);
            }
        });
    }

    public void getSubmitedDatas(Integer Id, String phoneNum, final int where) {
        model.getSubmitedDatas(Id, phoneNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                handleResponseContent(view, s, where);
            }
        });
    }

    /**
     * Same pipeline, sourced from model.checkAssistHelpWaste.
     */
    public void checkAssistHelpWaste(Integer Id, String phoneNum, final int where) {
        model.checkAssistHelpWaste(Id, phoneNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                handleResponseContent(view, s, where);
            }
        });
    }

    public void getUserState(Integer Id, String phoneNum, final int where) {
        model.getUserState(Id, phoneNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                handleResponseContent(view, s, where);
            }
        });
    }

}
