/*
 * Holds a two-level record: the outer object pairs an int state with a nested InfoBean of grade
 * details, and callers read or write both through plain getters and setters. Neither class
 * declares a constructor, so each gets the implicit no-argument one. Every field starts at its
 * Java default (null, 0 or 0.0) until a setter runs, and no setter checks its argument.
 */
package app.oblato.com.oblato.model.bean;

public class GradeInfoBean {

    /**
     * Null until setInfo is called, so getInfo on a freshly built object returns null and chained
     * calls on it throw NullPointerException.
     */
    private InfoBean info;
    private int state;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Static nested class, so it can be built without an outer instance, for example new
     * GradeInfoBean.InfoBean().
     */
    public static class InfoBean {

        /**
         * Held as long, unlike the int fields beside it, so values beyond the int limit of
         * 2147483647 still fit.
         */
        private long create_time;
        private String grade_name;
        private int grade_size;
        private int id;
        private int pedlar_count;
        private int reward_money;
        private int supplier_count;
        private double welfare_rate;

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }

        public int getGrade_size() {
            return grade_size;
        }

        public void setGrade_size(int grade_size) {
            this.grade_size = grade_size;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPedlar_count() {
            return pedlar_count;
        }

        public void setPedlar_count(int pedlar_count) {
            this.pedlar_count = pedlar_count;
        }

        public int getReward_money() {
            return reward_money;
        }

        public void setReward_money(int reward_money) {
            this.reward_money = reward_money;
        }

        public int getSupplier_count() {
            return supplier_count;
        }

        public void setSupplier_count(int supplier_count) {
            this.supplier_count = supplier_count;
        }

        public double getWelfare_rate() {
            return welfare_rate;
        }

        public void setWelfare_rate(double welfare_rate) {
            this.welfare_rate = welfare_rate;
        }
    }
}
