/*
 * Checks `DateUtil` conversions between formatted times and second-based timestamps, plus rounding
 * in `CalculateUtils.div`.
 */
package org.zennolor.e.shop;

import org.junit.Test;
import org.zennolor.e.shop.utils.CalculateUtils;
import org.zennolor.e.shop.utils.DateUtil;

import static org.junit.Assert.assertEquals;

/** The countdowns, times and shares the seckill and group-buy screens show. */
public class DateUtilTest {

    @Test
    public void countdownsAndTimesAreWorkedOutInSeconds() {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        int current = Integer.parseInt(DateUtil.date2TimeStamp("2024-05-01 10:00:00", pattern));
        int end = Integer.parseInt(DateUtil.date2TimeStamp("2024-05-01 12:30:15", pattern));
        // The two times are 2 h 30 min 15 s apart: 7200 + 1800 + 15 = 9015 seconds.
        assertEquals(9015, DateUtil.getTimediff(current, end));
        assertEquals(end, DateUtil.transForMilliSecond("2024-05-01 12:30:15"));
        assertEquals("12:30", DateUtil.timeStamp2Date(String.valueOf(end), "HH:mm"));
        assertEquals("2024/05/01", DateUtil.transForDateInChinese(end, "yyyy/MM/dd"));
    }

    @Test
    public void sharesAreRoundedToTheScale() {
        assertEquals(0.33, CalculateUtils.div(1, 3, 2), 0);
        // 2/3 = 0.666… rounds up to 0.67 at two places, while 1/3 rounds down to 0.33.
        assertEquals(0.67, CalculateUtils.div(2, 3, 2), 0);
    }
}
