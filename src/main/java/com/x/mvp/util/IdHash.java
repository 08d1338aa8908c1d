package com.x.mvp.util;

/**
 * Numbers made from the server's string ids and values.
 */
public class IdHash {

    /**
     * A stable number for a string id: the same id always gives the same number; null gives 0.
     */
    public static int hash(String id) {
        return id == null ? 0 : id.hashCode();
    }

    /**
     * The decimal value of the string, or 0 when it is not a number.
     */
    public static int parseInt(String value) {
        if (value == null) return 0;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
