/*
 * Collects the server address, two path segments and a long list of integer constants for network
 * requests. Most come in pairs: a decimal value under a name ending in CALL and a small
 * hexadecimal value under one ending in CODE, though some appear alone. Every field is a public
 * static final primitive or String set from a literal, so each is a compile-time constant that
 * Java copies into the classes using it; after changing one, rebuild those classes too.
 */
package app.oblato.com.oblato.model.http;

public class Config {
    /**
     * Root address of the service; the path constants below begin with their own leading slash.
     */
    public static final String BASE_URL = "https://www.service.example/";

    public static final String file = "/file";

    public static final String request = "/api";

    /**
     * 10001 in decimal; its partner GET_USER_STATE_CODE is 0X35, which is 53.
     */
    public static final int /*帐号状态*/GET_USER_STATE_CALL = 10001;
    public static final int GET_USER_STATE_CODE = 0X35;


    /**
     * 修改密码
     */
    public static final int REVISE_PASS_WORD_CALL = 10401;
    public static final int REVISE_PASS_WORD_CODE = 0X28;


    /**
     * 余额
     */
    public static final int GET_REMAINDER_MONEY_CALL = 10606;
    public static final int GET_REMAINDER_MONEY_CODE = 0X44;

    /**
     * A compile-time false, so any if (Config.isPrinter) block elsewhere never runs unless this is
     * changed and its callers are rebuilt.
     */
    public static final boolean  isPrinter =false;


    public static final int GET_WASTE_KIND_CALL = 301;
    public static final int GET_WASTE_KIND_CADE = 0X32;


    public static final int /*开启订单*/STARTE_ORDER_CALL = 20301;
    public static final int STARTE_ORDER_CODE = 0X8;


    /**
     * A code with no matching CALL constant here, unlike most entries.
     */
    public static final int GET_IDEN_CODE = 0X3;

    public static final int /*订单*/ORDER_CALL = 204;
    public static final int ORDER_CODE = 0X1;


    public static final int REGISTER_RECYCLER_CALL = 105;
    public static final int REGISTER_RECYCLER_CODE = 0X29;

    /**
     * 回收员信息
     */
    public static final int REGISTER_RECYCLER_INFO_CALL = 106;
    public static final int REGISTER_RECYCLER_INFO_CADE = 0X2A;


    public static final int /*版本检测*/VERSON_CALL = 203;
    public static final int VERSON_CODE = 0X2;

    public static final int /*登录*/LOGIN_CALL = 102;
    public static final int LOGIN_CODE = 0X4;


    /**
     * 修改信息
     */
    public static final int CHANGE_MESSAGE_CALL = 20202;
    public static final int CHANGE_MESSAGE_CODE = 0X7;

    /**
     * Stands alone too: no RELOGIN call value is defined in this class.
     */
    public static final int RELOGIN_CODE = 0X5;

    /**
     * A call value with no CODE partner declared here.
     */
    public static final int SESSION_KEEP_CALL = 104;

    public static final int PEDLAR_INFO_CODE = 0X6;
    /**
     * 忘记密码
     */
    public static final int FORGET_PASS_WORD_CALL = 1403;
    public static final int FORGET_PASS_WORD_CODE = 0X2B;

    public static final int JI_GUANG_CALL = 110;
    public static final int JI_GUANG_CODE = 0X13;


    public static final int /*取消接收个订单*/CANCLE_ORDER_CALL = 20302;
    public static final int CANCLE_ORDER_CODE = 0X9;


    public static final int /*回收员信息*/PEDLE_INFO_CALL = 20201;


    public static final int PEDLAR_CATEGORY_CALL = 201;
    /**
     * Begins with a lowercase p, so references must use pEDLAR_CATEGORY_CODE exactly as written.
     */
    public static final int pEDLAR_CATEGORY_CODE = 0X10;


    public static final int /*成长椰子数*/INTEGRATION_SCALL_CALL = 202;
    public static final int INTEGRATION_SCALL_CODE = 0XF;


    public static final int /*上传回收商信息*/SUBMIT_DATAS_CALL = 30202;
    public static final int SUBMIT_DATAS_CODE = 0X11;


    public static final int GET_CALL = 103;

    /**
     * A code whose name lacks the CODE suffix; 0X12 is 18.
     */
    public static final int /*上传头像*/UP_LOAD_HEAD_IMAGE = 0X12;


    /**
     * This and SELECTE_LOAD_MORE_CODE are codes with no call value of their own; 0X15 is 21 and
     * 0X16 is 22.
     */
    public static final int REQUEST_ALL_ORDER_CODE = 0X15;


    public static final int SELECTE_LOAD_MORE_CODE = 0X16;


    public static final int /*拒绝订单*/REFUSE_ORDER_CALL = 30201;
    public static final int REFUSE_ORDER_CODE = 0X0B;

    public static final int /*确认到达商户*/ALREAD_ARRIVE_CALL = 30204;
    public static final int ALREAD_ARRIVE_CODE = 0X0C;


    public static final int LOAD_WAIT_RECYCLE_CALL = 30501;//等待回收
    public static final int LOAD_WAIT_RECYCLE_CODE = 0X3D;

    /**
     * Follows LOAD_WAIT_RECYCLE_CODE (0X3D, 61) as 0X3E, 62; the recycling and finish groups below
     * use the same one-step pattern for their MORE codes.
     */
    public static final int LOAD_WAIT_RECYCLE_MORE_CODE = 0X3E;


