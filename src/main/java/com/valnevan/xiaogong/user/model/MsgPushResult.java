/*
 * Gson target for an order-status push: the push kind in mtype and, under info, the message text
 * and the id of the order it concerns.
 */
package com.valnevan.xiaogong.user.model;

/**
 * user/msgPush push. mtype is order_accept, order_finish or order_cancel.
 */
public class MsgPushResult {

    private String mtype;
    private MsgInfo info;

    public String getMtype() {
        return mtype;
    }

    public MsgInfo getInfo() {
        return info;
    }

    public static class MsgInfo {

        private String content;
        private String order_id;

        public String getContent() {
            return content;
        }

        public String getOrder_id() {
            return order_id;
        }
    }
}
