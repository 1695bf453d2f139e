/*
 * Returns the device IMEI from TelephonyManager. It falls back to Tools.getDeviceId when the
 * service is absent, access is refused or the IMEI is null or empty, so the result is never empty.
 */
package com.galravo.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 手机信息
 */
public class TelephoneUtil {

    /**
     * 设备的IMEI。没有READ_PHONE_STATE权限或取不到时，用 Tools.getDeviceId() 代替
     */
    public static String getIMEI(Context context) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                imei = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(imei)) {
            imei = Tools.getDeviceId();
        }
        return imei;
    }
}
