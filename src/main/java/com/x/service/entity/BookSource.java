package com.x.service.entity;

/**
 * A source a book can be read from. type 0 is a zssq source matched by _id; any other type is
 * the parser id of an HTML site whose catalog lives at link.
 */
public class BookSource {
    public String _id;
    public String name;
    public String link;
    public String lastChapter;
    public String updated;
    public int type;
    public boolean isCharge;
}
