/*
 * Gson target for the coupon-list reply: the coupons of one page plus the page-count field. Fields
 * are mapped by name, except where SerializedName says otherwise.
 */
package com.valnevan.xiaogong.user.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * person/couponList reply. totalPage is the last valid 0-based page index, as text.
 */
public class CouponResult {

    private List<CounponInfo> result;
    @SerializedName("total_page")
    private String totalPage;

    public List<CounponInfo> getResult() {
        return result;
    }

    public String getTotalPage() {
        return totalPage;
    }

    /**
     * One coupon. With no SerializedName here, the JSON keys must match these field names exactly,
     * including introduc, coupon_id and orangeCard.
     */
    public static class CounponInfo {

        private String name;
        private String introduc;
        /**
         * Epoch seconds as text.
         */
        private String end_t;
        /**
         * The price is kept as text, as the server sends it.
         */
        private String price;
        private String coupon_id;
        private String orangeCard;

        public String getName() {
            return name;
        }

        public String getIntroduc() {
            return introduc;
        }

        public String getEnd_t() {
            return end_t;
        }

        public String getPrice() {
            return price;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getOrangeCard() {
            return orangeCard;
        }
    }
}
