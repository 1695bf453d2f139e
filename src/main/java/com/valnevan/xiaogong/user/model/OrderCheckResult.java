/*
 * Combines two flag strings, need_pay and need_weixin, with a RechargeInfo under pay_info and a
 * RuningInfo under runing_order, the class that carries a worker and a location.
 */
package com.valnevan.xiaogong.user.model;

public class OrderCheckResult {

    /**
     * Flags are strings, so they must be tested with equals against text rather than read as
     * booleans.
     */
    private String need_pay;
    private RechargeInfo pay_info;
    private RuningInfo runing_order;
    private String need_weixin;

    public String getNeed_weixin() {
        return need_weixin;
    }

    public void setNeed_weixin(String need_weixin) {
        this.need_weixin = need_weixin;
    }

    public String getNeed_pay() {
        return need_pay;
    }

    public void setNeed_pay(String need_pay) {
        this.need_pay = need_pay;
    }

    public RechargeInfo getPay_info() {
        return pay_info;
    }

    public void setPay_info(RechargeInfo pay_info) {
        this.pay_info = pay_info;
    }

    public RuningInfo getRuning_order() {
        return runing_order;
    }

    public void setRuning_order(RuningInfo runing_order) {
        this.runing_order = runing_order;
    }
}
