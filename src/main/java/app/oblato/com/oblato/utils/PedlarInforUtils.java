/*
 * Caches the logged-in user's profile in the app's shared preferences and reads it back one field
 * at a time. initUserInfor parses a JSON string with Gson into a PedlarInforBean and writes each
 * field of its info object under a fixed key. Each getter reads that key through
 * SharedPreferencesUtils and returns an empty string or zero when nothing was saved. The getters
 * therefore only return data written by an earlier initUserInfor or setHead call, and the values
 * persist across restarts until they are overwritten or cleared.
 */
package app.oblato.com.oblato.utils;

import app.oblato.com.oblato.model.bean.PedlarInforBean;

import com.google.gson.Gson;

public class PedlarInforUtils {
    /**
     * Created lazily on the first initUserInfor call and reused after that.
     */
    private static Gson gson;
    /**
     * Preference keys. initUserInfor writes each key with the same type its getter reads: CAR_ID
     * and GRADE_ID as long, the counters as int. This matters because reading a key through
     * another type's getter throws ClassCastException.
     */
    private static String CAR_ID = "car_id";
    private static String CAR_NO = "car_no";
    private static String CAR_TYPE = "car_type";
    private static String DISCUSS_SCORE = "discuss_score";
    private static String ID = "id";
    private static String MOBILE = "mobile";
    private static String NAME = "name";
    private static String ORDER_ID = "order_id";
    private static String ORDER_NUM = "order_num";
    private static String SCORE = "score";
    private static String SCORE_NUM = "score_num";
    private static String STATUS = "status";
    private static String TYPE = "type";
    private static String TYPE_NAME = "type_name";
    private static String HEAD = "head";
    private static String REGSTRATIONID = "regstrationId";
    private static String  GRADE_NAME= "grade_name";
    private static String  GRADE_SIZE = "grade_size";
    private static String  GRADE_ID = "grade_id";
    /**
     * initUserInfor writes the registration id here as well, so getINCO and getRegstrationId
     * return the same value once a non-null id has been saved.
     */
    private static String  INCO = "inco";
    public static String getINCO() {
        return SharedPreferencesUtils.getString(INCO, "");
    }

    public static String getGradeName() {
        return SharedPreferencesUtils.getString(GRADE_NAME, "");
    }

    public static int getGradeSize() {
        return SharedPreferencesUtils.getInt( GRADE_SIZE, 0);
    }
    /**
     * The stored long is boxed, so this never returns null; 0 means no grade id was saved.
     */
    public static Long getGradeId() {
        return SharedPreferencesUtils.getLong(GRADE_ID, 0);
    }
    public static String getRegstrationId() {
        return SharedPreferencesUtils.getString(REGSTRATIONID, "");
    }

    public static String getHead() {
        return SharedPreferencesUtils.getString(HEAD, "");
    }

    /**
     * Overwrites only the head key; the other saved fields stay as they are.
     */
    public static void setHead(String head) {
        SharedPreferencesUtils.putString(HEAD,head);
    }

    public static long getCar_id() {
        return SharedPreferencesUtils.getLong(CAR_ID, 0);
    }

    public static String getCar_no() {
        return SharedPreferencesUtils.getString(CAR_NO, "");
    }

    public static String getCar_type() {
        return SharedPreferencesUtils.getString(CAR_TYPE, "");
    }

    public static int getDiscuss_score() {
        return SharedPreferencesUtils.getInt(DISCUSS_SCORE, 0);
    }

    public static int getId() {
        return SharedPreferencesUtils.getInt(ID, 0);
    }

    public static String getMobile() {
        return SharedPreferencesUtils.getString(MOBILE, "");
    }

    public static String getName() {
        return SharedPreferencesUtils.getString(NAME, "");
    }

    public static int getOrder_id() {
        return SharedPreferencesUtils.getInt(ORDER_ID, 0);
    }

