/*
 * Wraps a list of InfoBean records, each with an address string, start and end values held as
 * long, and a supplier name and mobile; nothing checks that the start is not after the end,
 * because the setters store whatever they receive.
 */
package app.oblato.com.oblato.model.bean;

import java.util.List;

public class SubscribeOrderBean {

    /**
     * Null until setInfo runs; the setter keeps the caller's list reference.
     */
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private String address_details;
        /**
         * Both bounds are primitive long, so an unset bound reads as 0 rather than null.
         */
        private long reserve_endTime;
        private long reserve_startTime;
        private String supplier_mobile;
        private String supplier_name;

        public String getAddress_details() {
            return address_details;
        }

        public void setAddress_details(String address_details) {
            this.address_details = address_details;
        }

        public long getReserve_endTime() {
            return reserve_endTime;
        }

        public void setReserve_endTime(long reserve_endTime) {
            this.reserve_endTime = reserve_endTime;
        }

        /**
         * Returns the stored value unchanged; any conversion to a date or clock time is left to
         * the caller.
         */
        public long getReserve_startTime() {
            return reserve_startTime;
        }

        public void setReserve_startTime(long reserve_startTime) {
            this.reserve_startTime = reserve_startTime;
        }

        public String getSupplier_mobile() {
            return supplier_mobile;
        }

        public void setSupplier_mobile(String supplier_mobile) {
            this.supplier_mobile = supplier_mobile;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }
    }
}
