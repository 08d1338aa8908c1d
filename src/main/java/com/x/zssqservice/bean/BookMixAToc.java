package com.x.zssqservice.bean;

import java.util.List;

/**
 * The mixed (canonical) table of contents of a book: _id is the book id.
 */
public class BookMixAToc {
    public String _id;
    public String updated;
    public List<BookAtoc.Chapters> chapters;
}
