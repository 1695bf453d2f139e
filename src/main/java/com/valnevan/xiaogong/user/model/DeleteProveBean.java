/*
 * Carries one image fid string, set in the constructor and replaceable later through its setter.
 */
package com.valnevan.xiaogong.user.model;

public class DeleteProveBean {
    private String imageFid;

    public DeleteProveBean(String imageFid) {
        this.imageFid = imageFid;
    }

    public String getImageFid() {
        return imageFid;
    }

    public void setImageFid(String imageFid) {
        this.imageFid = imageFid;
    }
}
