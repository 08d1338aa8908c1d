package com.x.service.entity;

import com.x.service.entity.user.BookCityBanner;

import java.util.List;

/**
 * Sections of the home page. bookCityBanner is set on the client from /Configure/getBannerNav.
 */
public class RecommendTypeList extends Base {
    public List<RecommendType> list;
    public BookCityBanner bookCityBanner;

    public static class RecommendType {
        public String typeId;
        public String typeName;
        public List<BookListsBean> books;
        public List<BookCityBanner.Banner> banners;
        public List<BookCityBanner.Nav> nav_list;
    }
}
