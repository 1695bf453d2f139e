// Stand-in for the update-check SDK's answer callback, with its helpers for reading an answer and fetching the build.
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UpdateManagerListener {

    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    /**
     * Reads an answer of the form {"data":{"releaseNote":...,"downloadURL":...}}.
     */
    public static AppBean getAppBeanFromString(String result) {
        try {
            JSONObject data = new JSONObject(result).getJSONObject("data");
            return new AppBean(data.optString("releaseNote"), data.optString("downloadURL"));
        } catch (JSONException e) {
            return new AppBean("", "");
        }
    }

    /**
     * Hands the download address to whatever on the device opens web addresses.
     */
    public static void startDownloadTask(Activity activity, String downloadURL) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadURL)));
    }
}
