package com.x.mvp.util;

import java.util.TimeZone;

public class TimeUtil {

    /**
     * The local calendar day of the time as a day count: two times on the same local day give the
     * same number.
     */
    public static long getDay(long millis) {
        long local = millis + TimeZone.getDefault().getOffset(millis);
        long dayMillis = 24L * 60 * 60 * 1000;
        long day = local / dayMillis;
        return local % dayMillis < 0 ? day - 1 : day;
    }
}
