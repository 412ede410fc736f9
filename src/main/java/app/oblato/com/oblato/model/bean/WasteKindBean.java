/*
 * Wraps a list of InfoBean records, each with a long create_time, a description, an int id, an int
 * pid, remarks and a type_name; nothing links pid values to id values or checks them, and both are
 * plain ints that read 0 when unset.
 */
package app.oblato.com.oblato.model.bean;

import java.util.List;

public class WasteKindBean {

    /**
     * Null until setInfo runs; the caller's list reference is kept.
     */
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        /**
         * Primitive long that reads 0 when unset; no unit is applied here.
         */
        private long create_time;
        private String description;
        private int id;
        private int pid;
        private String remarks;
        private String type_name;

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }
}
