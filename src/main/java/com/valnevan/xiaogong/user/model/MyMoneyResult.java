/*
 * Holds left_money, lock_exchge and coupon strings and a RuleInfo with limits and a time window,
 * also as strings. No limit is enforced here, so any check against RuleInfo belongs to the caller.
 */
package com.valnevan.xiaogong.user.model;

import com.google.gson.annotations.SerializedName;

public class MyMoneyResult {

    /**
     * Money values arrive as strings; compare them numerically, as in new
     * BigDecimal(left_money).compareTo(new BigDecimal(money_min)), not with String.compareTo,
     * where "9" sorts after "10".
     */
    private String left_money;
    private String lock_exchge;
    private String coupon;
    /**
     * Gson reads this from the JSON key rule into the Java name ruleInfo.
     */
    @SerializedName("rule")
    private RuleInfo ruleInfo;

    public String getLeft_money() {
        return left_money;
    }

    public void setLeft_money(String left_money) {
        this.left_money = left_money;
    }

    public String getLock_exchge() {
        return lock_exchge;
    }

    public void setLock_exchge(String lock_exchge) {
        this.lock_exchge = lock_exchge;
    }

    public RuleInfo getRuleInfo() {
        return ruleInfo;
    }

    public void setRuleInfo(RuleInfo ruleInfo) {
        this.ruleInfo = ruleInfo;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }


    /**
     * Non-static inner class; building one outside MyMoneyResult needs an enclosing instance, as
     * in result.new RuleInfo().
     */
    public class RuleInfo {

        private String money_min;
        /**
         * start_t, end_t and week_day are raw strings; their format is neither checked nor parsed
         * in this class.
         */
        private String end_t;
        private String week_day;
        private String start_t;
        private String day_exchge_max;
        private String day_money_max;

        public String getMoney_min() {
            return money_min;
        }

        public void setMoney_min(String money_min) {
            this.money_min = money_min;
        }

        public String getEnd_t() {
            return end_t;
        }

        public void setEnd_t(String end_t) {
            this.end_t = end_t;
        }

        public String getWeek_day() {
            return week_day;
        }

        public void setWeek_day(String week_day) {
            this.week_day = week_day;
        }

        public String getStart_t() {
            return start_t;
        }

        public void setStart_t(String start_t) {
            this.start_t = start_t;
        }

        public String getDay_exchge_max() {
            return day_exchge_max;
        }

        public void setDay_exchge_max(String day_exchge_max) {
            this.day_exchge_max = day_exchge_max;
        }

        public String getDay_money_max() {
            return day_money_max;
        }

        public void setDay_money_max(String day_money_max) {
            this.day_money_max = day_money_max;
        }
    }
}
