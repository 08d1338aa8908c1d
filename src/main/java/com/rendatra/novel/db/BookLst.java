/*
 * Plain row type with a Long key and one string, which XsDatabaseHelper fills with a JSON book
 * list.
 */
package com.rendatra.novel.db;

public class BookLst {
    public Long _id;
    public String lst;
}
