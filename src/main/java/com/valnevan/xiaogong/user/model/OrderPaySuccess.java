/*
 * Pairs an OrderInfo with an EndOrderListResult.Evaluation, both fixed by the constructor; only
 * getters exist, so neither reference can be replaced later.
 */
package com.valnevan.xiaogong.user.model;

public class OrderPaySuccess {
    private OrderInfo orderInfo;
    private EndOrderListResult.Evaluation evaluation;

    public OrderPaySuccess(OrderInfo orderInfo, EndOrderListResult.Evaluation evaluation) {
        this.orderInfo = orderInfo;
        this.evaluation = evaluation;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public EndOrderListResult.Evaluation getEvaluation() {
        return evaluation;
    }
}
