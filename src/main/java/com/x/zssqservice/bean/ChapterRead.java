package com.x.zssqservice.bean;

/**
 * Text of one chapter, as both book services send it.
 */
public class ChapterRead {
    public Chapter chapter;

    public static class Chapter {
        public String body;
        public String cpContent;
    }
}