    public static int getOrder_num() {
        return SharedPreferencesUtils.getInt(ORDER_NUM, 0);
    }

    public static int getScore() {
        return SharedPreferencesUtils.getInt(SCORE, 0);
    }

    public static int getScore_num() {
        return SharedPreferencesUtils.getInt(SCORE_NUM, 0);
    }

    public static int getStatus() {
        return SharedPreferencesUtils.getInt(STATUS, 0);
    }

    public static int getType() {
        return SharedPreferencesUtils.getInt(TYPE, 0);
    }

    public static String getType_name() {
        return SharedPreferencesUtils.getString(TYPE_NAME, "");
    }

    /**
     * A null result writes nothing. Otherwise result must be JSON with an info object present,
     * since every line below dereferences getInfo().
     */
    public static void initUserInfor(String result) {
        MyLog.debug("工具类保存的用户数据："+result);
        if (gson == null) {
            gson = new Gson();
        }
        if (result != null) {
            PedlarInforBean infor = gson.fromJson(result, PedlarInforBean.class);
            // Each put commits on its own, so this block does one synchronous write per field
            // rather than a single batch.
            SharedPreferencesUtils.putLong(CAR_ID, infor.getInfo().getCar_id());
            SharedPreferencesUtils.putString(CAR_NO,infor.getInfo().getCar_no());
            SharedPreferencesUtils.putString(CAR_TYPE,infor.getInfo().getCar_type());
            SharedPreferencesUtils.putInt(DISCUSS_SCORE,infor.getInfo().getDiscuss_score());
            SharedPreferencesUtils.putInt(ID,infor.getInfo().getId());
            SharedPreferencesUtils.putString(MOBILE,infor.getInfo().getMobile());
            String mobile = SharedPreferencesUtils.getString(MOBILE, "");
            SharedPreferencesUtils.putString(NAME,infor.getInfo().getName());
            SharedPreferencesUtils.putInt(ORDER_ID,infor.getInfo().getOrder_id());
            SharedPreferencesUtils.putInt(ORDER_NUM,infor.getInfo().getOrder_num());
            SharedPreferencesUtils.putInt(SCORE,infor.getInfo().getScore());
            SharedPreferencesUtils.putInt(SCORE_NUM,infor.getInfo().getScore_num());
            SharedPreferencesUtils.putInt(STATUS,infor.getInfo().getStatus());
            SharedPreferencesUtils.putInt(TYPE,infor.getInfo().getType());
            SharedPreferencesUtils.putString(TYPE_NAME,infor.getInfo().getType_name());
            // A missing head is stored as an empty string, so a head saved for an earlier user
            // does not remain.
            if (infor.getInfo().getHead() != null){
                SharedPreferencesUtils.putString(HEAD,infor.getInfo().getHead());
            }else{
                SharedPreferencesUtils.putString(HEAD, "");
            }
            SharedPreferencesUtils.putString(REGSTRATIONID,infor.getInfo().getRegstrationId());
            // The grade fields are boxed and written only when present; a null leaves whatever an
            // earlier call stored under that key.
            if (infor.getInfo().getGrade_name()!=null)
                SharedPreferencesUtils.putString(GRADE_NAME,infor.getInfo().getGrade_name());
            // grade_size and grade_id are unboxed to int and long here, and the null checks keep
            // that unboxing from failing.
            if (infor.getInfo().getGrade_size()!=null)
                SharedPreferencesUtils.putInt(GRADE_SIZE,infor.getInfo().getGrade_size());
            if (infor.getInfo().getGrade_id()!=null)
                SharedPreferencesUtils.putLong(GRADE_ID,infor.getInfo().getGrade_id());
            // INCO copies the registration id, but only when it is non-null.
            if (infor.getInfo().getRegstrationId()!=null)
                SharedPreferencesUtils.putString(INCO,infor.getInfo().getRegstrationId());

        }
    }
}
