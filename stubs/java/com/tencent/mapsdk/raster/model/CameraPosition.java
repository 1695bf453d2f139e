// Stand-in for the raster map SDK's camera state, handed to the camera listener (the app reads the map centre instead).
package com.tencent.mapsdk.raster.model;

public class CameraPosition {
}
