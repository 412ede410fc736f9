/*
 * Holds one record through a wrapper whose info field carries a static nested InfoBean of scalar
 * values; every accessor only reads or writes one field, and getInfo stays null until setInfo has
 * stored an object.
 */
package app.oblato.com.oblato.model.bean;

public class PedlarInforBean {

    /**
     * Null until setInfo runs. The setter stores the given reference, so the caller and this
     * wrapper share one InfoBean, and a later change made through either is seen by both.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Static nested class, so it can be created without an outer PedlarInforBean. Its primitive
     * fields read as 0 and its String fields as null until a setter writes them.
     */
    public static class InfoBean {

        /**
         * Declared long while id below is int, so the two identifiers have different ranges:
         * car_id can hold values above 2,147,483,647 and id cannot.
         */
        private long car_id;
        private String car_no;
        private String car_type;
        private int discuss_score;
        /**
         * Boxed Long rather than long, so an unset value stays null instead of reading as 0, and
         * callers can tell an absent value from zero.
         */
        private Long grade_id;
        private String grade_name;
        /**
         * Boxed Integer like grade_id: null means unset, which is distinct from a stored 0.
         */
        private Integer grade_size;
        private String head;
        private int id;
        private String mobile;
        private String name;
        private int order_id;
        private int order_num;
        private String regstrationId;
        private int score;
        private int score_num;
        private int status;
        private int type;
        private String type_name;

        public long getCar_id() {
            return car_id;
        }

        public void setCar_id(long car_id) {
            this.car_id = car_id;
        }

        public String getCar_no() {
            return car_no;
        }

        public void setCar_no(String car_no) {
            this.car_no = car_no;
        }

        public String getCar_type() {
            return car_type;
        }

        public void setCar_type(String car_type) {
            this.car_type = car_type;
        }

        public int getDiscuss_score() {
            return discuss_score;
        }

        public void setDiscuss_score(int discuss_score) {
            this.discuss_score = discuss_score;
        }

        /**
         * May return null. Assigning the result to a long unboxes it and throws
         * NullPointerException when no value was set.
         */
        public Long getGrade_id() {
            return grade_id;
        }

        public void setGrade_id(Long grade_id) {
            this.grade_id = grade_id;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }

        /**
         * Same null rule as getGrade_id: unboxing the result to int throws NullPointerException if
         * the field is null.
         */
        public Integer getGrade_size() {
            return grade_size;
        }

        /**
         * Accepts null, which puts the value back into the unset state.
         */
        public void setGrade_size(Integer grade_size) {
            this.grade_size = grade_size;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getOrder_num() {
            return order_num;
        }

        public void setOrder_num(int order_num) {
            this.order_num = order_num;
        }

        public String getRegstrationId() {
            return regstrationId;
        }

        public void setRegstrationId(String regstrationId) {
            this.regstrationId = regstrationId;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getScore_num() {
            return score_num;
        }

        public void setScore_num(int score_num) {
            this.score_num = score_num;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }
}
