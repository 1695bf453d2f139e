/*
 * Validates strings with regular expressions; matches requires the whole input to fit, and null
 * always gives false.
 */
package com.galravo.utils;

/**
 * 文本校验
 */
public class TextUtil {

    /**
     * 手机号：1开头，第二位3-9，共11位数字
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && mobiles.matches("1[3-9]\\d{9}");
    }

    /**
     * 全部是汉字（至少一个）时返回true，用于中文姓名
     */
    public static boolean isChinese(String str) {
        return str != null && str.matches("[\\u4e00-\\u9fa5]+");
    }
}
