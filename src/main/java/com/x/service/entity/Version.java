package com.x.service.entity;

/**
 * Newest app release. A null code means there is no update.
 */
public class Version extends Base {
    public Integer code;
    public String name;
    public String desc;
    public String downloadUrl;
    public int forceUpdate;
}
