/*
 * Carries share text under data; ShareCopyData is Serializable and is also reused as activity_list
 * in BookCityBanner entries.
 */
package com.x.service.entity.user;

import com.x.service.entity.Base;

import java.io.Serializable;

public class ShareCopy extends Base {
    public ShareCopyData data;

    public static class ShareCopyData implements Serializable {
        public String title;
        public String desc;
        public String img_url;
        public String jump_url;
    }
}
