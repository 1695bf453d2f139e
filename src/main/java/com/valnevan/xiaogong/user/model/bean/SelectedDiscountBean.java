/*
 * Immutable value for a chosen coupon: price, coupon id and orangeCard. Only price and couponId
 * have getters.
 */
package com.valnevan.xiaogong.user.model.bean;

//选中的优惠券
public class SelectedDiscountBean {

    public SelectedDiscountBean(String price, String couponId, String orangeCard) {
        this.price = price;
        this.couponId = couponId;
        this.orangeCard = orangeCard;
    }

    private String price;
    private String couponId;
    private String orangeCard;

    public String getPrice() {
        return price;
    }

    public String getCouponId() {
        return couponId;
    }
}
