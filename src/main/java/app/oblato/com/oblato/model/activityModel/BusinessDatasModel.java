/*
 * Groups six requests around business data: waste kinds, integration scale, submitted data, the
 * assist-help check, user state, and the submit itself. Each method is a one-line pass-through of
 * index and cmd to the HTTP interface. Any parsing of the raw string reply is left to whoever
 * subscribes. The class keeps no state and imposes no call order.
 */
package app.oblato.com.oblato.model.activityModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import rx.Observable;

public class BusinessDatasModel extends BaseModel {

    //获取所有业务的种类
    public Observable<String> getWasteKindInfor(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().getWasteKindInfor(index,cmd);
    }

    //提交业务数据
    public Observable<String> submitBusinessDatas(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().submitBusinessDatas(index,cmd);
    }

    //获取积分转换比例的数据
    public Observable<String> getIntegrationScalData(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().getIntegrationScal(index,cmd);
    }

    //获取已提交订单的数据
    public Observable<String> getSubmitedDatas(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().getSubmitedDatas(index,cmd);
    }

    //助力项目的判断
    public Observable<String> checkAssistHelpWaste(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().checkAssistHelpWaste(index,cmd);
    }

    //判断用户的状态
    public Observable<String> getUserState(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().getUserState(index,cmd);
    }
}
