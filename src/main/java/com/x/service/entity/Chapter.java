package com.x.service.entity;

/**
 * Text of one chapter; the reader keeps the longer of body and cpContent.
 */
public class Chapter {
    public String body;
    public String cpContent;
}
