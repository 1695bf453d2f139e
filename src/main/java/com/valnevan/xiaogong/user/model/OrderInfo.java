/*
 * Gson target for one order, also passed between screens as a Serializable extra. Server keys fill
 * the fields by name, and SerializedName maps service_type, service_t, service_items and materials
 * onto Java names. LocationInfo and ServiceItemInfo implement Serializable too, because
 * serializing an order also writes its nested objects, and a non-serializable one would make that
 * fail.
 */
package com.valnevan.xiaogong.user.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One order as the server sends it (orders lists, orderDetail info). Serializable because it is
 * put into Intent extras. addr, latitude, longitude, user_phone, mtype, service_name, user_name
 * and appment_t are flat copies filled on the client (WaitFinishOrderAdapter).
 */
public class OrderInfo implements Serializable {

    private String order_id;
    @SerializedName("service_type")
    private String orderType;
    /**
     * Epoch seconds as text.
     */
    @SerializedName("service_t")
    private String serviceTime;
    /**
     * The nested address and coordinates, all held as text.
     */
    private LocationInfo location;
    private UserInfo user;
    private String tip;
    /**
     * Tip and total are kept as text, exactly as received.
     */
    private String total;
    private String note;
    private String evaluation;
    private String status;
    private String work_mode;
    private String coupon;
    /**
     * Service items and materials share ServiceItemInfo, so both lists read title and price from
     * each entry.
     */
    @SerializedName("service_items")
    private List<ServiceItemInfo> serviceItemInfoList;
    @SerializedName("materials")
    private List<ServiceItemInfo> materialInfoList;

    /**
     * Plain fields with no SerializedName, so Gson would also fill them if a reply carried these
     * exact keys.
     */
    private String addr;
    private String latitude;
    private String longitude;
    private String user_phone;
    private String mtype;
    private String service_name;
    private String user_name;
    private String appment_t;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public LocationInfo getLocation() {
        return location;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public String getTip() {
        return tip;
    }

    public String getTotal() {
        return total;
    }

    public String getNote() {
        return note;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public String getStatus() {
        return status;
    }

    public String getWork_mode() {
        return work_mode;
    }

    public String getCoupon() {
        return coupon;
    }

    public List<ServiceItemInfo> getServiceItemInfoList() {
        return serviceItemInfoList;
    }

    public List<ServiceItemInfo> getMaterialInfoList() {
        return materialInfoList;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getMtype() {
        return mtype;
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setAppment_t(String appment_t) {
        this.appment_t = appment_t;
    }

    /**
     * Coordinates are strings here, unlike CommonAddrInfo's doubles, so they need parsing before
     * use as numbers.
     */
    public static class LocationInfo implements Serializable {

        private String addr;
        private String latitude;
        private String longitude;

        public String getAddr() {
            return addr;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }

    /**
     * One line of the bill: a service item or a material.
     */
    public static class ServiceItemInfo implements Serializable {

        private String title;
        private String price;

        public String getTitle() {
            return title;
        }

        /**
         * The price of this line, as text.
         */
        public String getPrice() {
            return price;
        }
    }
}
