/*
 * Holds total_page, total_income, total_order_num and finish_rate as strings, plus a list of
 * PerformanceOrderInfo entries. Each entry holds order fields and a PerformanceLocationInfo with
 * an address and coordinate strings. Both nested types are non-static inner classes of this class,
 * so each needs an enclosing MyPerformanceResult to be constructed directly.
 */
package com.valnevan.xiaogong.user.model;

import java.util.List;

public class MyPerformanceResult {

    /**
     * Unlike the camel-case totalPage in other result classes, this keeps the snake-case name with
     * no annotation, so the field name itself is what matches the input key.
     */
    private String total_page;
    private String total_income;
    private String total_order_num;
    /**
     * Stored as given; nothing here computes it from total_order_num or any other count.
     */
    private String finish_rate;
    /**
     * Null until set, since there is no field initialiser; iterate only after a null check.
     */
    private List<PerformanceOrderInfo> orders;

    public String getFinish_rate() {
        return finish_rate;
    }

    public void setFinish_rate(String finish_rate) {
        this.finish_rate = finish_rate;
    }

    public List<PerformanceOrderInfo> getOrders() {
        return orders;
    }

    public void setOrders(List<PerformanceOrderInfo> orders) {
        this.orders = orders;
    }

    public String getTotal_income() {
        return total_income;
    }

    public void setTotal_income(String total_income) {
        this.total_income = total_income;
    }

    public String getTotal_order_num() {
        return total_order_num;
    }

    public void setTotal_order_num(String total_order_num) {
        this.total_order_num = total_order_num;
    }

    public String getTotal_page() {
        return total_page;
    }

    public void setTotal_page(String total_page) {
        this.total_page = total_page;
    }

    public class PerformanceOrderInfo {

        private String order_id;
        private String service_type;
        private String service_t;
        /**
         * Its type PerformanceLocationInfo is a sibling inner class of MyPerformanceResult, not
         * nested inside PerformanceOrderInfo.
         */
        private PerformanceLocationInfo location;
        private String work_mode;
        /**
         * Kept as a string, so summing entries needs parsing: "12.5" and "7.5" give 20.0 after
         * Double.parseDouble, while string + gives "12.57.5".
         */
        private String total;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getService_type() {
            return service_type;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }

        public String getService_t() {
            return service_t;
        }

        public void setService_t(String service_t) {
            this.service_t = service_t;
        }

        public PerformanceLocationInfo getLocation() {
            return location;
        }

        public void setLocation(PerformanceLocationInfo location) {
            this.location = location;
        }

        public String getWork_mode() {
            return work_mode;
        }

        public void setWork_mode(String work_mode) {
            this.work_mode = work_mode;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    public class PerformanceLocationInfo {

        private String addr;
        private String longitude;
        private String latitude;

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }
    }
}
