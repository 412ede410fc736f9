/*
 * Uploads a head image as multipart parts and edits pedlar info. The upload passes the part list
 * to uploadImage, while the edit forwards index and cmd unchanged to changePedlarInfor.
 */
package app.oblato.com.oblato.model.activityModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import java.util.List;

import okhttp3.MultipartBody;

import rx.Observable;

public class PersonalCentreModel extends BaseModel {

    public Observable<String> headImageView(List<MultipartBody.Part> part){
        return HttpUtils.getInstance().getHttpInterfaces().uploadImage(part);
    }

    public Observable<String> changePedlarInfor(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().changePedlarInfor(index,cmd);
    }
}
