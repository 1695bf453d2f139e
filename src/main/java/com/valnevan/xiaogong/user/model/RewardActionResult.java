/*
 * Holds ten strings with plain getters and setters: a title, start_t and end_t bounds, a
 * record_id, and totals paired with my_ values, such as order_num with my_order_num and star with
 * my_star. Nothing here compares or derives them.
 */
package com.valnevan.xiaogong.user.model;

public class RewardActionResult {

    private String my_order_num;
    private String end_t;
    /**
     * Stored as received; it is not derived from my_order_num and order_num, so it can disagree
     * with them.
     */
    private String percent;
    private String title;
    private String start_t;
    private String order_num;
    private String star;
    /**
     * my_money is a string like the rest; parse it, for example new BigDecimal("5.00"), before
     * arithmetic.
     */
    private String my_money;
    private String my_star;
    /**
     * record_id is an opaque string and is never parsed here.
     */
    private String record_id;

    public String getMy_order_num() {
        return my_order_num;
    }

    public void setMy_order_num(String my_order_num) {
        this.my_order_num = my_order_num;
    }

    public String getEnd_t() {
        return end_t;
    }

    public void setEnd_t(String end_t) {
        this.end_t = end_t;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart_t() {
        return start_t;
    }

    public void setStart_t(String start_t) {
        this.start_t = start_t;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getMy_money() {
        return my_money;
    }

    public void setMy_money(String my_money) {
        this.my_money = my_money;
    }

    public String getMy_star() {
        return my_star;
    }

    public void setMy_star(String my_star) {
        this.my_star = my_star;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }
}
