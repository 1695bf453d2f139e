package com.galravo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/** The text and date rules the screens check input and show times with (plain JUnit: no Android needed). */
public class UtilsTest {

    @Test
    public void datesConvertBothWays() {
        long millis = new GregorianCalendar(2024, Calendar.MARCH, 5, 8, 30).getTimeInMillis();
        // MainMapActivity: the picked date is shown, then read back as the appointment time
        assertEquals("2024-03-05 08:30", DateUtil.dateToStr(new Date(millis), "yyyy-MM-dd HH:mm"));
        assertEquals(millis, DateUtil.stringToLong("2024-03-05 08:30", "yyyy-MM-dd HH:mm"));
        // the lists: epoch seconds from the server * 1000
        assertEquals("2024-03-05", DateUtil.toStrDate(millis / 1000 * 1000, "yyyy-MM-dd"));
        assertEquals("2024:03:05:08:30:00", DateUtil.toStrDate(millis, "yyyy:MM:dd:HH:mm:ss"));
        assertEquals(0, DateUtil.stringToLong("开始时间", "yyyy-MM-dd"));
    }

    @Test
    public void mobileNumbers() {
        assertTrue(TextUtil.isMobileNO("13800000000"));
        assertTrue(Tools.isMobileNO("19912345678"));
        assertFalse(TextUtil.isMobileNO("12800000000"));
        assertFalse(TextUtil.isMobileNO("1380000000"));
        assertFalse(Tools.isMobileNO("138000000001"));
        assertFalse(Tools.isMobileNO("138 0000 000"));
    }

    @Test
    public void chineseNamesAndPasswords() {
        // GetMoneyActivity: the account name must be all Chinese
        assertTrue(TextUtil.isChinese("张三"));
        assertFalse(TextUtil.isChinese("张3"));
        assertFalse(TextUtil.isChinese(""));
        // LoginActivity: a password must not contain Chinese
        assertTrue(Tools.isChinese("abc中123"));
        assertFalse(Tools.isChinese("abc123"));
    }
}
