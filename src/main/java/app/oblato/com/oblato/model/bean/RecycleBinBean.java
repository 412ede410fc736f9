/*
 * Wraps a list of id and name pairs; the list is null until setInfo stores one, and in each pair
 * the long id reads 0 and the name reads null when unset.
 */
package app.oblato.com.oblato.model.bean;

import java.util.List;

public class RecycleBinBean {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
