/*
 * Pairs a msgTime and msgStr string, both fixed by the constructor, which takes the time first.
 */
package com.valnevan.xiaogong.user.model;

public class ProductBean {

    private String msgTime;
    private String msgStr;

    public ProductBean(String msgTime, String msgStr) {
        this.msgTime = msgTime;
        this.msgStr = msgStr;
    }

    public String getMsgStr() {
        return msgStr;
    }

    public String getMsgTime() {
        return msgTime;
    }
}
