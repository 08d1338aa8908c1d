/*
 * Carries a list of hot-word strings next to the envelope inherited from Base.
 */
package com.x.service.entity;

import java.util.List;

public class HotWord extends Base {
    public List<String> hotWords;
}
