/*
 * Collects the requests around replaceSendOrder: waste kinds, user state, bound users, integration
 * scale, the phone check, area data and the assist-help check, plus the send itself. Each is a
 * one-line forward of index and cmd to the HTTP interface. Several of these endpoints are the same
 * ones BusinessDatasModel and NewAddUserModel call, so changing an interface method affects those
 * models too.
 */
package app.oblato.com.oblato.model.activityModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import rx.Observable;

public class ReplSendOrderModel extends BaseModel {

    //获取所有业务的种类
    public Observable<String> getWasetKindInfor(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().getWasteKindInfor(index,cmd);
    }

    //获取用户的id
    public Observable<String> getUserId(Integer index, String cmd){
        // getUserId calls getUserState, the same endpoint BusinessDatasModel.getUserState uses. No
        // separate user id request exists in this model.
        return HttpUtils.getInstance().getHttpInterfaces().getUserState(index,cmd);
    }

    //获取代扣人员的信息
    public Observable<String> getBindUserList(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().getBindUser(index,cmd);
    }

    //发送替代订单的信息
    public Observable<String> sendReplOrderContent(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().replaceSendOrder(index,cmd);
    }

    //获取用户积分转换比例数据
    public Observable<String> getIntegrationScalData(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().getIntegrationScal(index,cmd);
    }

    //验证手机号
    public Observable<String> registerAInfor(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().registerAInfor(index,cmd);
    }

    //获取区域的数据的信息
    public Observable<String> getAreaDatas(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().getAreaDatas(index,cmd);
    }

    //助力项目的判断
    public Observable<String> checkAssistHelpWaste(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().checkAssistHelpWaste(index,cmd);
    }
}
