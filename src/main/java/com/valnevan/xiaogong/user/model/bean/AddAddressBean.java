/*
 * Bundles one CommonAddrInfo with a doType String, both set by the constructor and replaceable
 * through setters. doType is kept as free text, so the class itself checks no allowed values.
 */
package com.valnevan.xiaogong.user.model.bean;

import com.valnevan.xiaogong.user.model.CommonAddrInfo;

public class AddAddressBean {
    public AddAddressBean(CommonAddrInfo commonAddrInfo, String doType) {
        this.commonAddrInfo = commonAddrInfo;
        this.doType = doType;
    }

    private CommonAddrInfo commonAddrInfo;

    /**
     * Kept as given, including null. Nothing here checks it against a fixed set of actions.
     */
    private String doType;//确认修改的时候修改那一个数据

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
