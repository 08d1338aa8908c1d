/*
 * Carries a list of goods with id, name, image and type, and a price kept as a string, after the
 * envelope.
 */
package com.x.service.entity.user;

import com.x.service.entity.Base;

import java.util.List;

public class GoodsList extends Base {
    public List<Goods> list;

    public static class Goods {
        public String goodsId;
        public String goodsName;
        public String image;
        public String price;
        public String type;
    }
}
