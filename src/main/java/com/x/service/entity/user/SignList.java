/*
 * Carries a list of sign entries, each a date, an isSigned integer and a point string.
 */
package com.x.service.entity.user;

import com.x.service.entity.Base;

import java.util.List;

public class SignList extends Base {
    public List<Sign> list;

    public static class Sign {
        /**
         * Epoch seconds.
         */
        public long date;
        public int isSigned;
        public String point;
    }
}
