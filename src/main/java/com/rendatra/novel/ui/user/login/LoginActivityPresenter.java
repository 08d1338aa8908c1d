/*
 * Presenter for LoginActivity that holds the book service and offers a static phone-number check.
 */
package com.rendatra.novel.ui.user.login;

import com.x.mvp.base.a.BasePresenter;
import com.x.service.api.BookDataSource;

class LoginActivityPresenter extends BasePresenter<LoginActivity> {
    BookDataSource service;

    LoginActivityPresenter(BookDataSource service) {
        this.service = service;
    }

    public static boolean isValidPhone(String mobiles) {
        if (mobiles == null || "".equals(mobiles)) {
            return false;
        } else {
            // matches() must cover the whole string: a leading 1, one character from the bracketed
            // class, then nine digits, eleven characters in all; "13812345678" passes,
            // "1381234567" fails.
            String telRegex = "^1[3|4|5|8|7|6][0-9]\\d{8}$";
            return mobiles.matches(telRegex);
        }
    }
}
