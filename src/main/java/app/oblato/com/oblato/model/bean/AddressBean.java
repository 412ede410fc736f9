/*
 * Holds a region tree four levels deep: top-level entries contain ChildCitysBeanXX items, those
 * contain ChildCitysBeanX items, and those contain leaf ChildCitysBean items with no children.
 * Each level stores city_code and city_name as strings, and every level below the top also has a
 * parent_code. The types only nest; nothing here looks up or checks that a parent_code matches an
 * enclosing city_code, and each list stays null until its setter is called.
 */
package app.oblato.com.oblato.model.bean;

import java.util.List;

public class AddressBean {

    /**
     * Top level of the tree; null until setInfo runs, and the getter returns the stored reference
     * itself.
     */
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * Top-level node; unlike the deeper levels it has no parent_code field.
     */
    public static class InfoBean {

        private String city_code;
        private String city_name;
        /**
         * Children of this node; null rather than empty when never set, so walking the tree needs
         * a null check at each level.
         */
        private List<ChildCitysBeanXX> childCitys;

        public String getCity_code() {
            return city_code;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public List<ChildCitysBeanXX> getChildCitys() {
            return childCitys;
        }

        public void setChildCitys(List<ChildCitysBeanXX> childCitys) {
            this.childCitys = childCitys;
        }

        /**
         * Second-level node holding the same three string fields as the third level, plus a list
         * of third-level nodes.
         */
        public static class ChildCitysBeanXX {

            private String city_code;
            private String city_name;
            private String parent_code;
            /**
             * Points one level down to ChildCitysBeanX, so the element type changes at each depth
             * and one recursive walker cannot use a single type for all levels.
             */
            private List<ChildCitysBeanX> childCitys;

            public String getCity_code() {
                return city_code;
            }

            public void setCity_code(String city_code) {
                this.city_code = city_code;
            }

            public String getCity_name() {
                return city_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public String getParent_code() {
                return parent_code;
            }

            public void setParent_code(String parent_code) {
                this.parent_code = parent_code;
            }

            public List<ChildCitysBeanX> getChildCitys() {
                return childCitys;
            }

            public void setChildCitys(List<ChildCitysBeanX> childCitys) {
                this.childCitys = childCitys;
            }

            /**
             * Third-level node; same fields as the second level, but its list holds leaf nodes.
             */
            public static class ChildCitysBeanX {

                private String city_code;
                private String city_name;
                private String parent_code;
                private List<ChildCitysBean> childCitys;

                public String getCity_code() {
                    return city_code;
                }

                public void setCity_code(String city_code) {
                    this.city_code = city_code;
                }

                public String getCity_name() {
                    return city_name;
                }

                public void setCity_name(String city_name) {
                    this.city_name = city_name;
                }

                public String getParent_code() {
                    return parent_code;
                }

                public void setParent_code(String parent_code) {
                    this.parent_code = parent_code;
                }

                public List<ChildCitysBean> getChildCitys() {
                    return childCitys;
                }

                public void setChildCitys(List<ChildCitysBean> childCitys) {
                    this.childCitys = childCitys;
                }

                /**
                 * Leaf level; it has no childCitys field, so the tree always ends here at depth
                 * four.
                 */
                public static class ChildCitysBean {

                    private String city_code;
                    private String city_name;
                    private String parent_code;

                    public String getCity_code() {
                        return city_code;
                    }

                    public void setCity_code(String city_code) {
                        this.city_code = city_code;
                    }

                    public String getCity_name() {
                        return city_name;
                    }

                    public void setCity_name(String city_name) {
                        this.city_name = city_name;
                    }

                    public String getParent_code() {
                        return parent_code;
                    }

                    public void setParent_code(String parent_code) {
                        this.parent_code = parent_code;
                    }
                }
            }
        }
    }
}
