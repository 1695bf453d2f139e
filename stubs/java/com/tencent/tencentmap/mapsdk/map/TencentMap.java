// Stand-in for the raster map SDK's map: keeps the centre and markers, and shows one info window at a time.
package com.tencent.tencentmap.mapsdk.map;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {

    private final FrameLayout infoWindowLayer;
    private final List<Marker> markers = new ArrayList<>();
    private LatLng center = new LatLng(0, 0);
    private OnMapCameraChangeListener cameraChangeListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker shownMarker;
    private View shownInfoWindow;
    private InfoWindowAdapter shownAdapter;

    TencentMap(FrameLayout infoWindowLayer) {
        this.infoWindowLayer = infoWindowLayer;
    }

    /**
     * No tiles are drawn, so there is no satellite layer.
     */
    public void setSatelliteEnabled(boolean enabled) {
    }

    /**
     * No tiles are drawn, so there is no traffic layer.
     */
    public void setTrafficEnabled(boolean enabled) {
    }

    /**
     * No tiles are drawn, so there is nothing to zoom.
     */
    public void setZoom(int zoom) {
    }

    public void setOnMapCameraChangeListener(OnMapCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public LatLng getMapCenter() {
        return center;
    }

    /**
     * Moves at once: the camera listener hears the change and its end before this returns.
     */
    public void setCenter(LatLng latLng) {
        center = latLng;
        if (cameraChangeListener != null) {
            CameraPosition position = new CameraPosition();
            cameraChangeListener.onCameraChange(position);
            cameraChangeListener.onCameraChangeFinish(position);
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this);
        markers.add(marker);
        return marker;
    }

    public void clearAllOverlays() {
        hideInfoWindow();
        markers.clear();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /**
     * Called by Marker.showInfoWindow: the adapter's view replaces the info window shown before.
     */
    public void showInfoWindow(Marker marker) {
        hideInfoWindow();
        if (infoWindowAdapter == null || !markers.contains(marker)) {
            return;
        }
        View view = infoWindowAdapter.getInfoWindow(marker);
        if (view == null) {
            return;
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        infoWindowLayer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        shownMarker = marker;
        shownInfoWindow = view;
        shownAdapter = infoWindowAdapter;
    }

    private void hideInfoWindow() {
        if (shownInfoWindow != null) {
            infoWindowLayer.removeView(shownInfoWindow);
            shownAdapter.onInfoWindowDettached(shownMarker, shownInfoWindow);
            shownMarker = null;
            shownInfoWindow = null;
            shownAdapter = null;
        }
    }

    public interface OnMapCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        void onInfoWindowDettached(Marker marker, View view);
    }
}
