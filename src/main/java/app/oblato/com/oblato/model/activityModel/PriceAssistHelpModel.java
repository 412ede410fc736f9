/*
 * Uploads images as a list of multipart parts and requests assist-help order info. The image call
 * shares uploadImage with PersonalCentreModel, and priceAssistHelp forwards index and cmd
 * unchanged.
 */
package app.oblato.com.oblato.model.activityModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import java.util.List;

import okhttp3.MultipartBody;

import rx.Observable;

public class PriceAssistHelpModel extends BaseModel {

    public Observable<String> imageView(List<MultipartBody.Part> part){
        return HttpUtils.getInstance().getHttpInterfaces().uploadImage(part);
    }

    //获取助力订单信息
    public Observable<String> priceAssistHelp(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().priceAssistHelp(index,cmd);
    }
}
