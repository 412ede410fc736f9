/*
 * Loads a finished order's data through getOneOrderDetails, the same single-order call that the
 * recycling order models also use.
 */
package app.oblato.com.oblato.model.activityModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import rx.Observable;

public class OrderFinishActivityModel extends BaseModel {

    public Observable<String> getOrderFinishDatas(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().getOneOrderDetails(index,cmd);
    }
}
