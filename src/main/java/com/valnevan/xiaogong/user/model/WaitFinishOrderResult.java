/*
 * Maps a Gson response for orders awaiting completion. total_page fills totalPage, and the orders
 * array becomes a list of OrderInfo. order_status has no annotation and is read from a key of the
 * same name.
 */
package com.valnevan.xiaogong.user.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WaitFinishOrderResult {
    //订单状态
    private String order_status;
    @SerializedName("total_page")
    private String totalPage;
    /**
     * Stays null when the response has no orders key. Callers check for null before iterating.
     */
    @SerializedName("orders")
    private List<OrderInfo> waitOrderList;

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public List<OrderInfo> getWaitOrderList() {
        return waitOrderList;
    }

    public void setWaitOrderList(List<OrderInfo> waitOrderList) {
        this.waitOrderList = waitOrderList;
    }

}
