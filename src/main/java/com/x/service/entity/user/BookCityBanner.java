/*
 * Holds the home-page banner and navigation lists under data, next to the envelope; Banner and Nav
 * entries can each carry share text in a ShareCopyData.
 */
package com.x.service.entity.user;

import com.x.service.entity.Base;

import java.util.List;

/**
 * Banners and navigation entries of the home page for one channel.
 */
public class BookCityBanner extends Base {
    public Data data;

    public static class Data {
        public List<Banner> banner_list;
        public List<Nav> nav_list;
    }

    /**
     * Banner has book_id but no title or configure_id, which Nav has.
     */
    public static class Banner {
        public String icon;
        public String type;
        public String book_id;
        public String link_url;
        public int is_share;
        public ShareCopy.ShareCopyData activity_list;
    }

    public static class Nav {
        public String icon;
        public String title;
        public String type;
        public String configure_id;
        public String link_url;
        public int is_share;
        public ShareCopy.ShareCopyData activity_list;
    }
}
