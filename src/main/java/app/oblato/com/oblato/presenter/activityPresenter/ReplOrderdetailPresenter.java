/*
 * Serves the reply-order detail screen with two requests: loading order details and sending a
 * response. Each model stream runs on the IO scheduler and is observed on the Android main thread,
 * and each string goes with the caller's code to handleResponseContent.
 */
package app.oblato.com.oblato.presenter.activityPresenter;

import app.oblato.com.oblato.model.activityModel.ReplOrderDetailModel;
import app.oblato.com.oblato.presenter.BasePresenter;
import app.oblato.com.oblato.presenter.MySubscriber;
import app.oblato.com.oblato.view.activity.ReplOrderDetailsActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReplOrderdetailPresenter extends BasePresenter<ReplOrderDetailsActivity,ReplOrderDetailModel> {
    private final ReplOrderDetailModel model=new ReplOrderDetailModel();

    public ReplOrderdetailPresenter(ReplOrderDetailsActivity view) {
        super(view);
    }

    /**
     * The presenter method is named getOrderDetailDatas, but it calls model.getOrderDatas. Search
     * for the model name when tracing the request.
     */
    public void getOrderDetailDatas(Integer userId, String rememberToken, final int code){
        model.getOrderDatas(userId,rememberToken)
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
          * This uses the same flow as the detail request. Give it its own code so the activity can
          * tell a respond result from detail data.
          */
         public void toRespond(Integer userId, String rememberToken, final int code){
         model.toRespond(userId,rememberToken)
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
