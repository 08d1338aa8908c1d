/*
 * Carries a list of categories, each with an id, a name and a book count, after the response
 * envelope.
 */
package com.x.service.entity;

import java.io.Serializable;
import java.util.List;

public class CatsList extends Base {
    public List<Cat> cats;

    public static class Cat implements Serializable {
        public String _id;
        public String name;
        public int bookCount;
    }
}
