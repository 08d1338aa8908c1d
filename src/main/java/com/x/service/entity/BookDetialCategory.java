package com.x.service.entity;

import java.util.List;

/**
 * Adverts configured for a book category.
 */
public class BookDetialCategory extends Base {
    public List<AdMember> adMembers;

    public static class AdMember {
        public String image;
        public String url;
    }
}
