/*
 * Mutable, text-only record of the worker assigned to an order, with a getter and setter per
 * field, so it can be filled by a JSON parser or by hand. It holds the same data as UserInfo but
 * keys the person by worker_id and has setters for the arrival and location fields. It is not
 * Serializable, so it cannot be put in an Intent extra as it is.
 */
package com.valnevan.xiaogong.user.model;

/**
 * The worker of an order. arrive_at is epoch seconds; all values are text.
 */
public class WorkInfo {

    private String worker_id;
    private String head_fid;
    private String real_name;
    private String star;
    private String order_num;
    private String ID;
    private String work_age;
    private String phone;
    private String arrive_at;
    /**
     * latitude, longitude and distance stay strings; nothing here checks that they are numeric, so
     * a bad value only fails where a caller parses it.
     */
    private String latitude;
    private String longitude;
    private String distance;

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

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getWork_age() {
        return work_age;
    }

    public void setWork_age(String work_age) {
        this.work_age = work_age;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns the raw text, or null if it was never set; to format it as a date, a caller must
     * parse it and multiply by 1000 to get milliseconds.
     */
    public String getArrive_at() {
        return arrive_at;
    }

    public void setArrive_at(String arrive_at) {
        this.arrive_at = arrive_at;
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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
