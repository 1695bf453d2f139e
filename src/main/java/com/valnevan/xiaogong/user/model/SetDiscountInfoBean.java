/*
 * Carries a discountMsg and a discountId, with setters to replace either after construction.
 */
package com.valnevan.xiaogong.user.model;

public class SetDiscountInfoBean {
    private String discountMsg;
    private String discountId;

    /**
     * Both parameters are String, so passing the id first compiles without error and silently
     * swaps the two values.
     */
    public SetDiscountInfoBean(String discountMsg, String discountId) {
        this.discountMsg = discountMsg;
        this.discountId = discountId;
    }

    public String getDiscountId() {
        return discountId;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public String getDiscountMsg() {
        return discountMsg;
    }

    public void setDiscountMsg(String discountMsg) {
        this.discountMsg = discountMsg;
    }
}
