/*
 * Holds one selected service-type tag id, passed along as a single value.
 */
package com.valnevan.xiaogong.user.model;

//选中的服务类型标签（id）
public class TagSelectBean {

    private String index;

    public TagSelectBean(String index) {
        this.index = index;
    }

    public String getIndex() {
        return index;
    }
}
