/*
 * Bundles eight request methods, each fetching the HttpUtils singleton afresh, passing model and
 * message through unchanged and returning the interface's Observable<String>. The class has no
 * fields, so no call depends on an earlier one here. Several local method names differ from the
 * interface methods they reach.
 */
package app.oblato.com.oblato.model.fragmentModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import rx.Observable;

public class ReplaceModel extends BaseModel {


    /**
     * Reaches getWasteKindInfor on the interface, spelled differently from this method.
     */
    public Observable<String> getWasetKindInfor(Integer model, String message) {
        return HttpUtils.getInstance().getHttpInterfaces().getWasteKindInfor(model, message);
    }

    /**
     * Reaches getUserState on the interface, not a method named getUserId.
     */
    public Observable<String> getUserId(Integer model, String message) {

        return HttpUtils.getInstance().getHttpInterfaces().getUserState(model, message);
    }

    /**
     * Reaches the interface's getBindUser.
     */
    public Observable<String> getBindUserList(Integer model, String message) {

        return HttpUtils.getInstance().getHttpInterfaces().getBindUser(model, message);
    }

    public Observable<String> sendReplOrderContent(Integer model, String message) {

        return HttpUtils.getInstance().getHttpInterfaces().replaceSendOrder(model, message);
    }

    public Observable<String> getIntegrationScalData(Integer model, String message) {

        return HttpUtils.getInstance().getHttpInterfaces().getIntegrationScal(model, message);
    }

    public Observable<String> registerAInfor(Integer model, String message) {

        return HttpUtils.getInstance().getHttpInterfaces().registerAInfor(model, message);
    }

    public Observable<String> getAreaDatas(Integer model, String message) {

        return HttpUtils.getInstance().getHttpInterfaces().getAreaDatas(model, message);
    }

    public Observable<String> checkAssistHelpWaste(Integer model, String message) {

        return HttpUtils.getInstance().getHttpInterfaces().checkAssistHelpWaste(model, message);
    }
}
