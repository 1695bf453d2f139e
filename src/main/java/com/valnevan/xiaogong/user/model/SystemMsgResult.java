/*
 * Holds one page of system messages as parsed by Gson. The JSON array named result fills msgInfos,
 * and each element becomes a SystemMsgInfo. Every value, including totalPage, stays a String, so
 * callers parse any numbers or flags themselves.
 */
package com.valnevan.xiaogong.user.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SystemMsgResult {

    private String totalPage;
    /**
     * Gson fills this list from the JSON key result, not from the field name. If that key is
     * absent the list stays null rather than empty.
     */
    @SerializedName("result")
    private List<SystemMsgInfo> msgInfos;

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public List<SystemMsgInfo> getMsgInfos() {
        return msgInfos;
    }

    public void setMsgInfos(List<SystemMsgInfo> msgInfos) {
        this.msgInfos = msgInfos;
    }

    public class SystemMsgInfo{

        /**
         * These four annotations map the JSON keys image_fid, dtime, title and introduce onto
         * differently named fields. Renaming one of these Java fields does not change the key it
         * reads.
         */
        @SerializedName("image_fid")
        private String msgFid;
        @SerializedName("dtime")
        private String msgTime;
        @SerializedName("title")
        private String msgTitle;
        @SerializedName("introduce")
        private String msgTv;
        /**
         * unread, record_id and link have no annotation, so Gson matches each to a JSON key
         * spelled exactly like the field. Renaming any of them changes the key it reads.
         */
        private String unread;
        private String record_id; // 消息id
        private String link;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getRecord_id() {
            return record_id;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }

        public String getUnread() {
            return unread;
        }

        public void setUnread(String unread) {
            this.unread = unread;
        }

        public String getMsgFid() {
            return msgFid;
        }

        public void setMsgFid(String msgFid) {
            this.msgFid = msgFid;
        }

        public String getMsgTime() {
            return msgTime;
        }

        public void setMsgTime(String msgTime) {
            this.msgTime = msgTime;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public void setMsgTitle(String msgTitle) {
            this.msgTitle = msgTitle;
        }

        public String getMsgTv() {
            return msgTv;
        }

        public void setMsgTv(String msgTv) {
            this.msgTv = msgTv;
        }

    }
}
