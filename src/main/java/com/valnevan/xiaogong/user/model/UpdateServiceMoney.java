/*
 * Carries a service id and its fee, both as Strings set together by the constructor. The fee is
 * kept as text, so callers format or parse it themselves. Either value can be replaced later
 * through its setter.
 */
package com.valnevan.xiaogong.user.model;

//从工人更新下单首页价格
public class UpdateServiceMoney {

    // 服务id
    private String serviceId;
    // 服务的费用
    private String serviceMoney;

    public UpdateServiceMoney(String serviceId, String serviceMoney) {
        this.serviceId = serviceId;
        this.serviceMoney = serviceMoney;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceMoney() {
        return serviceMoney;
    }

    public void setServiceMoney(String serviceMoney) {
        this.serviceMoney = serviceMoney;
    }
}
