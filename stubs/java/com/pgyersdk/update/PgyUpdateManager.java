// Stand-in for the update-check SDK's manager: there is never a newer build, and the listener hears so on the main thread.
package com.pgyersdk.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class PgyUpdateManager {

    private PgyUpdateManager() {
    }

    public static void register(Activity activity, String authority, final UpdateManagerListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoUpdateAvailable();
            }
        });
    }
}
