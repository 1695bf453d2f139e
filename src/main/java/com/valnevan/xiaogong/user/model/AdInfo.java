/*
 * Holds three strings, an introduction text and two fid values, through plain getters and setters;
 * nothing checks or derives them, so each getter returns what was last stored, or null.
 */
package com.valnevan.xiaogong.user.model;

public class AdInfo {
    private String introduce;
    private String intro_imgfid;
    private String noteboard_fid;

    public String getNoteboard_fid() {
        return noteboard_fid;
    }

    public void setNoteboard_fid(String noteboard_fid) {
        this.noteboard_fid = noteboard_fid;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getIntro_imgfid() {
        return intro_imgfid;
    }

    public void setIntro_imgfid(String intro_imgfid) {
        this.intro_imgfid = intro_imgfid;
    }
}
