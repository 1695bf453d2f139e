/*
 * Carries one content string fixed by the constructor; no setter changes it.
 */
package com.valnevan.xiaogong.user.model;

public class LoginOutBean {
    private String content;

    public LoginOutBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
