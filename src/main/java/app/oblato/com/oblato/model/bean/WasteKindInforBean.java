/*
 * The outer class has no fields or methods of its own; it only groups the static InfoBean, an id
 * and type_name pair created as WasteKindInforBean.InfoBean.
 */
package app.oblato.com.oblato.model.bean;

public class WasteKindInforBean {


    public static class InfoBean {

        private int id;
        private String type_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }
}
