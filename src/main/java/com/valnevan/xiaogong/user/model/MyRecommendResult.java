/*
 * Holds five strings, my_recommend, its_recommend, price, total_get and coupon_id, with plain
 * getters and setters; no field is computed from another.
 */
package com.valnevan.xiaogong.user.model;

public class MyRecommendResult {

    private String my_recommend;
    private String its_recommend;
    /**
     * price and total_get are independent strings; this class keeps no link between them, such as
     * total_get being a multiple of price.
     */
    private String price;
    private String total_get;
    private String coupon_id;

    public String getMy_recommend() {
        return my_recommend;
    }

    public void setMy_recommend(String my_recommend) {
        this.my_recommend = my_recommend;
    }

    public String getIts_recommend() {
        return its_recommend;
    }

    public void setIts_recommend(String its_recommend) {
        this.its_recommend = its_recommend;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotal_get() {
        return total_get;
    }

    public void setTotal_get(String total_get) {
        this.total_get = total_get;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }
}
