package com.x.service.entity;

import java.io.Serializable;

/**
 * One book as it appears in every list, on the shelf and in the reader.
 */
public class BookListsBean implements Serializable {
    public String _id;
    public String title;
    public String author;
    public String cover;
    public String shortIntro;
    public String longIntro;
    public String lastChapter;
    public String updated;
    public String sourceName;
    public String majorCate;
    public String minorCate;
    public String defSource;
    public String defSourceName;
    public int isSerial;
    public int chaptersCount;
    public int type;
    public int wordcount;
    public int latelyFollower;
    public TagList.Tag cat;
    /**
     * Client-side state, not sent by the server.
     */
    public boolean isSaveChapterLst;
    public boolean haveSave;
    public int unreadCont;
    public String recentReadingTime;

    /**
     * Backing fields of the ZssqBookId and ZssqBookSource accessors.
     */
    private String _no;
    private String source_id;

    public String getZssqBookId() {
        return _no;
    }

    public void setZssqBookId(String _no) {
        this._no = _no;
    }

    public String getZssqBookSource() {
        return source_id;
    }

    public void setZssqBookSource(String source_id) {
        this.source_id = source_id;
    }

    /**
     * Copies the bean into a BookDetail, for showing a shelved or last-read book without a load.
     */
    public BookDetail buildBean() {
        BookDetail detail = new BookDetail();
        detail._id = this._id;
        detail.setZssqBookId(this.getZssqBookId());
        detail.setZssqBookSource(this.getZssqBookSource());
        detail.title = this.title;
        detail.author = this.author;
        detail.cover = this.cover;
        detail.shortIntro = this.shortIntro;
        detail.longIntro = this.longIntro;
        detail.lastChapter = this.lastChapter;
        detail.updated = this.updated;
        detail.sourceName = this.sourceName;
        detail.majorCate = this.majorCate;
        detail.minorCate = this.minorCate;
        detail.defSource = this.defSource;
        detail.defSourceName = this.defSourceName;
        detail.isSerial = this.isSerial;
        detail.chaptersCount = this.chaptersCount;
        detail.type = this.type;
        detail.wordcount = this.wordcount;
        detail.latelyFollower = this.latelyFollower;
        detail.cat = this.cat;
        return detail;
    }
}
