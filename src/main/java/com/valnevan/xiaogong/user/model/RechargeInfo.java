package com.valnevan.xiaogong.user.model;

import com.google.gson.annotations.SerializedName;

/**
 * pay_info of a reply: the order to pay and the WeChat pay request fields that startPay hands to
 * the WeChat SDK.
 */
public class RechargeInfo {

    private String orderRecord_id;
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * "package" is a Java keyword, hence the different field name.
     */
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getOrderRecord_id() {
        return orderRecord_id;
    }

    public void setOrderRecord_id(String orderRecord_id) {
        this.orderRecord_id = orderRecord_id;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
