/*
 * Holds an OrderInfo list with its total_page and record_num counts, both kept as strings, plus an
 * order status and an Evaluation block that OrderDetailResult and OrderPaySuccess also use.
 */
package com.valnevan.xiaogong.user.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class EndOrderListResult implements Serializable {

    private Evaluation evaluation;
    private String order_status;
    private String record_num;
    /**
     * Kept as a String, so callers must parse it before comparing it with a page index; the
     * annotation maps the JSON key total_page.
     */
    @SerializedName("total_page")
    private String totalPage;
    /**
     * Filled from the JSON key orders; stays null when that key is absent.
     */
    @SerializedName("orders")
    private List<OrderInfo> endOrderInfoList;

    public Evaluation getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(Evaluation evaluation) {
        this.evaluation = evaluation;
    }

    public List<OrderInfo> getEndOrderInfoList() {
        return endOrderInfoList;
    }

    public void setEndOrderInfoList(List<OrderInfo> endOrderInfoList) {
        this.endOrderInfoList = endOrderInfoList;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getRecord_num() {
        return record_num;
    }

    public void setRecord_num(String record_num) {
        this.record_num = record_num;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Non-static inner class: code outside EndOrderListResult can create one only with outer.new
     * Evaluation(), and Java serialization also writes the enclosing instance, so
     * EndOrderListResult must stay Serializable.
     */
    public class Evaluation implements Serializable{

        private Map<String, String> star_title;
        private List<String> good;
        private List<String> poor;

        public Map<String, String> getStar_title() {
            return star_title;
        }

        public void setStar_title(Map<String, String> star_title) {
            this.star_title = star_title;
        }

        public List<String> getGood() {
            return good;
        }

        public void setGood(List<String> good) {
            this.good = good;
        }

        public List<String> getPoor() {
            return poor;
        }

        public void setPoor(List<String> poor) {
            this.poor = poor;
        }
    }
}