    public static final int LOAD_RECYCLING_CALL = 30502;//回收中
    public static final int LOAD_RECYCLING_CODE = 0X3F;

    public static final int LOAD_RECYCLING_MORE_CODE = 0X40;


    public static final int LOAD_FINISH_CALL = 30503;//完成回收
    public static final int LOAD_FINISH_CODE = 0X40;

    public static final int LOAD_FINISH_MORE_CODE = 0X41;

    public static final int RECYCLE_BIN_LIST_CALL = 503;//回收箱列表
    public static final int RECYCLE_BIN_LISR_CODE = 0X42;



    public static final int CONFIRM_SEND_RECYCLE_BIN_CALL = 30506;//确认派送回收箱
    public static final int CONFIRM_SEND_RECYCLE_BIN_CODE = 0X43;



    public static final int GET_SUBMIT_DATAS_CALL = 30002;
    public static final int GET_SUBMIT_DATAS_CODE = 0X1F;


    public static final int /*获得全部订单*/ALL_COMPLATE_ORDER_CALL = 30003;
    public static final int ALL_COMPLATE_ORDER_CODE = 0XD;

    /**
     * Follows ALL_COMPLATE_ORDER_CODE (0XD, 13) as the next value, 0XE or 14, and has no CALL of
     * its own.
     */
    public static final int ALL_COMPLATE_LOAD_MORE = 0XE;


    public static final int GET_AN_ORDER_CALL = 30002;
    public static final int GET_AN_ORDER_CODE = 0XA;


    public static final int SELECTE_ORDER_CALL = 30004;
    public static final int SELECTE_ORDER_CODE = 0X14;

    public static final int NO_HAND_ORDER_CALL = 30005;
    public static final int NO_HAND_ORDER_CODE = 0X24;


    /**
     * 获取挂起订单数量
     */
    public static final int NO_HAND_ORDER_NUM_CALL = 30207;
    public static final int NO_HAND_ORDER_NUM_CODE = 0X25;


    /**
     * 资金账户
     */
    public static final int /*资金账户*/ACCOUNT_RECORD_CALL = 80102;
    public static final int ACCOUNT_RECORD_CODE = 0X1E;

    public static final int LOOK_UP_WASTE_MEN_CALL = 20206;
    public static final int LOOK_UP_WASTE_MEN_CODE = 0X45;

    /**
     * The two codes after LOOK_UP_WASTE_MEN_CODE (0X45) run on as 0X46 and 0X47, that is 70 and
     * 71, both without a call value.
     */
    public static final int LOOK_UP_WASTE_MEN_MORE_CODE = 0X46;

    public static final int LOOK_UP_SOMEONE_WASTE_MEN_CODE = 0X47;

    /**
     * 回收排行榜 28
     */
    public static final int /*回收榜*/GET_RECOMED_RECYCLE_CALL = 80101;
    public static final int GET_RECOMED_RECYCLE_CODE = 0X1C;

    /**
     * 等级信息
     */
    public static final int /*等级信息*/GRADE_INFO_CALL = 80002;
    public static final int GRADE_INFO_CODE = 0X1D;


    public static final int /*商家排行榜*/GET_RECOMED_WASTE_MEN_CALL = 20203;
    public static final int GET_RECOMED_WASTE_MEN_CODE = 0X1B;

    public static final int GET_WASTE_MEN_CALL = 80103;
    /**
     * Suffix is lowercase code, as in CHECK_ASSIST_HELP_WASTE_code; use the spelling as written.
     */
    public static final int GET_WASTE_MEN_code = 0X20;

    public static final int /*预约管理提交订单*/REPLACE_SEND_ORDER_CALL = 30205;
    public static final int REPLACE_SEND_ORDER_CODE = 0X21;

    public static final int /*回收商等待定时*/TO_RESPOND_CALL = 30206;
    public static final int TO_RESPOND_CODE = 0X22;


    public static final int /*注册个体商户信息*/REGISTER_A_INFO_CALL = 20304;
    public static final int REGISTER_A_INFO_CODE = 0X23;

    public static final int /*商户地址*/SENT_POSITION_CALL = 20303;


    /**
     * 回收员地址信息
     */
    public static final int /*回收员地址信息*/AREA_DATAS_CALL = 10202;
    public static final int AREA_DATAS_CODE = 0X26;


    public static final int GET_CAR_KIND_CALL = 205;
    public static final int GET_CAR_KIND_CODE = 0X27;

    /**
     * Declared apart from GET_COUTOM_PHONE_CALL, which sits further down with a different spelling
     * of its stem.
     */
    public static final int GET_CUSTOM_PHONE_CODE = 0X17;

    public static final int RETURN_INVITE_CODE_CALL = 20002;
    public static final int RETURN_INVITE_CODE_CODE = 0X18;



    /*获取电话号码*/

    public static final int GET_COUTOM_PHONE_CALL = 206;


    /*检测同城帮助*/


    public static final int PRICE_ASSIST_HELP_CALL = 30401;
    public static final int PRICE_ASSIST_HELP_CODE = 0X32;

    public static final int CHECK_ASSIST_HELP_WASTE_CALL = 30402;
    public static final int CHECK_ASSIST_HELP_WASTE_code = 0X33;

    public static final int GET_SUBSCRIBE_ORDER_LIST_CALL = 30108;
    /**
     * Last pair: 30108 and 0X2C, which is 44.
     */
    public static final int GET_SUBSCRIBE_ORDER_LIST_CODE = 0X2C;
}
