/*
 * Carries a list of keyword strings next to the envelope inherited from Base.
 */
package com.x.service.entity;

import java.util.List;

public class AutoComplete extends Base {
    public List<String> keywords;
}
