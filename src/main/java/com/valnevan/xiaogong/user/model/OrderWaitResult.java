/*
 * Holds an order_status string and a WorkInfo worker; both are null until set through the setters
 * or by a deserializer.
 */
package com.valnevan.xiaogong.user.model;

public class OrderWaitResult {

    private String order_status;
    private WorkInfo worker;

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public WorkInfo getWorker() {
        return worker;
    }

    public void setWorker(WorkInfo worker) {
        this.worker = worker;
    }
}
