/*
 * Wraps a list of InfoBean records, each with a nested AddressBean, a factory name, a long id, a
 * mobile, two name strings, an optional PageBean and a selection flag; the address text sits one
 * level down, so reading it takes getAddress().getAddress(), and either the AddressBean or its
 * string can be null.
 */
package app.oblato.com.oblato.model.bean;

import java.util.List;

public class WasteMenListBean {

    /**
     * Null until setInfo runs; the list is kept by reference.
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
         * Null unless set, so check it before calling getAddress() on it.
         */
        private AddressBean address;
        private String factory_name;
        private long id;
        private String mobile;
        private String name;
        /**
         * name and realName are separate fields; setting one leaves the other unchanged.
         */
        private String realName;
        private PageBean page;
        /**
         * Starts false and changes only through setSelected; it has no link to any other field.
         */
        private boolean isSelected;

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public String getFactory_name() {
            return factory_name;
        }

        public void setFactory_name(String factory_name) {
            this.factory_name = factory_name;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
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

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public static class AddressBean {

            private String address;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }

        /**
         * currentPage and totalPage read 0 when unset and are not checked against each other.
         */
        public static class PageBean {

            private int currentPage;
            private int totalPage;

            public int getCurrentPage() {
                return currentPage;
            }

            public void setCurrentPage(int currentPage) {
                this.currentPage = currentPage;
            }

            public int getTotalPage() {
                return totalPage;
            }

            public void setTotalPage(int totalPage) {
                this.totalPage = totalPage;
            }
        }
    }
}
