/*
 * Carries one material item view id, set only by the constructor since no setter exists.
 */
package com.valnevan.xiaogong.user.model;

public class DeleteMaterialTypeBean {
    private String materialItemViewId;

    public DeleteMaterialTypeBean(String materialItemViewId) {
        this.materialItemViewId = materialItemViewId;
    }

    public String getMaterialItemViewId() {
        return materialItemViewId;
    }

}
