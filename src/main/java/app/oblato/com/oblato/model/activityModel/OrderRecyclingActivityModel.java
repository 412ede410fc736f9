/*
 * Loads one order through getOneOrderDetails, fetches the recycle bin list, and confirms recycle
 * bin delivery, each passing index and cmd straight through. OrderRecyclingDetailModel exposes
 * these same three calls under matching names.
 */
package app.oblato.com.oblato.model.activityModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import rx.Observable;

public class OrderRecyclingActivityModel extends BaseModel {

    public Observable<String> getOrderRecyclingDatas(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().getOneOrderDetails(index,cmd);
    }

    //获取回收样数据
    public Observable<String> getRecycleBinList(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().getRecycleBinList(index,cmd);
    }

    //配送回收样数据
    public Observable<String> confirmSenddeRecycleBin(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().confirmSenddeRecycleBin(index,cmd);
    }
}
