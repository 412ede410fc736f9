/*
 * Holds a single info object with an int id, a token string, a long car_id, mobile and password
 * strings, and an int status. The class only stores and returns these values.
 */
package app.oblato.com.oblato.model.bean;

public class LoginBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        /**
         * id is an int while car_id is a long, so an id beyond the int range cannot be held here.
         */
        private int id;
        private String token;
        private long car_id;
        private String mobile;
        private String password;
        /**
         * Defaults to 0 when absent, and the class gives no meaning to particular values.
         */
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public long getCar_id() {
            return car_id;
        }

        public void setCar_id(long car_id) {
            this.car_id = car_id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
