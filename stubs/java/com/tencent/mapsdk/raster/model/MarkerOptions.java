// Stand-in for the raster map SDK's marker description; the stand-in map draws no markers, so only the title is kept.
package com.tencent.mapsdk.raster.model;

public class MarkerOptions {

    String title;

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions anchor(float anchorU, float anchorV) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }
}
