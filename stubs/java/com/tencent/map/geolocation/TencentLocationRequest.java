// Stand-in for the location SDK's request: how often fixes are wanted.
package com.tencent.map.geolocation;

public class TencentLocationRequest {

    public static final int REQUEST_LEVEL_POI = 4;

    long interval = 10000;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    /**
     * Every fix carries the province, city and district names, whatever the level.
     */
    public TencentLocationRequest setRequestLevel(int requestLevel) {
        return this;
    }

    /**
     * Fixes are made afresh each time; there is no cache.
     */
    public TencentLocationRequest setAllowCache(boolean allowCache) {
        return this;
    }
}
