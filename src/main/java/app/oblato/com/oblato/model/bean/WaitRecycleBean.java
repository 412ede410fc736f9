/*
 * Wraps a list of InfoBean records, each holding a long id, an address, a long create_time, a
 * supplier name and mobile, and its own optional PageBean that pairs a current page with a total
 * page count, both 0 until set.
 */
package app.oblato.com.oblato.model.bean;

import java.util.List;

public class WaitRecycleBean {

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

        private long id;
        private String addr_detail;
        /**
         * Primitive long that reads 0 when unset; no unit or conversion is applied here.
         */
        private long create_time;
        private String supplier_mobile;
        private String supplier_name;
        /**
         * Each record holds its own PageBean, so paging values are read from an element rather
         * than from the wrapper. This object is null when not set.
         */
        private PageBean page;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getAddr_detail() {
            return addr_detail;
        }

        public void setAddr_detail(String addr_detail) {
            this.addr_detail = addr_detail;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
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

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public static class PageBean {

            /**
             * currentPage and totalPage are independent ints; nothing keeps currentPage within
             * 0..totalPage.
             */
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
