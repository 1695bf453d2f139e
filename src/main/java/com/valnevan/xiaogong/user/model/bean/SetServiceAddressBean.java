/*
 * Immutable value for a chosen service address: coordinates as doubles, ready for map use without
 * parsing, plus a display title. All three are set once in the constructor and only read after
 * that.
 */
package com.valnevan.xiaogong.user.model.bean;

//选中的服务地址：经纬度和地址名称
public class SetServiceAddressBean {

    public SetServiceAddressBean(double latitude, double longitude, String title) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.title = title;
    }

    private double latitude;
    private double longitude;
    private String title;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return title;
    }
}
