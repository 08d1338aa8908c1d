/*
 * Carries a single token string next to the response envelope.
 */
package com.x.service.entity.user;

import com.x.service.entity.Base;

public class Token extends Base {
    public String token;
}
