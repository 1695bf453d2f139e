// Stand-in for the raster map SDK's marker icon; the stand-in map draws no markers, so it carries nothing.
package com.tencent.mapsdk.raster.model;

public class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
