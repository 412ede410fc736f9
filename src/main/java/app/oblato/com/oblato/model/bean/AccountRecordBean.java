/*
 * Data holder for a list of account records. Each record has a long creation time, three double
 * totals and its own page object with a page count. It does no computation and only stores what
 * the setters receive.
 */
package app.oblato.com.oblato.model.bean;

import java.util.List;

public class AccountRecordBean {

    /**
     * Null until setInfo is called; the getter returns this same list reference, so changes made
     * by callers show up here.
     */
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private long create_time;
        private double totalBrokera;
        private double totalReward;
        private double totalWelfare;
        /**
         * Paging data sits on every record rather than on the wrapper, so a caller must read it
         * from an element; an empty or null list gives no total page count.
         */
        private PageBean page;

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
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

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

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
