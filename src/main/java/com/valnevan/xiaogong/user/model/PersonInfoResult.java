package com.valnevan.xiaogong.user.model;

/**
 * The "info" object of person/uinfoGet. gender is "male" or "female"; age is text.
 */
public class PersonInfoResult {

    private String head_fid;
    private String name;
    private String age;
    private String gender;

    public String getHead_fid() {
        return head_fid;
    }

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }
}
