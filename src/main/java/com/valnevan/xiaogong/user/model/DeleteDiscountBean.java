/*
 * Carries one discount id string set in the constructor and replaceable later through its setter.
 */
package com.valnevan.xiaogong.user.model;

public class DeleteDiscountBean {
    private String discountId;

    public DeleteDiscountBean(String discountId) {
        this.discountId = discountId;
    }

    public String getDiscountId() {
        return discountId;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }
}
