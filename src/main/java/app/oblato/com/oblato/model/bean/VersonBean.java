/*
 * Wraps one InfoBean that holds three strings and an int is_update.
 */
package app.oblato.com.oblato.model.bean;

public class VersonBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        /**
         * Kept as a String, so ordering two values requires parsing them. Plain String comparison
         * goes character by character, so "1.10" sorts before "1.9".
         */
        private String app_version;
        private String url;
        private String remark;
        /**
         * An int rather than a boolean, so values other than 0 and 1 can be stored; it reads 0
         * when unset.
         */
        private int is_update;

        public String getApp_version() {
            return app_version;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getIs_update() {
            return is_update;
        }

        public void setIs_update(int is_update) {
            this.is_update = is_update;
        }
    }
}
