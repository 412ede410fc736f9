/*
 * Requests account records by handing index and cmd straight to the HTTP interface's
 * getAccountRrecord call and returning the string Observable.
 */
package app.oblato.com.oblato.model.activityModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import rx.Observable;

public class AccountRecordModel extends BaseModel {

    public Observable<String> getAccountRecord(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().getAccountRrecord(index,cmd);
    }
}
