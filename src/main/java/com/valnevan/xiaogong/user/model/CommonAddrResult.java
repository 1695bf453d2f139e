/*
 * Holds a map from string keys to CommonAddrInfo objects, exposed by a getter and setter.
 */
package com.valnevan.xiaogong.user.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class CommonAddrResult {
    /**
     * Gson fills this map from the JSON key addr_list, not from the field name.
     */
    @SerializedName("addr_list")

    private Map<String, CommonAddrInfo> commonAddrResults;

    public Map<String, CommonAddrInfo> getCommonAddrResults() {
        return commonAddrResults;
    }

    public void setCommonAddrResults(Map<String, CommonAddrInfo> commonAddrResults) {
        this.commonAddrResults = commonAddrResults;
    }
}
