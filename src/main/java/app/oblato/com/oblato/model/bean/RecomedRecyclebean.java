/*
 * Nests three levels of data holders: a wrapper with one InfoBean, whose broList holds BroListBean
 * rows that may each carry a PageBean with a page count; the totals and the count on InfoBean are
 * never derived from those rows, so they hold only what a caller sets.
 */
package app.oblato.com.oblato.model.bean;

import java.util.List;

public class RecomedRecyclebean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private long account_time;
        private int pedlar_count;
        /**
         * The three totals are double, so sums of decimal amounts can carry binary rounding error;
         * for example 0.1 + 0.2 reads as 0.30000000000000004, so format these values before
         * display.
         */
        private double totalBrokera;
        private double totalReward;
        private double totalWelfare;
        /**
         * Null until setBroList runs. The list reference is stored as given, so adding to or
         * clearing the caller's list changes what getBroList returns.
         */
        private List<BroListBean> broList;

        public long getAccount_time() {
            return account_time;
        }

        public void setAccount_time(long account_time) {
            this.account_time = account_time;
        }

        public int getPedlar_count() {
            return pedlar_count;
        }

        public void setPedlar_count(int pedlar_count) {
            this.pedlar_count = pedlar_count;
        }

        public double getTotalBrokera() {
            return totalBrokera;
        }

        public void setTotalBrokera(double totalBrokera) {
            this.totalBrokera = totalBrokera;
        }

        public double getTotalReward() {
            return totalReward;
        }

        public void setTotalReward(double totalReward) {
            this.totalReward = totalReward;
        }

        public double getTotalWelfare() {
            return totalWelfare;
        }

        public void setTotalWelfare(double totalWelfare) {
            this.totalWelfare = totalWelfare;
        }

        public List<BroListBean> getBroList() {
            return broList;
        }

        public void setBroList(List<BroListBean> broList) {
            this.broList = broList;
        }

        /**
         * Static nested row type; it can be built on its own, without an InfoBean or a wrapper.
         */
        public static class BroListBean {

            private double brokerage;
            private String mobile;
            private String name;
            private double total_weight;
            /**
             * Null unless set, so check getPage() for null before asking it for a total page
             * count.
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

            /**
             * Holds only a total page count, which reads as 0 when it was never set.
             */
            public static class PageBean {

                private int totalPage;

                public int getTotalPage() {
                    return totalPage;
                }

                public void setTotalPage(int totalPage) {
                    this.totalPage = totalPage;
                }
            }
        }
    }
}
