/*
 * Declares the Retrofit service for one backend, where each method turns a call into an HTTP POST
 * and returns the raw response body as an RxJava 1 Observable of String. Almost every method posts
 * to the same "/api" path as a URL-encoded form with two fields, "call" and "json". The caller
 * picks the server operation through the integer passed as call, and passes its payload as the
 * json string. Two methods instead send multipart bodies to "/file". Method names only label the
 * Java side; two methods with the same form fields send identical requests if given the same call
 * id.
 */
package app.oblato.com.oblato.model.http;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * Retrofit builds an implementation of this interface at runtime. Any method added here needs an
 * HTTP method annotation and parameters Retrofit can encode, or creating the service fails.
 */
public interface HttpInterfaces {


    /**
     * Of the methods here, only this one adds a Cache-Control request header, asking that any
     * cached response be at most 100 seconds old. The leading slash in "/api" resolves against the
     * host root of the base URL, dropping any path the base URL carries; the same holds for every
     * path here. Retrofit omits a form field whose value is null, so a null callId sends no call
     * field at all.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=100")
    @POST("/api")
    Observable<String> testAPi(@Field("call") Integer callId, @Field("json") String jsonString);

    //    返回小视频的二维码
    @FormUrlEncoded
    @POST("/api")
    Observable<String> reutrnQRCode(@Field("call") Integer callId, @Field("json") String jsonString);

    //    自动登录
    @FormUrlEncoded
    @POST("/api")
    Observable<String> reLogin(@Field("call") Integer callId, @Field("json") String jsonString);

    //    获取用户状态
    @FormUrlEncoded
    @POST("/api")
    Observable<String> getUserState(@Field("call") Integer callId, @Field("json") String jsonString);

    //    上传位置信息
    @FormUrlEncoded
    @POST("/api")
    Observable<String> sendMyLocation(@Field("call") Integer callId, @Field("json") String jsonString);

    //    取消抢单
    @FormUrlEncoded
    @POST("/api")
    Observable<String> cancleGetOrder(@Field("call") Integer callId, @Field("json") String jsonString);

    //    取消报单
    @FormUrlEncoded
    @POST("/api")
    Observable<String> cancleOrder(@Field("call") Integer callId, @Field("json") String jsonString);

    //    心跳
    @FormUrlEncoded
    @POST("/api")
    Observable<String> sessionKeep(@Field("call") Integer callId, @Field("json") String jsonString);

    //    崔货
    @FormUrlEncoded
    @POST("/api")
    Observable<String> toRespond(@Field("call") Integer callId, @Field("json") String jsonString);

    //    开始抢单
    @FormUrlEncoded
    @POST("/api")
    Observable<String> startGetOrder(@Field("call") Integer callId, @Field("json") String jsonString);

    //    上传新位置
    @FormUrlEncoded
    @POST("/api")
    Observable<String> sendNewPosition(@Field("call") Integer callId, @Field("json") String jsonString);

    //    拉取暂无配送单订单订单
    @FormUrlEncoded
    @POST("/api")
    Observable<String> noHandOrderNumber(@Field("call") Integer callId, @Field("json") String jsonString);

    //    注册用户
    @FormUrlEncoded
    @POST("/api")
    Observable<String> registerRecycler(@Field("call") Integer callId, @Field("json") String jsonString);

    //    buniess订单提交
    @FormUrlEncoded
    @POST("/api")
    Observable<String> submitBusinessDatas(@Field("call") Integer callId, @Field("json") String jsonString);

    //     登录
    @FormUrlEncoded
    @POST("/api")
    Observable<String> login(@Field("call") Integer callId, @Field("json") String jsonString);

    //     获取验证码
    @FormUrlEncoded
    @POST("/api")
    Observable<String> getIdenCode(@Field("call") Integer callId, @Field("json") String jsonString);

    //    绑定
    @FormUrlEncoded
    @POST("/api")
    Observable<String> bind(@Field("call") Integer callId, @Field("json") String jsonString);

    //    废品类型
    @FormUrlEncoded
    @POST("/api")
    Observable<String> getWasteKindInfor(@Field("call") Integer callId, @Field("json") String jsonString);

    //    省市县查询
    @FormUrlEncoded
    @POST("/api")
    Observable<String> getAreaDatas(@Field("call") Integer callId, @Field("json") String jsonString);

    //    已提交区域
    @FormUrlEncoded
    @POST("/api")
    Observable<String> getSubmitedDatas(@Field("call") Integer callId, @Field("json") String jsonString);

    //    拉取暂无配送单订单订单
    @FormUrlEncoded
    @POST("/api")
    Observable<String> noHandOrder(@Field("call") Integer callId, @Field("json") String jsonString);

    @Multipart
    @POST("/file")
    Observable<String> upload(@Part MultipartBody.Part file, @Part("json") String json);

    //    拉取计价器数据信息
    @FormUrlEncoded
    @POST("/api")
    Observable<String> loadJiguang(@Field("call") Integer callId, @Field("json") String jsonString);

    //    拉取找商的数据
    @FormUrlEncoded
    @POST("/api")
    Observable<String> lookUpWasteMen(@Field("call") Integer callId, @Field("json") String jsonString);

    /**
     * Form fields and path match the methods above, so the server tells this request apart from
     * the others only by the call value.
     */
    @FormUrlEncoded
    @POST("/api")
    Observable<String> getVersion(@Field("call") Integer callId, @Field("json") String jsonString);

