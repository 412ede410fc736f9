/*
 * Holds process-wide static state: two mutable fields, two int constants, and a list of String
 * names given short text values. Nothing here is stored across process restarts; each static field
 * starts again at its initializer or default. None of the String fields is final, so any code can
 * reassign one, and every later reader then sees the new value.
 */
package app.oblato.com.oblato.model.http;

public class UserConfig {
    /**
     * Starts as true; being static, this single value is shared by every class that reads it.
     */
    public static boolean stopService = true;
    /**
     * Has no initializer, so it holds 0 until some code assigns it.
     */
    public static int item;
    /**
     * ADDRESS and ADD_ADDRESS are compile-time constants, so their values are copied into the code
     * that uses them when that code is compiled. Changing 4 or 3 means recompiling those users.
     */
    public static final int ADDRESS = 4;
    public static final int ADD_ADDRESS = 3;
    //    手机号/登录手机号
    public static String MOBILE = "mobile";
    //    用户身份ID
    public static String ID = "id";
    //    全局token,
    public static String TOKEN = "token";
    //    用户名/供应商名/名称
    public static String NAME = "name";
    //    逆地址解析code
    public static String CODE = "code";
    /**
     * The value "head_image_view" differs from the field name, so anything that matches on the
     * text itself must use this exact string.
     */
    public static String HEAD_IMAGE_URL = "head_image_view";
    /**
     * Unlike most values here, this one is camelCase rather than lowercase with underscores.
     */
    public static String TODAY_TIME = "todayTime";
    //    车牌号
    public static String CAR_NO = "car_no";
    //    车辆评论分数
    public static String SCORE = "score";
    //    总入账
    public static String WASTE_TOTAL_PRICE = "waste_total_price";
    //    推荐人收益
    public static String WASTE_INTEGRAL = "waste_integral";
    //    节约成本
    public static String WASTE_SAVED_PRICE = "waste_saved_price";
    //    总重量
    public static String WASTE_WEIGHT = "waste_weight";
    //    订单号
    public static String ORDER_ID = "order_id";
    //    是否报单
    public static String IS_SEND_ORDER = "is_send_order";
    //    发送给服务器的用户的信息
    public static String USER_INFOR = "user_infor";
    /**
     * These three values are the lowercase forms of their field names.
     */
    public static String PEDLAR_INFOR = "pedlar_infor";
    public static String EXCHANGE_BUSINESS = "exchange_business";
    public static String EXCHANGE_BUSINESS_SUBMIT = "exchange_business_submit";
    //    订单状态类型
    public static String TYPE = "type";
    //    进行抢单标志
    public static String GET_ORDER = "get_order";
    //    接受推送消息的ID
    public static String MSGID = "msgId";
    //    车类型
    public static String CAR_TYPE = "car_type";
    //    车辆对应的ID
    public static String CAR_ID = "car_id";
    //    收件人电话
    public static String SUPPLIER_MOBILE = "suppler_mobile";
    //    类型名字
    public static String TYPE_NAME = "type_name";
    //    废品的种类
    public static String WASTE_KIND = "waste_kinds";
    //    废品1斤多少钱
    public static String WASTE_ONE_PRICE = "waste_one_price";

    //    用户是否评论过1.0  2.已评论
    public static String ASSESSED = "assessed";
    //    loging状态
    public static String STATUS = "status";
    //    倒计时间
    public static String CUNT_DOWN_TIME = "cunt_down_time";
    //    稍后再说
    public static String IS_WAITING = "isWaiting";
    //    是否开启心跳
    public static String ISHEARTJUMP = "isHeartJump";
    //    年
    public static String YEAR = "year";
    //    月
    public static String MONTH = "month";
    //    车辆评论分数
    public static String DISCUSS_SCORE = "discuss_score";
    //    是否进行104查询
    public static String ISREQUEST104 = "isRequest";
    //    完成后进行的操作
    public static String FINISH_ACTIVITY = "finish_activity";
    //    存储用户进行 开启定位  还是关闭定位
    public static String isOpenMyLocation = "myLocastion";
    //    拉单（取消订单） 之后要显示的未完成 订单的数目
    public static String ORDER_NUM = "order_num";
    //    实际斤数
    public static String SCORE_NUM = "score_num";
}
