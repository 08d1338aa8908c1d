/*
 * Adds no fields; a logout answer is only the inherited errorCode, message and ok.
 */
package com.x.service.entity.user;

import com.x.service.entity.Base;

public class Logout extends Base {
}
