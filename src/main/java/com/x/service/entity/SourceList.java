package com.x.service.entity;

import java.util.List;

/**
 * Sources of an HTML-parsed book; MfxsBookSourceMap turns it into a List of BookSource.
 */
public class SourceList extends Base {
    public List<BookSource> sources;
}
