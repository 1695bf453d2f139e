/*
 * Wraps one OrderInfo given at construction. There is no setter, so the wrapped reference stays
 * fixed for the object's life.
 */
package com.valnevan.xiaogong.user.model;

//展示订单bean
public class ShowOrderBean {
    private OrderInfo orderInfo;

    public ShowOrderBean(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }
}
