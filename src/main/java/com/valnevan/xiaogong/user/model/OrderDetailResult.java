/*
 * Groups an OrderInfo, a WorkInfo and an EndOrderListResult.Evaluation, each behind a getter and
 * setter.
 */
package com.valnevan.xiaogong.user.model;

public class OrderDetailResult {

    private OrderInfo info;
    private WorkInfo worker;
    /**
     * Reuses the inner Evaluation type of EndOrderListResult, so direct construction needs an
     * EndOrderListResult instance.
     */
    private EndOrderListResult.Evaluation evaluation;

    public OrderInfo getInfo() {
        return info;
    }

    public void setInfo(OrderInfo info) {
        this.info = info;
    }

    public WorkInfo getWorker() {
        return worker;
    }

    public void setWorker(WorkInfo worker) {
        this.worker = worker;
    }

    public EndOrderListResult.Evaluation getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(EndOrderListResult.Evaluation evaluation) {
        this.evaluation = evaluation;
    }
}
