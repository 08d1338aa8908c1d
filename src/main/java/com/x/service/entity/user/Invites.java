/*
 * Carries three integer fields, invite, login and invitePoints, next to the response envelope.
 */
package com.x.service.entity.user;

import com.x.service.entity.Base;

public class Invites extends Base {
    public int invite;
    public int login;
    public int invitePoints;
}
