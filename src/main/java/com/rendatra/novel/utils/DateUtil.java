package com.rendatra.novel.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the app stores and shows them. Parsers give 0 for empty or unreadable text.
 */
public class DateUtil {

    /**
     * Pattern of BookListsBean.recentReadingTime, written by formatNow.
     */
    private static final String READING_TIME = "yyyy-MM-dd HH:mm:ss.SSS";

    /**
     * A sign-in day given in epoch seconds, as "MM.dd".
     */
    public static String formatDate(long seconds) {
        return new SimpleDateFormat("MM.dd", Locale.CHINA).format(new Date(seconds * 1000));
    }

    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * A server update time shown as "yyyy-MM-dd HH:mm"; text that cannot be parsed is shown as it
     * is.
     */
    public static String formatTime(String updated) {
        long time = parseUpdateTime(updated);
        if (time == 0) {
            return updated == null ? "" : updated;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    public static long parseReadingTime(String readingTime) {
        return parse(readingTime, READING_TIME, TimeZone.getDefault());
    }

    /**
     * The server's update time: ISO-8601 in UTC ("2018-01-02T03:04:05.678Z"), or a local
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static long parseUpdateTime(String updated) {
        long time = parse(updated, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", TimeZone.getTimeZone("UTC"));
        if (time == 0) {
            time = parse(updated, "yyyy-MM-dd'T'HH:mm:ss'Z'", TimeZone.getTimeZone("UTC"));
        }
        if (time == 0) {
            time = parse(updated, "yyyy-MM-dd HH:mm:ss", TimeZone.getDefault());
        }
        return time;
    }

    /**
     * A task date "yyyy-MM-dd" as the epoch milliseconds of that day's local midnight.
     */
    public static long toMillis(String date) {
        return parse(date, "yyyy-MM-dd", TimeZone.getDefault());
    }

    private static long parse(String text, String pattern, TimeZone zone) {
        if (text == null || text.length() == 0) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(zone);
        format.setLenient(false);
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
