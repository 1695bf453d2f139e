/*
 * Reads and writes string and boolean values in a named private SharedPreferences file, which is
 * fetched again from the Context on every call.
 */
package com.galravo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences读写，file为文件名
 */
public class SharepreferenceUtil {

    public static void putSharePreStr(Context context, String file, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // apply returns at once and writes to disk in the background; reads in this process see
        // the new value immediately.
        sp.edit().putString(key, value).apply();
    }

    public static String getSharePreString(Context context, String file, String key, String def) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return sp.getString(key, def);
    }

    public static boolean getSharePreBoolean(Context context, String file, String key, boolean def) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return sp.getBoolean(key, def);
    }
}
