/*
 * Carries a list of reason strings set only by the constructor; there is no setter.
 */
package com.valnevan.xiaogong.user.model;

import java.util.List;

public class CancleOrderBean {
    private List<String> reason;

    public CancleOrderBean(List<String> reason) {
        this.reason = reason;
    }

    public List<String> getReason() {
        return reason;
    }
}
