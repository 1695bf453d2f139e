// Stand-in for the raster map SDK's control settings; the stand-in map has no gestures and no scale bar.
package com.tencent.tencentmap.mapsdk.map;

public class UiSettings {

    UiSettings() {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }
}
