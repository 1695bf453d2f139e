/*
 * Holds a status string, an orderRecord_id, a WorkInfo worker, and a latitude and longitude pair
 * that Gson maps onto userLatitude and userLongitude.
 */
package com.valnevan.xiaogong.user.model;

import com.google.gson.annotations.SerializedName;

public class RuningInfo {

    private String status;
    private String orderRecord_id;
    private WorkInfo worker;
    /**
     * Renaming these Java fields leaves the mapping intact, while changing the annotation strings
     * changes which JSON keys are read. Coordinates stay strings and need Double.parseDouble
     * before use.
     */
    @SerializedName("latitude")
    private String userLatitude;
    @SerializedName("longitude")
    private String userLongitude;

    public String getOrderRecord_id() {
        return orderRecord_id;
    }

    public void setOrderRecord_id(String orderRecord_id) {
        this.orderRecord_id = orderRecord_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public WorkInfo getWorker() {
        return worker;
    }

    public void setWorker(WorkInfo worker) {
        this.worker = worker;
    }

    public String getUserLongitude() {
        return userLongitude;
    }

    public void setUserLongitude(String userLongitude) {
        this.userLongitude = userLongitude;
    }

    public String getUserLatitude() {
        return userLatitude;
    }

    public void setUserLatitude(String userLatitude) {
        this.userLatitude = userLatitude;
    }
}
