/*
 * Holds the total page count as a string and a list of GetMoneyRecordInfo entries, each a flat set
 * of string fields with getters and setters; no value is parsed or checked here.
 */
package com.valnevan.xiaogong.user.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMoneyRecordResult {

    /**
     * The annotation pins the JSON key total_page while the Java field uses camel case; the count
     * arrives as text and must be parsed by callers.
     */
    @SerializedName("total_page")
    private String totalPage;
    /**
     * Read from the JSON key result; stays null if the key is missing.
     */
    @SerializedName("result")
    private List<GetMoneyRecordInfo> getMoneyRecordInfoList;

    public List<GetMoneyRecordInfo> getGetMoneyRecordInfoList() {
        return getMoneyRecordInfoList;
    }

    public void setGetMoneyRecordInfoList(List<GetMoneyRecordInfo> getMoneyRecordInfoList) {
        this.getMoneyRecordInfoList = getMoneyRecordInfoList;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Non-static inner class, so each instance holds a hidden reference to a GetMoneyRecordResult,
     * and code elsewhere needs outer.new GetMoneyRecordInfo() to build one.
     */
    public class GetMoneyRecordInfo {

        private String dtime;
        private String exchange_id;
        private String cridit_card;
        private String status;
        /**
         * Amounts such as left_money and money are strings, so arithmetic needs parsing first, for
         * example new BigDecimal("12.50").
         */
        private String left_money;
        private String money;
        //信用卡主人
        private String acct_name;

        public String getAcct_name() {
            return acct_name;
        }

        public void setAcct_name(String acct_name) {
            this.acct_name = acct_name;
        }

        public String getDtime() {
            return dtime;
        }

        public void setDtime(String dtime) {
            this.dtime = dtime;
        }

        public String getExchange_id() {
            return exchange_id;
        }

        public void setExchange_id(String exchange_id) {
            this.exchange_id = exchange_id;
        }

        public String getCridit_card() {
            return cridit_card;
        }

        public void setCridit_card(String cridit_card) {
            this.cridit_card = cridit_card;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getLeft_money() {
            return left_money;
        }

        public void setLeft_money(String left_money) {
            this.left_money = left_money;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
