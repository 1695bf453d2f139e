/*
 * Carries the string sericeItemViewId, set only by the constructor since there is no setter.
 */
package com.valnevan.xiaogong.user.model;

public class DeleteServiceTypeBean {
    private String sericeItemViewId;

    public DeleteServiceTypeBean(String sericeItemViewId) {
        this.sericeItemViewId = sericeItemViewId;
    }

    public String getSericeItemViewId() {
        return sericeItemViewId;
    }

}
