package com.x.service.entity.user;

import com.x.service.entity.Base;

/**
 * Login and profile response. bind is false when a third-party login still needs a phone.
 */
public class UserInfo extends Base {
    public User user;
    public boolean bind;

    public static class User {
        public String id;
        public String nickname;
        public String avatar;
        public String tel;
        public String inviteUrl;
        public String shareTitle;
        public String shareDesc;
        public int days;
        public int status;
        public double points;
    }
}
