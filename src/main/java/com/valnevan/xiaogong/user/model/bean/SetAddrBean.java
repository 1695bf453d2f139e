package com.valnevan.xiaogong.user.model.bean;

import com.valnevan.xiaogong.user.model.CommonAddrInfo;

/**
 * Has the same shape as AddAddressBean: a CommonAddrInfo plus a doType String, both set by the
 * constructor and both replaceable through setters. No value is checked.
 */
public class SetAddrBean {
    public SetAddrBean(CommonAddrInfo commonAddrInfo, String doType) {
        this.commonAddrInfo = commonAddrInfo;
        this.doType = doType;
    }

    private CommonAddrInfo commonAddrInfo;

    private String doType;

    public CommonAddrInfo getCommonAddrInfo() {
        return commonAddrInfo;
    }

    public void setCommonAddrInfo(CommonAddrInfo commonAddrInfo) {
        this.commonAddrInfo = commonAddrInfo;
    }

    public String getDoType() {
        return doType;
    }

    public void setDoType(String doType) {
        this.doType = doType;
    }
}
