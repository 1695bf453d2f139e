// Stand-in for the raster map SDK's marker icon: names the drawable resource of the icon.
package com.tencent.mapsdk.raster.model;

public class BitmapDescriptor {

    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
