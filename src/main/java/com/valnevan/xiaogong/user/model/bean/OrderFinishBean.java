/*
 * Immutable event for an order-finished push: a message text and the order id. Only the id can be
 * read.
 */
package com.valnevan.xiaogong.user.model.bean;

//订单完成的推送：提示内容和订单id
public class OrderFinishBean {

    public OrderFinishBean(String content, String orderId) {
        this.content = content;
        this.orderId = orderId;
    }

    private String content;
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
