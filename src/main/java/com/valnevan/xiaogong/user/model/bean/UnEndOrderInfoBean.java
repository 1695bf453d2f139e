/*
 * Keeps an order id, a latitude and longitude pair, and a WorkInfo, all set once by the
 * constructor. Only getters are exposed.
 */
package com.valnevan.xiaogong.user.model.bean;

import com.valnevan.xiaogong.user.model.WorkInfo;

//未结束订单的信息：订单id、位置和工人信息
public class UnEndOrderInfoBean {

    /**
     * Arguments arrive as orderId, lat, lng, workInfo. Swapping lat and lng compiles silently
     * because both are double.
     */
    public UnEndOrderInfoBean(String orderId,double lat, double lng, WorkInfo workInfo) {
        this.lat = lat;
        this.lng = lng;
        this.workInfo = workInfo;
        this.orderId = orderId;
    }

    private double lat;
    private double lng;
    private WorkInfo workInfo;
    private String orderId;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public WorkInfo getWorkInfo() {
        return workInfo;
    }

    public String getOrderId() {
        return orderId;
    }
}
