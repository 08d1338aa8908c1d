/*
 * Carries a list of point log entries, each with a name, creation time, amount and isAdd flag,
 * after the envelope.
 */
package com.x.service.entity.user;

import com.x.service.entity.Base;

import java.util.List;

public class PointLogs extends Base {
    public List<Point> list;

    public static class Point {
        public String name;
        public String createTime;
        /**
         * 1 for points gained, otherwise points spent.
         */
        public int isAdd;
        public int amount;
    }
}
