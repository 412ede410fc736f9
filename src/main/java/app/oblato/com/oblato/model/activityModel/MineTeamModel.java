/*
 * Gathers the team requests: recommended waste men, recommended recycle men, pedlar info and its
 * edit, and grade info. Each method forwards index and cmd to the HTTP interface unchanged.
 */
package app.oblato.com.oblato.model.activityModel;

import app.oblato.com.oblato.model.BaseModel;
import app.oblato.com.oblato.model.http.HttpUtils;

import rx.Observable;

public class MineTeamModel extends BaseModel {

    //推荐用户的信息
    public Observable<String> getRecomedWasteMen(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().getRecomedWasteMen(index,cmd);

    }

    //推荐回收员的信息
    public Observable<String> getRecomedRecycleMen(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().getRecomedRecycleMen(index,cmd);

    }

    //获取小贩或者回收员的信息
    public Observable<String> getRecycleMenInfo(Integer index, String cmd){
        // This method is named for recycle men but calls getPedlarInfor. The same pedlar info is
        // edited through changePedlarInfor in amendRecucleMenInfo below.
        return HttpUtils.getInstance().getHttpInterfaces().getPedlarInfor(index,cmd);
    }

    //这个是修改用户的信息
    public Observable<String> amendRecucleMenInfo(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().changePedlarInfor(index,cmd);
    }

    //获取积分和等级信息
    public Observable<String> getGradeInfo(Integer index, String cmd){
        return HttpUtils.getInstance().getHttpInterfaces().getGradeInfo(index,cmd);
    }
}