    @FormUrlEncoded
    @POST("/api")
    Observable<String> getCarKind(@Field("call") Integer callId, @Field("json") String jsonString);

    @FormUrlEncoded
    @POST("/api")
    Observable<String> getCustomPhone(@Field("call") Integer callId, @Field("json") String jsonString);

    /**
     * The parameter order here sets only the order of the fields in the encoded body, call first
     * and then json.
     */
    @FormUrlEncoded
    @POST("/api")
    Observable<String> registerRecyclerInfo(@Field("call")Integer callId,@Field("json")String jsonString);

    @FormUrlEncoded
    @POST("/api")
    Observable<String> reutrnInviteCode(@Field("call")Integer callId,@Field("json")String jsonString);

    //    获得积分规则
    @FormUrlEncoded
    @POST("/api")
    Observable<String> getIntegrationScal(@Field("call")Integer callId,@Field("json")String jsonString);

    //    邀请人数
    @FormUrlEncoded
    @POST("/api")
    Observable<String>getSelecterAllOrder(@Field("call")Integer callId,@Field("json")String jsonString);

    //    获取推荐人列表
    @FormUrlEncoded
    @POST("/api")
    Observable<String>getRecomedWasteMen(@Field("call")Integer callId,@Field("json")String jsonString);

    //    获取推荐人列表
    @FormUrlEncoded
    @POST("/api")
    Observable<String>getRecomedRecycleMen(@Field("call")Integer callId,@Field("json")String jsonString);

    /**
     * Sends a list of ready-made parts as one multipart request. Unlike upload, it adds no "json"
     * part, so each part must already carry its own name and content. An empty list yields a
     * request with no parts.
     */
    @Multipart
    @POST("/file")
    Observable<String> uploadImage(@Part List<MultipartBody.Part> parts);

    /**
     * This method and the next two have the same signature and path. Which order list comes back
     * depends only on the call id the caller passes.
     */
    @FormUrlEncoded
    @POST("/api")
    Observable<String> loadOrderWaitRecycle(@Field("call")Integer callId,@Field("json")String jsonString);

    @FormUrlEncoded
    @POST("/api")
    Observable<String> loadOrderRecycling(@Field("call")Integer callId,@Field("json")String jsonString);

    /**
     * The Observable emits the whole body once as a single String; splitting it into records is
     * left to the subscriber.
     */
    @FormUrlEncoded
    @POST("/api")
    Observable<String> loadOrderFinish(@Field("call")Integer callId,@Field("json")String jsonString);

