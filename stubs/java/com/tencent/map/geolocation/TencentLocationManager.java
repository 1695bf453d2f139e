// Stand-in for the location SDK's manager: a device that reports one fixed place, set by system properties.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {

    private static TencentLocationManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> updates = new HashMap<>();

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /**
     * The first fix is posted to the main thread at once, then one every request interval until
     * removeUpdates. A second request for the same listener replaces the first.
     */
    public void requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
        removeUpdates(listener);
        Runnable update = new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(currentFix(), TencentLocation.ERROR_OK, "OK");
                handler.postDelayed(this, request.interval);
            }
        };
        updates.put(listener, update);
        handler.post(update);
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable update = updates.remove(listener);
        if (update != null) {
            handler.removeCallbacks(update);
        }
    }

    /**
     * The place comes from the system properties xiaogong.lat, xiaogong.lng, xiaogong.province,
     * xiaogong.city and xiaogong.district, read at each fix; the defaults lie in Nanshan, Shenzhen,
     * within 1 km of several places of the search stand-in's list.
     */
    private static TencentLocation currentFix() {
        return new TencentLocation(
                Double.parseDouble(System.getProperty("xiaogong.lat", "22.5180")),
                Double.parseDouble(System.getProperty("xiaogong.lng", "113.9370")),
                System.getProperty("xiaogong.province", "广东省"),
                System.getProperty("xiaogong.city", "深圳市"),
                System.getProperty("xiaogong.district", "南山区"));
    }
}
