/*
 * Carries a list of exchange records, each with a goods name, creation time and amount, after the
 * response envelope.
 */
package com.x.service.entity.user;

import com.x.service.entity.Base;

import java.util.List;

public class ExchangeRecord extends Base {
    public List<Record> list;

    public static class Record {
        public String goodsName;
        public String createTime;
        public int amount;
        /**
         * Seconds; 0 means it never expires.
         */
        public int expireTime;
    }
}
