package com.valnevan.xiaogong.user.model;

/**
 * person/orderFinish and person/recharge reply. need_weixin "false" means nothing to pay by WeChat.
 */
public class OrderFinishResult {

    private String need_weixin;
    private RechargeInfo pay_info;
    private String token_id;

    public String getNeed_weixin() {
        return need_weixin;
    }

    public RechargeInfo getPay_info() {
        return pay_info;
    }

    public String getToken_id() {
        return token_id;
    }
}
