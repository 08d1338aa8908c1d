package com.x.service.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Major tags of one gender, each with its minor tags.
 */
public class TagList extends Base {
    public List<Tag> major;

    public static class Tag implements Serializable {
        public String _id;
        public String name;
        public String cover;
        public List<Tag> minors;
    }
}
