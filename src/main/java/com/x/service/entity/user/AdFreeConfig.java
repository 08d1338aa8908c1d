package com.x.service.entity.user;

import com.x.service.entity.Base;

/**
 * adIsOpen 0 means adverts are off for adExpireTime more seconds.
 */
public class AdFreeConfig extends Base {
    public int adIsOpen;
    public long adExpireTime;
}
