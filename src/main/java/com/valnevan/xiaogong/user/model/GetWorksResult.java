/*
 * Holds a list of WorksInfo entries, each pairing a worker_id and head_fid with latitude and
 * longitude strings.
 */
package com.valnevan.xiaogong.user.model;

import java.util.List;

public class GetWorksResult {

    private List<WorksInfo> list;

    public List<WorksInfo> getList() {
        return list;
    }

    public void setList(List<WorksInfo> list) {
        this.list = list;
    }

    /**
     * Non-static inner class: creating one outside GetWorksResult needs an enclosing instance, as
     * in result.new WorksInfo().
     */
    public class WorksInfo {

        private String worker_id;
        private String head_fid;
        /**
         * Coordinates are strings; Double.parseDouble("31.2") gives 31.2, and that parsing must
         * happen before any distance or map use.
         */
        private String latitude;
        private String longitude;

        public String getWorker_id() {
            return worker_id;
        }

        public void setWorker_id(String worker_id) {
            this.worker_id = worker_id;
        }

        public String getHead_fid() {
            return head_fid;
        }

        public void setHead_fid(String head_fid) {
            this.head_fid = head_fid;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}
