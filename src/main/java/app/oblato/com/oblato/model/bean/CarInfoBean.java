/*
 * Holds a list of entries, each pairing a car_type string with a long id. The list is null until
 * setInfo is called, and the getters return stored values unchanged.
 */
package app.oblato.com.oblato.model.bean;

import java.util.List;

public class CarInfoBean {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private String car_type;
        private long id;

        public String getCar_type() {
            return car_type;
        }

        public void setCar_type(String car_type) {
            this.car_type = car_type;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
