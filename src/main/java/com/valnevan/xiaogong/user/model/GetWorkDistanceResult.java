package com.valnevan.xiaogong.user.model;

/**
 * person/distance reply: the worker's position and distance under "info".
 */
public class GetWorkDistanceResult {

    private WorkInfo info;

    public WorkInfo getInfo() {
        return info;
    }
}
