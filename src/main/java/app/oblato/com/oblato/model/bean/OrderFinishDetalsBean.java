/*
 * Holds the details of one finished order in a single info object. Besides the address, amounts,
 * times, evaluation score and order number, it has rec_id with its rec_id_name, a response_time,
 * an int type, a nested SupplierBean with backdrop, mobile and name, and a list of sub-orders.
 * Each sub-order stores price and weight twice: once as doubles and once as strings with a rec_
 * prefix. This class does no conversion between the two forms.
 */
package app.oblato.com.oblato.model.bean;

import java.util.List;

public class OrderFinishDetalsBean {

    /**
     * A single object; null until setInfo runs, so every read of a detail field needs a null check
     * on getInfo() first.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String addr_detail;
        private double amount;
        /**
         * create_time, finish_time and response_time are three separate primitive longs, each 0
         * when unset; no duration is computed from them here.
         */
        private long create_time;
        private double discounted_amount;
        private int evaluation_score;
        private long finish_time;
        private String orderNo;
        /**
         * rec_id holds a long and rec_id_name holds a string beside it; nothing here resolves one
         * from the other.
         */
        private long rec_id;
        private String rec_id_name;
        private long response_time;
        private SupplierBean supplier;
        /**
         * A plain int that defaults to 0; the class gives no meaning to particular type values.
         */
        private int type;
        private List<SubOrdersBean> subOrders;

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

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public double getDiscounted_amount() {
            return discounted_amount;
        }

        public void setDiscounted_amount(double discounted_amount) {
            this.discounted_amount = discounted_amount;
        }

        public int getEvaluation_score() {
            return evaluation_score;
        }

        public void setEvaluation_score(int evaluation_score) {
            this.evaluation_score = evaluation_score;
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

        public long getRec_id() {
            return rec_id;
        }

        public void setRec_id(long rec_id) {
            this.rec_id = rec_id;
        }

        public String getRec_id_name() {
            return rec_id_name;
        }

        public void setRec_id_name(String rec_id_name) {
            this.rec_id_name = rec_id_name;
        }

        public long getResponse_time() {
            return response_time;
        }

        public void setResponse_time(long response_time) {
            this.response_time = response_time;
        }

        public SupplierBean getSupplier() {
            return supplier;
        }

        public void setSupplier(SupplierBean supplier) {
            this.supplier = supplier;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<SubOrdersBean> getSubOrders() {
            return subOrders;
        }

        public void setSubOrders(List<SubOrdersBean> subOrders) {
            this.subOrders = subOrders;
        }

        /**
         * Unlike the supplier in the order-details bean, this one has backdrop instead of head and
         * signature, so the two supplier types cannot be swapped.
         */
        public static class SupplierBean {

            private String backdrop;
            private String mobile;
            private String name;

            public String getBackdrop() {
                return backdrop;
            }

            public void setBackdrop(String backdrop) {
                this.backdrop = backdrop;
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
        }

        /**
         * Each line holds two sets of figures: double unit_price, weight and total_price, and
         * string rec_unit_price, rec_weight and rec_total_price.
         */
        public static class SubOrdersBean {

            private String category_id_name;
            /**
             * Kept as a string, so a value such as "12.50" stays text and must be parsed, for
             * example with Double.parseDouble, before any arithmetic. A null or empty string makes
             * that parse throw.
             */
            private String rec_total_price;
            private String rec_unit_price;
            private String rec_weight;
            /**
             * The double counterparts of the string fields above. They are not filled from those
             * strings, so the two forms can differ unless the setters are called with matching
             * values.
             */
            private double total_price;
            private double unit_price;
            private double weight;

            public String getCategory_id_name() {
                return category_id_name;
            }

            public void setCategory_id_name(String category_id_name) {
                this.category_id_name = category_id_name;
            }

            public String getRec_total_price() {
                return rec_total_price;
            }

            public void setRec_total_price(String rec_total_price) {
                this.rec_total_price = rec_total_price;
            }

            public String getRec_unit_price() {
                return rec_unit_price;
            }

            public void setRec_unit_price(String rec_unit_price) {
                this.rec_unit_price = rec_unit_price;
            }

            public String getRec_weight() {
                return rec_weight;
            }

            public void setRec_weight(String rec_weight) {
                this.rec_weight = rec_weight;
            }

            public double getTotal_price() {
                return total_price;
            }

            public void setTotal_price(double total_price) {
                this.total_price = total_price;
            }

            public double getUnit_price() {
                return unit_price;
            }

            public void setUnit_price(double unit_price) {
                this.unit_price = unit_price;
            }

            public double getWeight() {
                return weight;
            }

            public void setWeight(double weight) {
                this.weight = weight;
            }
        }
    }
}
