/*
 * Holds a list of finished orders. Each has a long id, address text, amount and discounted amount
 * as doubles, a long finish time, an order number string, and its own page object with current and
 * total page numbers. Values are stored as set and nothing is derived.
 */
package app.oblato.com.oblato.model.bean;

import java.util.List;

public class OrderFinishBean {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        /**
         * The id is a long and orderNo is a separate string; this class does not link one to the
         * other.
         */
        private long id;
        private String addr_detail;
        private double amount;
        private double discounted_amount;
        /**
         * Primitive long, so it reads as 0 when absent.
         */
        private long finish_time;
        private String orderNo;
        /**
         * Paging travels with each entry, so a response with three entries holds three page
         * objects. Read it from an element only after checking that the list is non-null and
         * non-empty.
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

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getDiscounted_amount() {
            return discounted_amount;
        }

        public void setDiscounted_amount(double discounted_amount) {
            this.discounted_amount = discounted_amount;
        }

        public long getFinish_time() {
            return finish_time;
        }

        public void setFinish_time(long finish_time) {
            this.finish_time = finish_time;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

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
