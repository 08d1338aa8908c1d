package com.x.zssqservice.bean;

/**
 * One source of a book as the book service lists it.
 */
public class BookSource {
    public String _id;
    public String name;
    public String lastChapter;
    public String updated;
}
