/*
 * Wraps a list of InfoBean rows, each holding two doubles, two strings and an optional PageBean
 * with a page count and a result count; the list and every nested object are null until set, so
 * each level needs a null check before it is read.
 */
package app.oblato.com.oblato.model.bean;

import java.util.List;

public class RecomedWastebean {

    /**
     * Stored by reference from setInfo. Null and an empty list are different states here, and
     * getInfo returns whichever one was set.
     */
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private double brokerage;
        private String mobile;
        private String name;
        private double total_weight;
        /**
         * Each row carries its own PageBean reference, so the page counts can differ from row to
         * row or be null on some rows.
         */
        private PageBean page;

        public double getBrokerage() {
            return brokerage;
        }

        public void setBrokerage(double brokerage) {
            this.brokerage = brokerage;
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

        public double getTotal_weight() {
            return total_weight;
        }

        public void setTotal_weight(double total_weight) {
            this.total_weight = total_weight;
        }

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public static class PageBean {

            private int totalPage;
            /**
             * Reads as 0 when unset, the same as a real zero count, so zero cannot be told apart
             * from absent.
             */
            private int totalResult;

            public int getTotalPage() {
                return totalPage;
            }

            public void setTotalPage(int totalPage) {
                this.totalPage = totalPage;
            }

            public int getTotalResult() {
                return totalResult;
            }

            public void setTotalResult(int totalResult) {
                this.totalResult = totalResult;
            }
        }
    }
}
