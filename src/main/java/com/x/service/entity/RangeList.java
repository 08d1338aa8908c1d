/*
 * Carries a list of ranking entries, each an id and a title; both classes are Serializable, so the
 * whole list serializes.
 */
package com.x.service.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The rankings of one gender.
 */
public class RangeList extends Base implements Serializable {
    public List<Range> ranges;

    public static class Range implements Serializable {
        public String _id;
        public String title;
    }
}
