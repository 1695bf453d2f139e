package com.valnevan.xiaogong.user.model;

/**
 * One saved address (an entry of addr_list). addId is not in the entry itself: the client copies
 * the entry's map key into it.
 */
public class CommonAddrInfo {

    private String name;
    private String addr;
    private double latitude;
    private double longitude;
    private String addId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddId() {
        return addId;
    }

    public void setAddId(String addId) {
        this.addId = addId;
    }
}
