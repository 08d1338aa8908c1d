/*
 * Row keyed by a DbUtil day value that holds a type and a remaining count.
 */
package com.rendatra.novel.db;

public class TaskProgress {
    public Long _id;
    public int type;
    public long remain;
}
