/*
 * Offers the recycle bin list, confirmation of recycle bin delivery, and single order details,
 * each forwarded unchanged to the HTTP interface. Its methods map to the same interface calls as
 * OrderRecyclingActivityModel, so changing one of these endpoints affects both models.
 */
package app.oblato.com.oblato.model.activityModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import rx.Observable;

public class OrderRecyclingDetailModel extends BaseModel {
    //获取回收样数据
    public Observable<String> getRecycleBinList(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().getRecycleBinList(index,cmd);
    }

    //配送回收样数据
    public Observable<String> confirmSenddeRecycleBin(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().confirmSenddeRecycleBin(index,cmd);
    }

    //获取订单详情
    public Observable<String> getOrderRecyclingDatas(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().getOneOrderDetails(index,cmd);
    }





}