    /**
     * Nothing is sent until the returned Observable is subscribed, and each new subscription sends
     * the request again.
     */
    @FormUrlEncoded
    @POST("/api")
    Observable<String> priceAssistHelp(@Field("call")Integer callId,@Field("json")String jsonString);
    //            废品流水
    @FormUrlEncoded
    @POST("/api")
    Observable<String> getRemainderMoney(@Field("call")Integer callId,@Field("json")String jsonString);
    /**
     * The jsonString is put into the form body as one URL-encoded value; this interface neither
     * builds nor checks its content.
     */
    @FormUrlEncoded
    @POST("/api")
    Observable<String>settingPassWord(@Field("call")Integer callId,@Field("json")String jsonString);

    /**
     * Same request shape as settingPassWord; only the call id separates the two operations.
     */
    @FormUrlEncoded
    @POST("/api")
    Observable<String>revisePassWord(@Field("call")Integer callId,@Field("json")String jsonString);

    @FormUrlEncoded
    @POST("/api")
    Observable<String>getAccountRrecord(@Field("call")Integer callId,@Field("json")String jsonString);

    /**
     * Errors such as a failed connection or a non-2xx status reach the subscriber through onError
     * rather than as a returned string.
     */
    @FormUrlEncoded
    @POST("/api")
    Observable<String>alreadyArrived(@Field("call")Integer callId,@Field("json")String jsonString);

    @FormUrlEncoded
    @POST("/api")
    Observable<String>checkAssistHelpWaste(@Field("call")Integer callId,@Field("json")String jsonString);

    @FormUrlEncoded
    @POST("/api")
    Observable<String>getAllCompleteOrder(@Field("call")Integer callId,@Field("json")String jsonString);
    /**
     * This method and getOneOrderDetails send identical requests for the same arguments.
     */
    @FormUrlEncoded
    @POST("/api")
    Observable<String>getOrderDetails(@Field("call")Integer callId,@Field("json")String jsonString);
    @FormUrlEncoded
    @POST("/api")
    Observable<String>getOneOrderDetails(@Field("call")Integer callId,@Field("json")String jsonString);
    @FormUrlEncoded
    @POST("/api")
    Observable<String>getPedlarInfor(@Field("call")Integer callId,@Field("json")String jsonString);
    @FormUrlEncoded
    @POST("/api")
    Observable<String>changePedlarInfor(@Field("call")Integer callId,@Field("json")String jsonString);
    @FormUrlEncoded
    @POST("/api")
    Observable<String>getBindUser(@Field("call")Integer callId,@Field("json")String jsonString);
    @FormUrlEncoded
    @POST("/api")
    Observable<String>getGradeInfo(@Field("call")Integer callId,@Field("json")String jsonString);

    /**
     * Like the other form methods, the response is handed back unparsed as text.
     */
    @FormUrlEncoded
    @POST("/api")
    Observable<String>getRecycleBinList(@Field("call")Integer callId,@Field("json")String jsonString);

    @FormUrlEncoded
    @POST("/api")
    Observable<String>getSubScribeOrderList(@Field("call")Integer callId,@Field("json")String jsonString);
    @FormUrlEncoded
    @POST("/api")
    Observable<String>selectOrder(@Field("call")Integer callId,@Field("json")String jsonString);
    @FormUrlEncoded
    @POST("/api")
    Observable<String>confirmSenddeRecycleBin(@Field("call")Integer callId,@Field("json")String jsonString);
    /**
     * The last three methods before registerAInfor all post to "/api" and differ only in the call
     * id supplied.
     */
    @FormUrlEncoded
    @POST("/api")
    Observable<String>replaceSendOrder(@Field("call")Integer callId,@Field("json")String jsonString);

    //    注册个体商户信息
    @FormUrlEncoded
    @POST("/api")
    Observable<String> registerAInfor(@Field("call") Integer callId, @Field("json") String jsonString);

}
