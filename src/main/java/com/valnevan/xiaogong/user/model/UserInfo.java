/*
 * Plain holder for the person serving an order: identity, name, phone, rating, work age, order
 * count and location, all kept as strings with no parsing or checks. Being Serializable, with only
 * String fields, a whole instance can be written out as it is.
 */
package com.valnevan.xiaogong.user.model;

import java.io.Serializable;

/**
 * The "user" object of an order, which is the worker who serves it. All values are text.
 */
public class UserInfo implements Serializable {

    private String person_id;
    private String head_fid;
    private String ID;
    private String real_name;
    private String order_num;
    private String phone;
    /**
     * star, work_age and order_num are text; a caller must parse them before comparing or
     * computing.
     */
    private String star;
    private String work_age;
    private String arrive_at;
    private String latitude;
    private String longitude;
    private String distance;

    public String getPerson_id() {
        return person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    public String getHead_fid() {
        return head_fid;
    }

    public void setHead_fid(String head_fid) {
        this.head_fid = head_fid;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getWork_age() {
        return work_age;
    }

    public void setWork_age(String work_age) {
        this.work_age = work_age;
    }

    /**
     * arrive_at, latitude, longitude and distance have no setters here, so only something that
     * writes fields directly, such as a JSON parser, fills them.
     */
    public String getArrive_at() {
        return arrive_at;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getDistance() {
        return distance;
    }
}
