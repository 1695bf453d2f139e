package com.valnevan.xiaogong.user.model;

import java.util.List;

/**
 * person/orderCancel reply. need_pay is text; reason lists the cancel reasons to choose from.
 */
public class OrderCancleResult {

    private String need_pay;
    private RechargeInfo pay_info;
    private List<String> reason;

    public String getNeed_pay() {
        return need_pay;
    }

    public RechargeInfo getPay_info() {
        return pay_info;
    }

    public List<String> getReason() {
        return reason;
    }
}
