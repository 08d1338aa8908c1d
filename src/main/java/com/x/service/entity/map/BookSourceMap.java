/*
 * Converts the book service's source list into app BookSources, field by field, with every result
 * marked as type 0.
 */
package com.x.service.entity.map;

import com.x.service.entity.BookSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the book service's sources into app BookSources of type 0 (matched by _id).
 */
public class BookSourceMap {

    public List<BookSource> map(List<com.x.zssqservice.bean.BookSource> sources) {
        List<BookSource> result = new ArrayList<>();
        // A null input returns an empty list, so callers can loop over the result without a null
        // check.
        if (sources == null) {
            return result;
        }
        for (com.x.zssqservice.bean.BookSource source : sources) {
            BookSource bookSource = new BookSource();
            bookSource._id = source._id;
            bookSource.name = source.name;
            bookSource.lastChapter = source.lastChapter;
            bookSource.updated = source.updated;
            // link and isCharge are not set and stay null and false.
            bookSource.type = 0;
            result.add(bookSource);
        }
        return result;
    }
}
