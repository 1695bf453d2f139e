/*
 * Holds a MainUserInfo block and one OrderInfo under runing_order. MainUserInfo keeps counters,
 * income, star, status and work mode as strings, plus a list of MessageInfo entries, each with an
 * order_id, content, time and xtype. The classes only store values; parsing and meaning are left
 * to the code that reads them.
 */
package com.valnevan.xiaogong.user.model;

import java.util.List;

public class MainInfoResult {

    private MainUserInfo info;
    /**
     * No SerializedName is present, so a JSON mapper matching by field name ties this field to the
     * key runing_order; renaming it would drop the value.
     */
    private OrderInfo runing_order;

    public MainUserInfo getInfo() {
        return info;
    }

    public void setInfo(MainUserInfo info) {
        this.info = info;
    }

    public OrderInfo getRuning_order() {
        return runing_order;
    }

    public void setRuning_order(OrderInfo runing_order) {
        this.runing_order = runing_order;
    }

    /**
     * Non-static inner class; instances made outside MainInfoResult need an enclosing one, as in
     * result.new MainUserInfo().
     */
    public class MainUserInfo {

        /**
         * Counts and money fields here are strings; a value like "3" needs Integer.parseInt before
         * arithmetic, and a null or blank string would throw NumberFormatException there.
         */
        private String today_order_num;
        private String ID;
        private String total_order_num;
        private String real_name;
        private String work_mode;
        private String unread;
        private String today_income;
        private String star;
        private String head_fid;
        private String status;
        /**
         * Holds MessageInfo entries; nothing initialises it, so it is null until set.
         */
        private List<MessageInfo> msg_list;

        public List<MessageInfo> getMsg_list() {
            return msg_list;
        }

        public void setMsg_list(List<MessageInfo> msg_list) {
            this.msg_list = msg_list;
        }

        public String getHead_fid() {
            return head_fid;
        }

        public void setHead_fid(String head_fid) {
            this.head_fid = head_fid;
        }

        public String getToday_order_num() {
            return today_order_num;
        }

        public void setToday_order_num(String today_order_num) {
            this.today_order_num = today_order_num;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getTotal_order_num() {
            return total_order_num;
        }

        public void setTotal_order_num(String total_order_num) {
            this.total_order_num = total_order_num;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getWork_mode() {
            return work_mode;
        }

        public void setWork_mode(String work_mode) {
            this.work_mode = work_mode;
        }

        public String getUnread() {
            return unread;
        }

        public void setUnread(String unread) {
            this.unread = unread;
        }

        public String getToday_income() {
            return today_income;
        }

        public void setToday_income(String today_income) {
            this.today_income = today_income;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Also a non-static inner class of MainInfoResult, even though MainUserInfo is what lists it;
     * building one needs result.new MessageInfo().
     */
    public class MessageInfo {

        private String order_id;
        private String content;
        private String dtime;
        /**
         * Stored as an opaque string; nothing in this class interprets it.
         */
        private String xtype;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDtime() {
            return dtime;
        }

        public void setDtime(String dtime) {
            this.dtime = dtime;
        }

        public String getXtype() {
            return xtype;
        }

        public void setXtype(String xtype) {
            this.xtype = xtype;
        }
    }
}
