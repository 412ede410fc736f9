/*
 * Holds the details of one order as a single info object rather than a list. That object has
 * address text, an amount and a discounted amount, creation and finish times as longs, an
 * evaluation score, and latitude and longitude pairs for both a pedlar and a supplier. It holds
 * the supplier's name and mobile twice, as flat strings and inside a nested SupplierBean, plus a
 * list of sub-orders. Each sub-order has a category name, a category type id, remarks, and unit
 * price, weight and total price as doubles. No field is computed from another.
 */
package app.oblato.com.oblato.model.bean;

import java.util.List;

public class OrderDetailsBean {

    /**
     * A single object, not a list as in the list-style beans; null until setInfo is called, so
     * callers must check it before reading any field.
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
        /**
         * amount and discounted_amount are stored side by side, and this class derives neither
         * from the other.
         */
        private double amount;
        private long create_time;
        private double discounted_amount;
        private int evaluation_score;
        /**
         * finish_time is a primitive long, so an order with no finish time reads as 0 rather than
         * null.
         */
        private long finish_time;
        /**
         * Coordinates are split into separate lat and lng doubles. An unset pair reads as 0.0,
         * 0.0, which is a real location, so callers cannot tell from these values alone that the
         * data is missing.
         */
        private double pedlar_lat;
        private double pedlar_lng;
        /**
         * Supplier data appears twice: here as a nested object with head, mobile, name and
         * signature, and below as flat supplier_mobile and supplier_name strings. The class does
         * not keep the two in step.
         */
        private SupplierBean supplier;
        /**
         * The supplier coordinates mirror the pedlar pair above and have the same 0.0 default when
         * unset.
         */
        private double supplier_lat;
        private double supplier_lng;
        private String supplier_mobile;
        private String supplier_name;
        /**
         * Null until set; each element is a separate line with its own prices and weight.
         */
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

        public double getPedlar_lat() {
            return pedlar_lat;
        }

        public void setPedlar_lat(double pedlar_lat) {
            this.pedlar_lat = pedlar_lat;
        }

        public double getPedlar_lng() {
            return pedlar_lng;
        }

        public void setPedlar_lng(double pedlar_lng) {
            this.pedlar_lng = pedlar_lng;
        }

        public SupplierBean getSupplier() {
            return supplier;
        }

        public void setSupplier(SupplierBean supplier) {
            this.supplier = supplier;
        }

        public double getSupplier_lat() {
            return supplier_lat;
        }

        public void setSupplier_lat(double supplier_lat) {
            this.supplier_lat = supplier_lat;
        }

        public double getSupplier_lng() {
            return supplier_lng;
        }

        public void setSupplier_lng(double supplier_lng) {
            this.supplier_lng = supplier_lng;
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

        public List<SubOrdersBean> getSubOrders() {
            return subOrders;
        }

        public void setSubOrders(List<SubOrdersBean> subOrders) {
            this.subOrders = subOrders;
        }

        /**
         * Nested supplier profile; all four fields are strings and are null until set.
         */
        public static class SupplierBean {

            private String head;
            private String mobile;
            private String name;
            private String signature;

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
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

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }
        }

        /**
         * One line of the order. total_price is stored as received, not computed here from
         * unit_price and weight, so a unit price of 2.5 and a weight of 4.0 need not give a stored
         * total of 10.0.
         */
        public static class SubOrdersBean {

            private String category_id_name;
            /**
             * category_type_id is an int while category_id_name is text; the class keeps no
             * mapping between them.
             */
            private int category_type_id;
            private String remarks;
            private double total_price;
            private double unit_price;
            private double weight;

            public String getCategory_id_name() {
                return category_id_name;
            }

            public void setCategory_id_name(String category_id_name) {
                this.category_id_name = category_id_name;
            }

            public int getCategory_type_id() {
                return category_type_id;
            }

            public void setCategory_type_id(int category_type_id) {
                this.category_type_id = category_type_id;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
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
