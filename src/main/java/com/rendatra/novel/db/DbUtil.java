/*
 * Turns a date into a per-day key, 12:12:12 local time that day, or returns -1 for null.
 */
package com.rendatra.novel.db;

import java.util.Date;

public class DbUtil {
    public static long createDate(Date date){
        if(null == date)
            return -1;
        return  new Date(date.getYear(),date.getMonth(),date.getDate(),12,12,12).getTime();
    }
}
