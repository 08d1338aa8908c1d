package com.x.service.entity.map;

import com.x.service.entity.BookSource;
import com.x.service.entity.SourceList;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the sources of an HTML-parsed book out of a SourceList.
 */
public class MfxsBookSourceMap {

    public List<BookSource> map(SourceList sourceList) {
        if (sourceList == null || sourceList.sources == null) {
            return new ArrayList<>();
        }
        return sourceList.sources;
    }
}
