/*
 * Gson target for the discount-check reply: a list of discounts, each with a name, a text price
 * and a description, read from the JSON keys that match the field names.
 */
package com.valnevan.xiaogong.user.model;

import java.util.List;

/**
 * person/discountCheck reply: the discounts a worker offers.
 */
public class DiscountResult {

    private List<DiscountInfo> discounts;

    public List<DiscountInfo> getDiscounts() {
        return discounts;
    }

    public static class DiscountInfo {

        private String name;
        private String price;
        private String introduce;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getIntroduce() {
            return introduce;
        }
    }
}
