/*
 * Carries two integers, total and gain, next to the response envelope.
 */
package com.x.service.entity.user;

import com.x.service.entity.Base;

public class PointsToday extends Base {
    public int total;
    public int gain;
}
