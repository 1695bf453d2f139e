// Stand-in for the raster map SDK's marker: a point on the map that can show its info window.
package com.tencent.mapsdk.raster.model;

import com.tencent.tencentmap.mapsdk.map.TencentMap;

public class Marker {

    private final MarkerOptions options;
    private final TencentMap map;

    /**
     * Made by TencentMap.addMarker.
     */
    public Marker(MarkerOptions options, TencentMap map) {
        this.options = options;
        this.map = map;
    }

    public String getTitle() {
        return options.title;
    }

    /**
     * Marker options carry no snippet here, so there is none.
     */
    public String getSnippet() {
        return null;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }
}
