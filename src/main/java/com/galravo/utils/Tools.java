/*
 * Miscellaneous helpers: the phone check delegates to TextUtil, and isChinese finds a CJK
 * character anywhere in the text rather than requiring all of it. getDeviceId derives an
 * identifier from Build fields.
 */
package com.galravo.utils;

import android.os.Build;

import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 常用工具
 */
public class Tools {

    /**
     * 手机号：1开头，第二位3-9，共11位数字
     */
    public static boolean isMobileNO(String mobiles) {
        return TextUtil.isMobileNO(mobiles);
    }

    /**
     * 含有汉字时返回true（例如密码中不能有汉字）
     */
    public static boolean isChinese(String str) {
        return str != null && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(str).find();
    }

    /**
     * 由设备的Build信息生成的设备标识，同一台设备每次相同，不需要任何权限
     */
    public static String getDeviceId() {
        String info = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        // The two hash codes, sign-extended to long, become the UUID's high and low 64 bits.
        return new UUID(info.hashCode(), String.valueOf(Build.FINGERPRINT).hashCode()).toString();
    }
}
