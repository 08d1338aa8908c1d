/*
 * Wraps a ChapterList in the response envelope, as the table-of-contents mappers build it.
 */
package com.x.service.entity;

public class ChaptersInfo extends Base {
    public ChapterList chapterInfo;
}
